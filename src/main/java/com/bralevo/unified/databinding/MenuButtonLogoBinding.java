/*
 * Wraps the menu_button_logo layout and holds typed, final references to its LinearLayout root, a
 * logo image view and a view found under menu_view. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuButtonLogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logoImageview;

  @NonNull
  public final View menuView;

  public MenuButtonLogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView logoImageview, @NonNull View menuView) {
    this.rootView = rootView;
    this.logoImageview = logoImageview;
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // The view is then added with addView, which means attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.menu_button_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonLogoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so leaving this block leaves id naming the first
    // absent view; with the logo present but menu_view absent, the message built below names
    // menu_view.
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

      return new MenuButtonLogoBinding((LinearLayout) rootView, logoImageview, menuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
