/*
 * Gives typed access to the white label loading screen layout, whose WhiteLabelLoadingScreenView
 * root holds two images, a plain View, a Button and a progress view. Both inflate overloads hand
 * the inflated root to bind. bind looks the five children up by id in declaration order and throws
 * on the first one absent.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.game.loadingscreen.ngm.WhiteLabelLoadingScreenView;
import com.bralevo.unified.view.ProgressView;

public final class LoadingScreenLayoutWhiteLabelBinding implements
    ViewBinding {
  @NonNull
  public final WhiteLabelLoadingScreenView rootView;

  @NonNull
  public final ImageView bannerImageView;

  /**
   * Typed only as View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View centeredView;

  /**
   * Required like every other child: a layout without this button cannot be bound at all.
   */
  @NonNull
  public final Button debugHideLoadingScreen;

  @NonNull
  public final ProgressView gameLoadingProgressView;

  @NonNull
  public final ImageView ivFooterBrand;

  public LoadingScreenLayoutWhiteLabelBinding(@NonNull WhiteLabelLoadingScreenView rootView,
      @NonNull ImageView bannerImageView, @NonNull View centeredView,
      @NonNull Button debugHideLoadingScreen, @NonNull ProgressView gameLoadingProgressView,
      @NonNull ImageView ivFooterBrand) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.centeredView = centeredView;
    this.debugHideLoadingScreen = debugHideLoadingScreen;
    this.gameLoadingProgressView = gameLoadingProgressView;
    this.ivFooterBrand = ivFooterBrand;
  }

  @Override
  @NonNull
  public WhiteLabelLoadingScreenView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingScreenLayoutWhiteLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingScreenLayoutWhiteLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; attaching happens
    // separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_screen_layout_white_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingScreenLayoutWhiteLabelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Every check breaks to the throw with id set to the view it was seeking; for example, a
    // layout missing iv_footer_brand passes four lookups and then reports that name.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.centered_view;
      View centeredView = ViewBindings.findChildViewById(rootView, id);
      if (centeredView == null) {
        break missingId;
      }

      id = R.id.debug_hide_loading_screen;
      Button debugHideLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (debugHideLoadingScreen == null) {
        break missingId;
      }

      id = R.id.gameLoadingProgressView;
      ProgressView gameLoadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (gameLoadingProgressView == null) {
        break missingId;
      }

      id = R.id.iv_footer_brand;
      ImageView ivFooterBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterBrand == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another class still fails with ClassCastException
      // rather than the missing-view exception.
      return new LoadingScreenLayoutWhiteLabelBinding((WhiteLabelLoadingScreenView) rootView,
          bannerImageView, centeredView, debugHideLoadingScreen, gameLoadingProgressView,
          ivFooterBrand);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
