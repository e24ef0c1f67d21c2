/*
 * Wraps the view_layouts_section_horizontal layout in a typed holder that exposes its LinearLayout
 * root and the RecyclerView found under the id recycler. Both inflate overloads build the view
 * tree and pass it to bind, which finds the child, casts the root and constructs the holder. bind
 * can also be called directly on a view that is already inflated.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewLayoutsSectionHorizontalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  public ViewLayoutsSectionHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutsSectionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate layout params from, so the root's
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutsSectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach false lets it create layout params suited to that
    // parent, while the explicit addView below attaches the view exactly once; attachToParent true
    // with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.view_layouts_section_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutsSectionHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      // A missing recycler leaves id set to R.id.recycler, so the exception message names that
      // resource.
      if (recycler == null) {
        break missingId;
      }

      return new ViewLayoutsSectionHorizontalBinding((LinearLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
