/*
 * Gives typed access to the activity_splash_screen layout. It holds a video player and its
 * container, a logo, a loading view, an error label, a debug button, and frames, labels and
 * buttons for blocked country, denied services, settings, maintenance and retry. The inflate
 * overloads build the layout and call bind. bind resolves each child by ID, casts the root for
 * both rootView and root, and passes the full set to the constructor. The first ID not found stops
 * bind with a NullPointerException naming it, so a binding returned by bind never holds a null
 * field.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.LoadingView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it references the same RelativeLayout as root, since bind assigns both
   * from casts of one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blockedCountryFrame;

  @NonNull
  public final TextView blockedCountryLabel;

  @NonNull
  public final Button debugButton;

  @NonNull
  public final LinearLayout deniedServicesFrame;

  @NonNull
  public final TextView deniedServicesLabel;

  @NonNull
  public final Button enableServices;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final Button goToSettings;

  @NonNull
  public final LinearLayout goToSettingsFrame;

  @NonNull
  public final TextView goToSettingsLabel;

  @NonNull
  public final LoadingView loadingFrame;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout maintenanceFrame;

  @NonNull
  public final TextView maintenanceLabel;

  @NonNull
  public final Button retry;

  @NonNull
  public final LinearLayout retryFrame;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout splashContent;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Assigns each argument to its field without checks. Several parameters share a type, such as
   * the TextView labels and the Button fields, so a swapped pair of arguments would compile and
   * silently bind the wrong views; the order here must match the call in bind.
   */
  public ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockedCountryFrame, @NonNull TextView blockedCountryLabel,
      @NonNull Button debugButton, @NonNull LinearLayout deniedServicesFrame,
      @NonNull TextView deniedServicesLabel, @NonNull Button enableServices,
      @NonNull TextView errorLabel, @NonNull FrameLayout flVideoContainer,
      @NonNull Button goToSettings, @NonNull LinearLayout goToSettingsFrame,
      @NonNull TextView goToSettingsLabel, @NonNull LoadingView loadingFrame,
      @NonNull ImageView logo, @NonNull LinearLayout maintenanceFrame,
      @NonNull TextView maintenanceLabel, @NonNull Button retry,
      @NonNull LinearLayout retryFrame, @NonNull RelativeLayout root,
      @NonNull FrameLayout splashContent, @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.blockedCountryFrame = blockedCountryFrame;
    this.blockedCountryLabel = blockedCountryLabel;
    this.debugButton = debugButton;
    this.deniedServicesFrame = deniedServicesFrame;
    this.deniedServicesLabel = deniedServicesLabel;
    this.enableServices = enableServices;
    this.errorLabel = errorLabel;
    this.flVideoContainer = flVideoContainer;
    this.goToSettings = goToSettings;
    this.goToSettingsFrame = goToSettingsFrame;
    this.goToSettingsLabel = goToSettingsLabel;
    this.loadingFrame = loadingFrame;
    this.logo = logo;
    this.maintenanceFrame = maintenanceFrame;
    this.maintenanceLabel = maintenanceLabel;
    this.retry = retry;
    this.retryFrame = retryFrame;
    this.root = root;
    this.splashContent = splashContent;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and no parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; a given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one reported if that lookup fails.
    int id;
    // Lookups run top to bottom and the first null leaves the block. With both logo and retry
    // absent, id is left at R.id.logo, and only logo is reported.
    missingId: {
      id = R.id.blockedCountryFrame;
      LinearLayout blockedCountryFrame = ViewBindings.findChildViewById(rootView, id);
      if (blockedCountryFrame == null) {
        break missingId;
      }

      id = R.id.blockedCountryLabel;
      TextView blockedCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockedCountryLabel == null) {
        break missingId;
      }

      id = R.id.debug_button;
      Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.deniedServicesFrame;
      LinearLayout deniedServicesFrame = ViewBindings.findChildViewById(rootView, id);
      if (deniedServicesFrame == null) {
        break missingId;
      }

      id = R.id.deniedServicesLabel;
      TextView deniedServicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (deniedServicesLabel == null) {
        break missingId;
      }

      id = R.id.enableServices;
      Button enableServices = ViewBindings.findChildViewById(rootView, id);
      if (enableServices == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.goToSettings;
      Button goToSettings = ViewBindings.findChildViewById(rootView, id);
      if (goToSettings == null) {
        break missingId;
      }

      id = R.id.goToSettingsFrame;
      LinearLayout goToSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsFrame == null) {
        break missingId;
      }

      id = R.id.goToSettingsLabel;
      TextView goToSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsLabel == null) {
        break missingId;
      }

      id = R.id.loadingFrame;
      LoadingView loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.maintenanceFrame;
      LinearLayout maintenanceFrame = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceFrame == null) {
        break missingId;
      }

      id = R.id.maintenanceLabel;
      TextView maintenanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLabel == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryFrame;
      LinearLayout retryFrame = ViewBindings.findChildViewById(rootView, id);
      if (retryFrame == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a RelativeLayout throws
      // ClassCastException here even when every earlier view was found, and before splash_content
      // and video_player are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.splash_content;
      FrameLayout splashContent = ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the rootView and root fields end up as
      // the same reference.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, blockedCountryFrame,
          blockedCountryLabel, debugButton, deniedServicesFrame, deniedServicesLabel, enableServices,
          errorLabel, flVideoContainer, goToSettings, goToSettingsFrame, goToSettingsLabel,
          loadingFrame, logo, maintenanceFrame, maintenanceLabel, retry, retryFrame, root,
          splashContent, videoPlayer);
    }
    // Turns the failing ID into a name of the form package:id/video_player for the exception text;
    // reached only after a break from the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
