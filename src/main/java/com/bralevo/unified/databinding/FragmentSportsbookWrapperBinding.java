/*
 * Gives typed access to the views of the sportsbook wrapper fragment layout. The inflate overloads
 * inflate R.layout.fragment_sportsbook_wrapper and pass the root to bind. bind resolves thirteen
 * required children by ID, in a fixed order, and builds the binding from them and the root. These
 * include a loading view, two FrameLayout containers for external web pages, a regulation bar from
 * a separate package, and the shared header and app bar views. The instance only keeps these
 * references for later use.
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

/**
 * Each field is final and assigned once, so a binding always refers to the views of the single
 * tree it was built from.
 */
public final class FragmentSportsbookWrapperBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  /**
   * Found through R.id.coordinator_layout, an ID name that differs from the coordinator ID used by
   * the settings and submenu bindings.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoadingView externalPageLoadingView;

  /**
   * bind checks only that this FrameLayout and the one below exist. Whatever they later hold is
   * added elsewhere.
   */
  @NonNull
  public final FrameLayout externalPagePopupWebViewContainer;

  @NonNull
  public final FrameLayout externalPageWebViewContainer;

  /**
   * The type comes from the com.bralevo.regulation package, yet the view is still required: bind
   * throws if it is missing.
   */
  @NonNull
  public final GameRegulationBarView gameRegulationBarView;

  @NonNull
  public final LinearLayout headerLayout;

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
   * Assigns the fourteen references directly, without null checks. Callers that skip bind must
   * guarantee the views belong to one matching tree themselves.
   */
  public FragmentSportsbookWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LoadingView externalPageLoadingView,
      @NonNull FrameLayout externalPagePopupWebViewContainer,
      @NonNull FrameLayout externalPageWebViewContainer,
      @NonNull GameRegulationBarView gameRegulationBarView, @NonNull LinearLayout headerLayout,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.coordinatorLayout = coordinatorLayout;
    this.externalPageLoadingView = externalPageLoadingView;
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
  public static FragmentSportsbookWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsbookWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose, because attachToRoot true would make inflate return the parent
    // rather than the layout root that bind needs. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_sportsbook_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsbookWrapperBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is declared outside the labeled block so that its value survives a break. After a failed
    // lookup it holds the ID that was just tried; for instance, a missing loading view leaves id
    // equal to R.id.externalPageLoadingView.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this ID throws ClassCastException instead of breaking.
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The IDs mix camelCase and snake_case names, and each must match the layout exactly for its
      // lookup to succeed.
      id = R.id.externalPageLoadingView;
      LoadingView externalPageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (externalPageLoadingView == null) {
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

      // Reached only after all thirteen lookups succeed. rootView must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new FragmentSportsbookWrapperBinding((RelativeLayout) rootView, balancePopupDimmedView,
          coordinatorLayout, externalPageLoadingView, externalPagePopupWebViewContainer,
          externalPageWebViewContainer, gameRegulationBarView, headerLayout, headerView,
          headerViewOld, lobbyRegulationButton, mainAppbar, screenBackground, subHeaderView);
    }
    // Turns the failing integer ID into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a layout missing a required view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
