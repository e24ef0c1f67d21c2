/*
 * Binds the fragment_promotions_tabs layout to typed fields: inflate builds the tree with
 * LayoutInflater and passes the root to bind. bind fetches ten child views by ID and throws on the
 * first one it cannot find, so a binding it returns has every field filled. The root must be a
 * RelativeLayout. coordinator, tabLayout and viewPager are the children this layout has beyond the
 * header views it shares with the more-info binding.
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
import com.bralevo.unified.view.LobbyRegulationButton;
import com.bralevo.unified.view.tab.SafeTabLayout;

public final class FragmentPromotionsTabsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FooterCoordinatorLayout coordinator;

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
  public final SafeTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Plain assignment with no checks; use bind or inflate to get a binding whose views are known to
   * be present.
   */
  public FragmentPromotionsTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterCoordinatorLayout coordinator, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView,
      @NonNull SafeTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is returned unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root, not the
    // parent, which is what bind must receive; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_promotions_tabs, parent, false);
    // addView then does the attaching; this path needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. Each ViewBindings.findChildViewById
   * call searches beneath rootView, and a null sends control past the return to the throw below.
   */
  @NonNull
  public static FragmentPromotionsTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if coordinator is present but both tab_layout and
      // view_pager are absent, id holds R.id.tab_layout when the block is left.
      id = R.id.coordinator;
      FooterCoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      id = R.id.tab_layout;
      SafeTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a RelativeLayout.
      return new FragmentPromotionsTabsBinding((RelativeLayout) rootView, coordinator, header,
          headerView, headerViewOld, lobbyRegulationButton, mainAppbar, screenBackground,
          subHeaderView, tabLayout, viewPager);
    }
    // Converts the failing id into its full resource name for the message; an ID with no name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind from ever handing back a binding with
    // a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
