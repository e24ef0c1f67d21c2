/*
 * Wraps the menu_item_layout layout and holds typed, final references to its RelativeLayout root
 * and eight views, among them an image, a checked image, a text, a bonus count and their
 * containers. The inflate methods inflate the resource and hand the root to bind. Bind looks up
 * each view by id and throws if one is absent, so a binding built through bind has no null field.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView bonusCount;

  @NonNull
  public final RelativeLayout bonusCountContainer;

  /**
   * Same object as rootView, since bind assigns the root itself here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout menuItemHolder;

  @NonNull
  public final ImageView menuItemImage;

  @NonNull
  public final ImageView menuItemImageChecked;

  @NonNull
  public final FrameLayout menuItemImageHolder;

  @NonNull
  public final TextView menuItemText;

  /**
   * Stores the given references without checking them; bind is the path that validates each one.
   */
  public MenuItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull TextView bonusCount, @NonNull RelativeLayout bonusCountContainer,
      @NonNull RelativeLayout menuItemHolder, @NonNull ImageView menuItemImage,
      @NonNull ImageView menuItemImageChecked, @NonNull FrameLayout menuItemImageHolder,
      @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.background = background;
    this.bonusCount = bonusCount;
    this.bonusCountContainer = bonusCountContainer;
    this.menuItemHolder = menuItemHolder;
    this.menuItemImage = menuItemImage;
    this.menuItemImageChecked = menuItemImageChecked;
    this.menuItemImageHolder = menuItemImageHolder;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only. Attaching happens below through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so when several views are
    // absent the exception names the first in that order; for example, bonus_count is named before
    // menu_item_text.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bonus_count;
      TextView bonusCount = ViewBindings.findChildViewById(rootView, id);
      if (bonusCount == null) {
        break missingId;
      }

      id = R.id.bonus_count_container;
      RelativeLayout bonusCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusCountContainer == null) {
        break missingId;
      }

      // The holder is the root view itself, so it is cast rather than looked up, and no missing-id
      // check applies to it. A root that is not a RelativeLayout throws ClassCastException here,
      // before menu_item_image is searched.
      RelativeLayout menuItemHolder = (RelativeLayout) rootView;

      id = R.id.menu_item_image;
      ImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menu_item_image_checked;
      ImageView menuItemImageChecked = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImageChecked == null) {
        break missingId;
      }

      id = R.id.menu_item_image_holder;
      FrameLayout menuItemImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImageHolder == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      return new MenuItemLayoutBinding((RelativeLayout) rootView, background, bonusCount,
          bonusCountContainer, menuItemHolder, menuItemImage, menuItemImageChecked,
          menuItemImageHolder, menuItemText);
    }
    // Resource name of the id whose lookup failed; with only menu_item_image_checked absent, the
    // message names menu_item_image_checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
