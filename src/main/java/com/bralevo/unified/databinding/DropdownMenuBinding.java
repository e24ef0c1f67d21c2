/*
 * Binds the dropdown menu layout: a RelativeLayout root carrying five arrow ImageViews, a content
 * LinearLayout and a FrameLayout for the top arrows. inflate reads R.layout.dropdown_menu and
 * passes the root to bind, which resolves the children by id in declaration order. dropdownMenu is
 * not looked up, because it is the root view itself, so rootView and dropdownMenu refer to the
 * same object. The binding is built only when every looked-up child exists; otherwise bind throws,
 * naming the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DropdownMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBottom;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final ImageView arrowTopRightAligned;

  @NonNull
  public final LinearLayout dropDownMenuContent;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout dropdownMenu;

  @NonNull
  public final FrameLayout topArrowsContainer;

  public DropdownMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowBottom,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull ImageView arrowTop,
      @NonNull ImageView arrowTopRightAligned, @NonNull LinearLayout dropDownMenuContent,
      @NonNull RelativeLayout dropdownMenu, @NonNull FrameLayout topArrowsContainer) {
    this.rootView = rootView;
    this.arrowBottom = arrowBottom;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.arrowTop = arrowTop;
    this.arrowTopRightAligned = arrowTopRightAligned;
    this.dropDownMenuContent = dropDownMenuContent;
    this.dropdownMenu = dropdownMenu;
    this.topArrowsContainer = topArrowsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is always the menu's own root; it is added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrowBottom;
      ImageView arrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottom == null) {
        break missingId;
      }

      id = R.id.arrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.arrowTop;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.arrowTopRightAligned;
      ImageView arrowTopRightAligned = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopRightAligned == null) {
        break missingId;
      }

      id = R.id.dropDownMenuContent;
      LinearLayout dropDownMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuContent == null) {
        break missingId;
      }

      // The menu is the root rather than a child of it, so it is taken by cast instead of by id
      // lookup. A root that is not a RelativeLayout throws ClassCastException here, before
      // topArrowsContainer is checked.
      RelativeLayout dropdownMenu = (RelativeLayout) rootView;

      id = R.id.topArrowsContainer;
      FrameLayout topArrowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topArrowsContainer == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as dropdownMenu, so
      // changes through either field affect one view.
      return new DropdownMenuBinding((RelativeLayout) rootView, arrowBottom, arrowLeft, arrowRight,
          arrowTop, arrowTopRightAligned, dropDownMenuContent, dropdownMenu, topArrowsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
