/*
 * Binds the view_categories_section_type5 layout, a LinearLayout root holding a RecyclerView and a
 * section name text. The inflate overloads create the layout and pass its root to bind, which
 * finds both children by id. If either is missing, bind throws a NullPointerException naming it
 * instead of returning a binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewCategoriesSectionType5Binding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must use that type as its root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The RecyclerView found by the list id; the binding only holds it, and setting an adapter or
   * layout manager is left to callers.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView sectionName;

  public ViewCategoriesSectionType5Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.list = list;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root stays detached.
   */
  @NonNull
  public static ViewCategoriesSectionType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since attaching calls
   * parent.addView.
   */
  @NonNull
  public static ViewCategoriesSectionType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create matching layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.view_categories_section_type5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * list is looked up before section_name, so when both are absent the message names list.
   */
  @NonNull
  public static ViewCategoriesSectionType5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      return new ViewCategoriesSectionType5Binding((LinearLayout) rootView, list, sectionName);
    }
    // Gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
