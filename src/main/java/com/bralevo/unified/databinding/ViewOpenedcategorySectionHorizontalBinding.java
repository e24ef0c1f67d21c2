/*
 * Binds the children of the view_openedcategory_section_horizontal layout to typed final fields,
 * so callers get the title TextView, the RecyclerView, the more button and the inner
 * RelativeLayout without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id and builds the instance only when all four are found; otherwise it throws,
 * naming the missing id. The root must be a LinearLayout, because bind casts it.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * An immutable holder: the constructor sets each field once, and after a successful bind none of
 * them is null.
 */
public final class ViewOpenedcategorySectionHorizontalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView gamesRecyclerView;

  @NonNull
  public final AppCompatButton more;

  @NonNull
  public final RelativeLayout relativeLayout2;

  public ViewOpenedcategorySectionHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTitle, @NonNull RecyclerView gamesRecyclerView,
      @NonNull AppCompatButton more, @NonNull RelativeLayout relativeLayout2) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.gamesRecyclerView = gamesRecyclerView;
    this.more = more;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // The parent is still passed so the root gets layout params from it. Attaching is then done by
    // hand, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_openedcategory_section_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view found
    // missing. If categoryTitle and more were both absent, the message would name categoryTitle
    // only.
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.gamesRecyclerView;
      RecyclerView gamesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gamesRecyclerView == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      return new ViewOpenedcategorySectionHorizontalBinding((LinearLayout) rootView, categoryTitle,
          gamesRecyclerView, more, relativeLayout2);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
