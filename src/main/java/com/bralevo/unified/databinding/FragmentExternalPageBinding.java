/*
 * Wraps the views of the fragment_external_page layout in one object, so callers reach them as
 * typed fields instead of repeated lookups. Callers either go through inflate, which builds the
 * layout from the resource and then passes its root to bind, or call bind directly on a root they
 * already hold. bind looks up sixteen child views in a fixed order and stops at the first one that
 * is absent, so an instance exists only when every view was found. All field references are final,
 * and getRoot exposes the RelativeLayout that contains the rest.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.regulation.GameRegulationBarView;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LoadingView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentExternalPageBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the supplied root to this type rather than looking it up by
   * id, so it is the only field not checked against a resource id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Held as a plain View, so any widget type placed under this id satisfies bind. Callers that
   * need a subtype must cast it themselves.
   */
  @NonNull
  public final View externalNavigationBack;

  @NonNull
  public final View externalNavigationForward;

  @NonNull
  public final LoadingView externalPageLoadingView;

  @NonNull
  public final FrameLayout externalPageNavPanel;

  @NonNull
  public final FrameLayout externalPagePopupWebViewContainer;

  @NonNull
  public final FrameLayout externalPageWebViewContainer;

  @NonNull
  public final GameRegulationBarView gameRegulationBarView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Both header variants, this one and headerViewOld, are required: bind fails if either id is
   * absent from the layout.
   */
  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * Stores the given references as they are, without checking them. The non-null guarantee comes
   * from bind, so code calling this directly must supply all seventeen views itself.
   */
  public FragmentExternalPageBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View externalNavigationBack, @NonNull View externalNavigationForward,
      @NonNull LoadingView externalPageLoadingView, @NonNull FrameLayout externalPageNavPanel,
      @NonNull FrameLayout externalPagePopupWebViewContainer,
      @NonNull FrameLayout externalPageWebViewContainer,
      @NonNull GameRegulationBarView gameRegulationBarView, @NonNull LinearLayout headerLayout,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.coordinatorLayout = coordinatorLayout;
    this.externalNavigationBack = externalNavigationBack;
    this.externalNavigationForward = externalNavigationForward;
    this.externalPageLoadingView = externalPageLoadingView;
    this.externalPageNavPanel = externalPageNavPanel;
    this.externalPagePopupWebViewContainer = externalPagePopupWebViewContainer;
    this.externalPageWebViewContainer = externalPageWebViewContainer;
    this.gameRegulationBarView = gameRegulationBarView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout. With no parent, the root's layout_* attributes get no container to
    // produce layout params from, and the caller must add the root to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but always with attachToRoot false. That way parent supplies the
    // root's layout params, while the inflater still returns the inflated root instead of parent.
    // Attaching is then done by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_external_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, so only the return
    // at its end leaves the method normally. When a lookup breaks out, id still holds the id that
    // failed.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      // Lookups run in declaration order and stop at the first miss. If coordinator_layout and
      // header_view were both absent, only coordinator_layout would be reported.
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.external_navigation_back;
      View externalNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (externalNavigationBack == null) {
        break missingId;
      }

      id = R.id.external_navigation_forward;
      View externalNavigationForward = ViewBindings.findChildViewById(rootView, id);
      if (externalNavigationForward == null) {
        break missingId;
      }

      id = R.id.externalPageLoadingView;
      LoadingView externalPageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (externalPageLoadingView == null) {
        break missingId;
      }

      id = R.id.external_page_nav_panel;
      FrameLayout externalPageNavPanel = ViewBindings.findChildViewById(rootView, id);
      if (externalPageNavPanel == null) {
        break missingId;
      }

      id = R.id.externalPagePopupWebViewContainer;
      FrameLayout externalPagePopupWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPagePopupWebViewContainer == null) {
        break missingId;
      }

      id = R.id.externalPageWebViewContainer;
      FrameLayout externalPageWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPageWebViewContainer == null) {
        break missingId;
      }

      id = R.id.game_regulation_bar_view;
      GameRegulationBarView gameRegulationBarView = ViewBindings.findChildViewById(rootView, id);
      if (gameRegulationBarView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      NewHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_view_old;
      OldHeaderView headerViewOld = ViewBindings.findChildViewById(rootView, id);
      if (headerViewOld == null) {
        break missingId;
      }

      id = R.id.lobbyRegulationButton;
      LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRegulationButton == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // The root itself is cast, not searched. A root that is not a RelativeLayout throws
      // ClassCastException here, after all sixteen lookups have passed.
      return new FragmentExternalPageBinding((RelativeLayout) rootView, balancePopupDimmedView,
          coordinatorLayout, externalNavigationBack, externalNavigationForward,
          externalPageLoadingView, externalPageNavPanel, externalPagePopupWebViewContainer,
          externalPageWebViewContainer, gameRegulationBarView, headerLayout, headerView,
          headerViewOld, lobbyRegulationButton, mainAppbar, screenBackground, subHeaderView);
    }
    // getResourceName returns the id in its full package:type/entry form, so the message names the
    // view's XML id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
