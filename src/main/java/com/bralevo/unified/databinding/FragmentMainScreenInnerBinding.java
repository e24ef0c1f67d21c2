/*
 * Binds the fragment_main_screen_inner layout to final view fields through the same chain of
 * inflate, bind and constructor. inflate creates and optionally attaches the tree, bind resolves
 * eleven child ids in order, and the constructor stores them beside the RelativeLayout root.
 * Unlike the other main screen binding in this package, it has a stickyHeaderContainer and no
 * footer, top sections list or regulation button, so the two bindings are not interchangeable for
 * those fields. The first id that cannot be found stops binding with a NullPointerException
 * carrying that id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.sorting.SortingPanel;
import com.bralevo.unified.main.verification.UserVerificationBottomBanner;
import com.bralevo.unified.view.DimmedView;

public final class FragmentMainScreenInnerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SortingPanel sortingPanel;

  /**
   * Required like every other field; the layout must define sticky_header_container, or bind fails
   * at that step after the eight lookups before it have succeeded.
   */
  @NonNull
  public final LinearLayout stickyHeaderContainer;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final UserVerificationBottomBanner userVerificationBanner;

  /**
   * Stores the eleven views and the root in declaration order, with no checks of its own.
   */
  public FragmentMainScreenInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull RecyclerView gamesList,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SortingPanel sortingPanel,
      @NonNull LinearLayout stickyHeaderContainer, @NonNull SubHeaderView subHeaderView,
      @NonNull UserVerificationBottomBanner userVerificationBanner) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.gamesList = gamesList;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.sortingPanel = sortingPanel;
    this.stickyHeaderContainer = stickyHeaderContainer;
    this.subHeaderView = subHeaderView;
    this.userVerificationBanner = userVerificationBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent is given, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMainScreenInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_main_screen_inner, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only views under rootView are searched, never rootView itself, so passing a view from inside
   * the layout fails for ids outside that view.
   */
  @NonNull
  public static FragmentMainScreenInnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Falling out of this block means a lookup returned null and id holds that lookup's value,
    // e.g. R.id.main_appbar if the five views before it were found.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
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

      id = R.id.sticky_header_container;
      LinearLayout stickyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderContainer == null) {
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

      // The RelativeLayout cast comes only after all eleven children are found, so a wrong root
      // type shows as a ClassCastException.
      return new FragmentMainScreenInnerBinding((RelativeLayout) rootView, balancePopupDimmedView,
          gamesList, header, headerView, headerViewOld, mainAppbar, screenBackground, sortingPanel,
          stickyHeaderContainer, subHeaderView, userVerificationBanner);
    }
    // Converts the held id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the NonNull return of bind true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
