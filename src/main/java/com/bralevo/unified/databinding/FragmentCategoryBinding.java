/*
 * Gives typed, non-null access to the root RelativeLayout of the category layout and to thirteen
 * views under it. inflate builds the tree from R.layout.fragment_category, optionally attaches it
 * to a parent, and delegates to bind. bind looks each view up by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. Several of these ids are
 * the same ones the lobby binding requires: header_view, header_view_old, main_appbar,
 * sub_header_view and footer_coordinator_layout.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.category.CategoryControlsView;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind produces it by casting its argument, so the category layout's root
   * element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appbarContent;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final CategoryControlsView categoryControlsView;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final RecyclerView gamesGrid;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * TextView here accepts any TextView subclass the layout declares under noGamesLabel.
   */
  @NonNull
  public final TextView noGamesLabel;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout uses under
   * screen_background.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * Assigns the fourteen views without validation. Values from bind are all non-null, but a direct
   * caller must supply non-null views itself.
   */
  public FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appbarContent, @NonNull DimmedView balancePopupDimmedView,
      @NonNull CategoryControlsView categoryControlsView,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull RecyclerView gamesGrid,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull LobbyRegulationButton lobbyRegulationButton,
      @NonNull AppBarLayout mainAppbar, @NonNull TextView noGamesLabel,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.appbarContent = appbarContent;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.categoryControlsView = categoryControlsView;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.gamesGrid = gamesGrid;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.noGamesLabel = noGamesLabel;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root instead of parent.
    // parent, when given, only shapes the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_content;
      // findChildViewById looks among rootView's descendants only and yields null for an absent
      // id, which leads to the break. The same id under a view of an unexpected class throws
      // ClassCastException on assignment instead.
      LinearLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarContent == null) {
        // With several views absent only the earliest in this order is reported. For example, if
        // appbar_content and noGamesLabel are both missing, only appbar_content is named.
        break missingId;
      }

      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.categoryControlsView;
      CategoryControlsView categoryControlsView = ViewBindings.findChildViewById(rootView, id);
      if (categoryControlsView == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.games_grid;
      RecyclerView gamesGrid = ViewBindings.findChildViewById(rootView, id);
      if (gamesGrid == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.noGamesLabel;
      TextView noGamesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noGamesLabel == null) {
        break missingId;
      }

      id = R.id.screen_background;
      // Any view type satisfies this check; only the presence of the id matters.
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the RelativeLayout cast fails with
      // ClassCastException if the root is of another type.
      return new FragmentCategoryBinding((RelativeLayout) rootView, appbarContent,
          balancePopupDimmedView, categoryControlsView, footerCoordinatorLayout, gamesGrid, header,
          headerView, headerViewOld, lobbyRegulationButton, mainAppbar, noGamesLabel,
          screenBackground, subHeaderView);
    }
    // Only reached through a break, with id left at the lookup that failed. getResourceName
    // renders it in package:type/entry form, so the message names the layout id, such as one
    // ending in id/games_grid.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
