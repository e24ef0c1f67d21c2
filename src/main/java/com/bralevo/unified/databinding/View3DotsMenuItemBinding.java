/*
 * Binds the view_3_dots_menu_item layout, a LinearLayout root with an icon and a title, to final
 * fields. inflate builds the view tree and passes it to bind. bind fetches menuItemIcon and then
 * menuItemTitle and returns a binding only when both exist.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class View3DotsMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  public View3DotsMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DotsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DotsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_3_dots_menu_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DotsMenuItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // The ids here keep the layout's camelCase names. The icon is checked first, so when both
      // views are missing the message names menuItemIcon.
      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menuItemTitle;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed, so a missing child is reported ahead of
      // a wrong root type.
      return new View3DotsMenuItemBinding((LinearLayout) rootView, menuItemIcon, menuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
