/*
 * Binds the inner category layout, making its root RelativeLayout and nine required views final
 * fields of one object. inflate loads R.layout.fragment_category_inner and passes the tree to
 * bind, which resolves ids in a fixed order and throws on the first one absent. Unlike the
 * category binding, it does not need appbar_content, categoryControlsView,
 * footer_coordinator_layout or lobbyRegulationButton, so a tree lacking those still binds here.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.DimmedView;

public final class FragmentCategoryInnerBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind obtains it by casting the given view, so the root element has to be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final RecyclerView gamesGrid;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final TextView noGamesLabel;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * Keeps the ten views exactly as passed; non-null is assured only for bindings that bind
   * creates.
   */
  public FragmentCategoryInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull RecyclerView gamesGrid,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull AppBarLayout mainAppbar,
      @NonNull TextView noGamesLabel, @NonNull View screenBackground,
      @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.gamesGrid = gamesGrid;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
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
  public static FragmentCategoryInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params from a container apply, and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root rather than parent, which
    // bind requires; attachment, if requested, follows.
    View root = inflater.inflate(R.layout.fragment_category_inner, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      // findChildViewById checks rootView's descendants, not rootView, and returns null when the
      // id is absent. A view of the wrong class under the id throws ClassCastException at the
      // assignment.
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        // Only the first absent id in this order is reported. For example, with both games_grid
        // and sub_header_view missing, the message names games_grid.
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
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast throws ClassCastException when the root is not a
      // RelativeLayout.
      return new FragmentCategoryInnerBinding((RelativeLayout) rootView, balancePopupDimmedView,
          gamesGrid, header, headerView, headerViewOld, mainAppbar, noGamesLabel, screenBackground,
          subHeaderView);
    }
    // id still holds the failed lookup's id, because each step sets it before searching.
    // getResourceName gives the package:type/entry form, e.g. a name ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
