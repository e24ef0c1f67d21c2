/*
 * Binds a menu item layout. inflate builds the tree and passes its root to bind. bind finds five
 * required children and returns a holder of them together with the root. The root LinearLayout
 * appears twice, as rootView and as baseMenuHolder. An absent child aborts binding with an
 * exception naming its id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HtmlGameMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageview;

  /**
   * Alias of rootView; bind takes it by casting the root, with no lookup.
   */
  @NonNull
  public final LinearLayout baseMenuHolder;

  @NonNull
  public final FrameLayout endButtonContainer;

  @NonNull
  public final ImageView menuButtonIcon;

  @NonNull
  public final TextView menuButtonText;

  @NonNull
  public final ConstraintLayout menuItemHolder;

  public HtmlGameMenuItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageview, @NonNull LinearLayout baseMenuHolder,
      @NonNull FrameLayout endButtonContainer, @NonNull ImageView menuButtonIcon,
      @NonNull TextView menuButtonText, @NonNull ConstraintLayout menuItemHolder) {
    this.rootView = rootView;
    this.arrowImageview = arrowImageview;
    this.baseMenuHolder = baseMenuHolder;
    this.endButtonContainer = endButtonContainer;
    this.menuButtonIcon = menuButtonIcon;
    this.menuButtonText = menuButtonText;
    this.menuItemHolder = menuItemHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlGameMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlGameMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a non-null parent only supplies layout params; adding the view to the
    // parent is done explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.html_game_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlGameMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order sets which id is reported: with arrow_imageview and menu_item_holder both
      // missing, the message names arrow_imageview.
      id = R.id.arrow_imageview;
      ImageView arrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageview == null) {
        break missingId;
      }

      // This is a cast of the root, not a search; it throws ClassCastException if the root is not
      // a LinearLayout, which can happen only once arrow_imageview was found.
      LinearLayout baseMenuHolder = (LinearLayout) rootView;

      id = R.id.end_button_container;
      FrameLayout endButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (endButtonContainer == null) {
        break missingId;
      }

      id = R.id.menu_button_icon;
      ImageView menuButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonIcon == null) {
        break missingId;
      }

      id = R.id.menu_button_text;
      TextView menuButtonText = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonText == null) {
        break missingId;
      }

      id = R.id.menu_item_holder;
      ConstraintLayout menuItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHolder == null) {
        break missingId;
      }

      // The root is cast again here; both casts refer to the same object, so baseMenuHolder and
      // rootView are identical.
      return new HtmlGameMenuItemLayoutBinding((LinearLayout) rootView, arrowImageview,
          baseMenuHolder, endButtonContainer, menuButtonIcon, menuButtonText, menuItemHolder);
    }
    // Reached only through a break; id then holds the last id assigned, the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
