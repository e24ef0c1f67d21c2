/*
 * Binds view_openedcategory_section_horizontal_with_background to a LinearLayout root and four
 * required children: a FrameLayout background, a title TextView, a RecyclerView and a more button.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind checks each
 * child in declaration order and either constructs the holder or throws for the first id not
 * found. The fields are final and set only through the constructor.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Unlike the sibling section bindings, this one also exposes categoryBackground, and bind requires
 * it.
 */
public final class ViewOpenedcategorySectionHorizontalWithBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout categoryBackground;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView gamesRecyclerView;

  @NonNull
  public final AppCompatButton more;

  public ViewOpenedcategorySectionHorizontalWithBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout categoryBackground, @NonNull TextView categoryTitle,
      @NonNull RecyclerView gamesRecyclerView, @NonNull AppCompatButton more) {
    this.rootView = rootView;
    this.categoryBackground = categoryBackground;
    this.categoryTitle = categoryTitle;
    this.gamesRecyclerView = gamesRecyclerView;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalWithBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalWithBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a parent supplied gives the root parent-derived layout
    // params while keeping it detached. attachToParent then decides whether addView runs, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_openedcategory_section_horizontal_with_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalWithBackgroundBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // categoryBackground is checked first, so a layout lacking both the background and the title
    // reports the background id.
    missingId: {
      id = R.id.categoryBackground;
      FrameLayout categoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackground == null) {
        break missingId;
      }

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

      // The LinearLayout cast assumes the layout's root type; another root type raises
      // ClassCastException instead of the missing-id error.
      return new ViewOpenedcategorySectionHorizontalWithBackgroundBinding((LinearLayout) rootView,
          categoryBackground, categoryTitle, gamesRecyclerView, more);
    }
    // The message carries the resource name of the last id assigned, which is the child whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
