/*
 * Wraps the menu_item_sports_wrapper layout and holds typed, final references to its
 * ConstraintLayout root and four child views: divider, guideline, icon and text. Both inflate
 * methods inflate the resource and pass the root to bind. Bind finds each child by id in that
 * order and throws if any is absent, so every field of a binding it returns is non-null.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuItemSportsWrapperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed only as View, so a caller that needs a particular subclass must cast it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  public MenuItemSportsWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View guideline, @NonNull AppCompatImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemSportsWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemSportsWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_sports_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemSportsWrapperBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, on break, it names the child that failed; with
    // divider present but guideline absent, the error names guideline.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated or given view is not a
      // ConstraintLayout, even when all four children were found.
      return new MenuItemSportsWrapperBinding((ConstraintLayout) rootView, divider, guideline,
          icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
