/*
 * Holds the main screen layout's views in final fields, built from the fragment_main_screen
 * layout, whose root must be a RelativeLayout. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind. bind fetches thirteen children by id in a fixed order and
 * either hands them with the cast root to the constructor or, at the first id that finds nothing,
 * throws a NullPointerException naming it. The two RecyclerViews, gamesList and topSections, are
 * only referenced here; no adapter or layout manager is set.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.sorting.SortingPanel;
import com.bralevo.unified.main.verification.UserVerificationBottomBanner;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentMainScreenBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that type; a layout whose top
   * element differs fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final RecyclerView gamesList;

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

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SortingPanel sortingPanel;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final RecyclerView topSections;

  @NonNull
  public final UserVerificationBottomBanner userVerificationBanner;

  /**
   * Assigns each argument to its field unchanged; parameter order matches field order and the call
   * in bind, so adding a view means changing the fields, this list and that call together.
   */
  public FragmentMainScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull RecyclerView gamesList,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull LobbyRegulationButton lobbyRegulationButton,
      @NonNull AppBarLayout mainAppbar, @NonNull View screenBackground,
      @NonNull SortingPanel sortingPanel, @NonNull SubHeaderView subHeaderView,
      @NonNull RecyclerView topSections, @NonNull UserVerificationBottomBanner userVerificationBanner) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.gamesList = gamesList;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.sortingPanel = sortingPanel;
    this.subHeaderView = subHeaderView;
    this.topSections = topSections;
    this.userVerificationBanner = userVerificationBanner;
  }

  /**
   * Returns the RelativeLayout stored by the constructor, the same view that inflate may already
   * have added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching, so the caller receives
   * a detached tree.
   */
  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so attaching happens only through the addView below and
    // only after the tree is fully built.
    View root = inflater.inflate(R.layout.fragment_main_screen, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent, if requested, before bind checks the children, so a failed
    // bind leaves it attached.
    return bind(root);
  }

  /**
   * Lookups search only the views under rootView; any null result ends the labeled block below.
   */
  @NonNull
  public static FragmentMainScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup's value; for example, with every view present
    // except sorting_panel and top_sections, the break happens at sorting_panel and the message
    // names only that id, since top_sections is never looked up.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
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

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.sorting_panel;
      SortingPanel sortingPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortingPanel == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.top_sections;
      RecyclerView topSections = ViewBindings.findChildViewById(rootView, id);
      if (topSections == null) {
        break missingId;
      }

      id = R.id.user_verification_banner;
      UserVerificationBottomBanner userVerificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (userVerificationBanner == null) {
        break missingId;
      }

      // Runs once all thirteen lookups succeed; the RelativeLayout cast is the last step that can
      // fail.
      return new FragmentMainScreenBinding((RelativeLayout) rootView, balancePopupDimmedView,
          footerCoordinatorLayout, gamesList, header, headerView, headerViewOld,
          lobbyRegulationButton, mainAppbar, screenBackground, sortingPanel, subHeaderView,
          topSections, userVerificationBanner);
    }
    // getResourceName gives the qualified package:type/entry name of the id kept from the failed
    // lookup, e.g. one ending in id/sorting_panel.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so the NonNull contract of bind holds on every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
