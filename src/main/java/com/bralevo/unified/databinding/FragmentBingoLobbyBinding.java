/*
 * Holds typed references to the root RelativeLayout of the bingo lobby layout and to twelve views
 * inside it, so callers use fields instead of their own id lookups. Both inflate overloads build
 * the tree from R.layout.fragment_bingo_lobby and pass it to bind, which performs every lookup.
 * bind may also be called directly on a tree inflated elsewhere. It either returns a binding whose
 * fields are all non-null or throws, so it never hands out a half-filled binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.header.verticalbar.VerticalBarContainer;
import com.bralevo.unified.view.LoadingView;

public final class FragmentBingoLobbyBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind fills it by casting the view it receives, so the layout's
   * root element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final RelativeLayout errorState;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final FooterBarLayout footerView;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final VerticalBarContainer verticalBarContainer;

  /**
   * Stores each view as given without checking it; only bind guarantees that every argument was
   * found in the tree.
   */
  public FragmentBingoLobbyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView categoriesList, @NonNull AppCompatTextView errorMessage,
      @NonNull RelativeLayout errorState,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout,
      @NonNull FooterBarLayout footerView, @NonNull RecyclerView gamesList,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LoadingView loading, @NonNull AppBarLayout mainAppbar,
      @NonNull SubHeaderView subHeaderView, @NonNull VerticalBarContainer verticalBarContainer) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.errorMessage = errorMessage;
    this.errorState = errorState;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.footerView = footerView;
    this.gamesList = gamesList;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.loading = loading;
    this.mainAppbar = mainAppbar;
    this.subHeaderView = subHeaderView;
    this.verticalBarContainer = verticalBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingoLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater derives no layout params for the root and attaches nothing, so
    // the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The parent then only supplies layout
    // params, and the inflater returns the layout's own root rather than parent, which bind needs
    // to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_bingo_lobby, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingoLobbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.categories_list;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. A view of another class under this id fails the assignment
      // with ClassCastException instead.
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        // Lookups run in a fixed order, so with several views absent only the first is reported.
        // For example, if both categories_list and loading are missing, only categories_list is
        // named, and loading surfaces once it is added.
        break missingId;
      }

      id = R.id.errorMessage;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_state;
      RelativeLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      FooterBarLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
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

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.vertical_bar_container;
      VerticalBarContainer verticalBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarContainer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view, which is what lets the constructor's
      // arguments be treated as non-null.
      return new FragmentBingoLobbyBinding((RelativeLayout) rootView, categoriesList, errorMessage,
          errorState, footerCoordinatorLayout, footerView, gamesList, headerView, headerViewOld,
          loading, mainAppbar, subHeaderView, verticalBarContainer);
    }
    // Reached only through a break. id still holds the failing lookup's id because each step
    // assigns it before searching, and getResourceName turns it into the package:type/entry name,
    // e.g. one ending in id/games_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception marks a layout missing a required view, not a null argument passed in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
