/*
 * Wraps the activity_main layout so callers reach its views through typed final fields instead of
 * repeated ID lookups. Either inflate overload produces the layout and hands its root to bind.
 * bind can also be called directly on a view already inflated from that layout. It looks up each
 * required child by ID, casts the root, and passes everything to the constructor. A binding
 * returned by bind has every field non-null, since any absent ID makes bind throw before
 * construction.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.regulation.LobbyRegulationBarView;
import com.bralevo.unified.R;
import com.bralevo.unified.recentlydownloaded.RecentlyDownloadedToast;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.VerticalsLoadingView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as rootLayout, because bind fills both from
   * one cast of the view it receives.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button debugButton;

  @NonNull
  public final DimmedView dimmedView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View foregroundShadow;

  @NonNull
  public final VerticalsLoadingView loadingFrame;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final RecentlyDownloadedToast recentlyDownloadedToast;

  /**
   * Same RelativeLayout as rootView; bind takes it from the root cast rather than from an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LobbyRegulationBarView timeView;

  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull Button debugButton,
      @NonNull DimmedView dimmedView, @NonNull DrawerLayout drawerLayout,
      @NonNull View foregroundShadow, @NonNull VerticalsLoadingView loadingFrame,
      @NonNull FrameLayout popupContainer,
      @NonNull RecentlyDownloadedToast recentlyDownloadedToast, @NonNull RelativeLayout rootLayout,
      @NonNull LobbyRegulationBarView timeView) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.container = container;
    this.contentLayout = contentLayout;
    this.debugButton = debugButton;
    this.dimmedView = dimmedView;
    this.drawerLayout = drawerLayout;
    this.foregroundShadow = foregroundShadow;
    this.loadingFrame = loadingFrame;
    this.popupContainer = popupContainer;
    this.recentlyDownloadedToast = recentlyDownloadedToast;
    this.rootLayout = rootLayout;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and no parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: with attachToRoot false it returns the layout root,
    // which bind needs, rather than the parent, and a given parent is used only to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried so the code after the labeled block can name whichever lookup
    // failed.
    int id;
    // Each lookup leaves this block on null and skips construction; lookups run in the order
    // below, so only the first missing view is reported. For example, if both container and
    // debug_button are absent, the message names container.
    missingId: {
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.debug_button;
      Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.dimmed_view;
      DimmedView dimmedView = ViewBindings.findChildViewById(rootView, id);
      if (dimmedView == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.foreground_shadow;
      View foregroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (foregroundShadow == null) {
        break missingId;
      }

      id = R.id.loadingFrame;
      VerticalsLoadingView loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.popup_container;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.recentlyDownloadedToast;
      RecentlyDownloadedToast recentlyDownloadedToast = ViewBindings.findChildViewById(rootView, id);
      if (recentlyDownloadedToast == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, before time_view is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.time_view;
      LobbyRegulationBarView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationContainer,
          container, contentLayout, debugButton, dimmedView, drawerLayout, foregroundShadow,
          loadingFrame, popupContainer, recentlyDownloadedToast, rootLayout, timeView);
    }
    // Reached only through a break; getResourceName turns the failing ID into a name of the form
    // package:id/time_view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
