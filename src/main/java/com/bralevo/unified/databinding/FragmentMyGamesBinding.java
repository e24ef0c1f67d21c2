/*
 * Gives typed, final references to the views of the fragment_my_games layout, whose eleven
 * required children include a ViewPager2 and a SafeTabLayout. inflate builds the view tree and
 * passes its root to bind. bind finds each child id under that root in a fixed order and
 * constructs the binding only when all are present. A missing child ends bind with a
 * NullPointerException naming the first id that failed, so callers get either a complete binding
 * or an exception.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.verification.UserVerificationBottomBanner;
import com.bralevo.unified.view.LobbyRegulationButton;
import com.bralevo.unified.view.tab.SafeTabLayout;

public final class FragmentMyGamesBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same view bind searched under.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final SafeTabLayout gameFragmentContainerTabLayout;

  @NonNull
  public final ViewPager2 gameFragmentContainerViewPager;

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
  public final SubHeaderView subHeaderView;

  @NonNull
  public final UserVerificationBottomBanner userVerificationBanner;

  /**
   * Assigns each reference once with no null check. The fields are final, so a binding cannot be
   * repointed at other views after this.
   */
  public FragmentMyGamesBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout,
      @NonNull SafeTabLayout gameFragmentContainerTabLayout,
      @NonNull ViewPager2 gameFragmentContainerViewPager, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView,
      @NonNull UserVerificationBottomBanner userVerificationBanner) {
    this.rootView = rootView;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.gameFragmentContainerTabLayout = gameFragmentContainerTabLayout;
    this.gameFragmentContainerViewPager = gameFragmentContainerViewPager;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
    this.userVerificationBanner = userVerificationBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent from which the inflater could create its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false for attaching lets the inflater build layout params for
    // parent while still returning the layout's root, which bind needs as its search base.
    View root = inflater.inflate(R.layout.fragment_my_games, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGamesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out with its id.
    int id;
    // id is assigned before every lookup, so after any break it holds exactly the id whose lookup
    // returned null, which the code after the block turns into the message.
    missingId: {
      // footer_coordinator_layout is checked first, so if it and user_verification_banner were
      // both missing, the exception names footer_coordinator_layout.
      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.game_fragment_container_tab_layout;
      SafeTabLayout gameFragmentContainerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameFragmentContainerTabLayout == null) {
        break missingId;
      }

      id = R.id.game_fragment_container_view_pager;
      ViewPager2 gameFragmentContainerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gameFragmentContainerViewPager == null) {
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

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.user_verification_banner;
      UserVerificationBottomBanner userVerificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (userVerificationBanner == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast needs the root to be a
      // RelativeLayout.
      return new FragmentMyGamesBinding((RelativeLayout) rootView, footerCoordinatorLayout,
          gameFragmentContainerTabLayout, gameFragmentContainerViewPager, header, headerView,
          headerViewOld, lobbyRegulationButton, mainAppbar, screenBackground, subHeaderView,
          userVerificationBanner);
    }
    // Runs only after a break; getResourceName converts id to its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind's @NonNull return holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
