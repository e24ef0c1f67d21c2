/*
 * Wraps the menu_user_info layout and holds typed references to its RelativeLayout root, an icon
 * image view, a username text view and a view under menu_view. menuUserInfoLayout is not a
 * separate child but the root itself, so it and rootView point to the same object. The inflate
 * methods delegate to bind, which checks the children in order and throws naming the first absent
 * one.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuUserInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageview;

  @NonNull
  public final RelativeLayout menuUserInfoLayout;

  @NonNull
  public final View menuView;

  @NonNull
  public final AppCompatTextView usernameTextview;

  public MenuUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconImageview, @NonNull RelativeLayout menuUserInfoLayout,
      @NonNull View menuView, @NonNull AppCompatTextView usernameTextview) {
    this.rootView = rootView;
    this.iconImageview = iconImageview;
    this.menuUserInfoLayout = menuUserInfoLayout;
    this.menuView = menuView;
    this.usernameTextview = usernameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches the view on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.menu_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_imageview;
      AppCompatImageView iconImageview = ViewBindings.findChildViewById(rootView, id);
      if (iconImageview == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so no missing-id check applies to it. A
      // root that is not a RelativeLayout throws ClassCastException here, before menu_view is
      // searched.
      RelativeLayout menuUserInfoLayout = (RelativeLayout) rootView;

      id = R.id.menu_view;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.username_textview;
      AppCompatTextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // The same cast is applied again for the root field, so both root-derived arguments are the
      // same view.
      return new MenuUserInfoBinding((RelativeLayout) rootView, iconImageview, menuUserInfoLayout,
          menuView, usernameTextview);
    }
    // id names the lookup that broke out; with icon and menu_view present but username_textview
    // absent, the message names username_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
