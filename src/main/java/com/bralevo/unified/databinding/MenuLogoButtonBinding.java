/*
 * Wraps the menu_logo_button layout and holds typed, final references to its FrameLayout root, a
 * logo image view and a view under menu_view. Both inflate paths end in bind, which searches for
 * logo_imageview and then menu_view and throws naming the first one it cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuLogoButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView logoImageview;

  @NonNull
  public final View menuView;

  public MenuLogoButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView logoImageview, @NonNull View menuView) {
    this.rootView = rootView;
    this.logoImageview = logoImageview;
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLogoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLogoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the addView call below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_logo_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLogoButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo_imageview;
      AppCompatImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.menu_view;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a FrameLayout, even when both
      // children were found.
      return new MenuLogoButtonBinding((FrameLayout) rootView, logoImageview, menuView);
    }
    // Holds the id of the lookup that broke out; if both views are absent it is logo_imageview,
    // since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
