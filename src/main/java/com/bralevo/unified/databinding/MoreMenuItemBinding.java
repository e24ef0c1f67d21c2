/*
 * Holds typed references to the views of the more_menu_item layout. inflate builds the layout and
 * hands its root to bind. bind looks up each required child by id and builds the instance, or
 * throws naming the first id it could not find. The fields are final and set once in the
 * constructor, so an instance keeps pointing at the tree it was bound to.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MoreMenuItemBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it with this narrower type, so callers need no cast.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView menuTextView;

  public MoreMenuItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrowImageView, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatTextView menuTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageView = iconImageView;
    this.menuTextView = menuTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view; adding happens separately below. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.more_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, with id already set to
    // the view being searched for.
    missingId: {
      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.menuTextView;
      AppCompatTextView menuTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuTextView == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayoutCompat.
      return new MoreMenuItemBinding((LinearLayoutCompat) rootView, arrowImageView, iconImageView,
          menuTextView);
    }
    // id still holds the last id tried. If iconImageView is absent, the message names
    // iconImageView even when menuTextView is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
