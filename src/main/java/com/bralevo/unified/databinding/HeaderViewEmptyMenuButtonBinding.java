/*
 * Binds header_view_empty_menu_button, whose layout root is a FrameLayout that serves as the menu
 * button and has no children to look up. With no ID search, bind can fail only on a null root or
 * on a root that is not a FrameLayout.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class HeaderViewEmptyMenuButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuButton;

  public HeaderViewEmptyMenuButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuButton) {
    this.rootView = rootView;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewEmptyMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewEmptyMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_view_empty_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewEmptyMenuButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding with null fields would be built. The
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuButton and rootView end up as the same object.
    FrameLayout menuButton = (FrameLayout) rootView;

    return new HeaderViewEmptyMenuButtonBinding((FrameLayout) rootView, menuButton);
  }
}
