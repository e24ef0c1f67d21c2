/*
 * Wraps the view_more_app_section_item layout in a typed holder whose root is an AppItemView. It
 * holds a description TextView, an icon ImageView, an image RelativeLayout, a
 * ProgressViewWithAnimation and a FrameLayout. bind looks up the five children one by one and
 * keeps the id being checked in id. When a lookup returns null, the labeled break leaves that id
 * for the exception message. The inflate overloads only create the tree and delegate to bind.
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
import com.bralevo.unified.main.moreapps.AppItemView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewMoreAppSectionItemBinding implements ViewBinding {
  @NonNull
  public final AppItemView rootView;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ProgressViewWithAnimation progressView;

  @NonNull
  public final FrameLayout rippleEffectButton;

  public ViewMoreAppSectionItemBinding(@NonNull AppItemView rootView,
      @NonNull TextView appDescription, @NonNull ImageView appIcon,
      @NonNull RelativeLayout imageContainer, @NonNull ProgressViewWithAnimation progressView,
      @NonNull FrameLayout rippleEffectButton) {
    this.rootView = rootView;
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.imageContainer = imageContainer;
    this.progressView = progressView;
    this.rippleEffectButton = rippleEffectButton;
  }

  @Override
  @NonNull
  public AppItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreAppSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreAppSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for layout params; the addView
    // below does the attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_more_app_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreAppSectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.appDescription;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // The layout ids mix styles: image_container and ripple_effect_button are snake case while
      // their fields are camel case, so these constants follow the XML names, not the field names.
      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      // findChildViewById returns whatever view has the id, and the assignment casts it; a view of
      // another class under progressView throws ClassCastException here rather than the
      // missing-view exception.
      ProgressViewWithAnimation progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ripple_effect_button;
      FrameLayout rippleEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffectButton == null) {
        break missingId;
      }

      // The root must be an AppItemView for this cast to succeed.
      return new ViewMoreAppSectionItemBinding((AppItemView) rootView, appDescription, appIcon,
          imageContainer, progressView, rippleEffectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
