/*
 * Gives typed access to the twelve required child views of the fragment_game_manager_base layout,
 * whose root is a FrameLayout and whose descendants include an app bar, header views, a fragment
 * container, a footer, loading and dimming views and a verification banner. The inflate overloads
 * build the layout and hand the root to bind, while bind alone can wrap a root that is already
 * inflated. bind resolves each child by id in a fixed order and constructs the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.verification.UserVerificationBottomBanner;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LoadingView;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views of
 * the single root it was built from.
 */
public final class FragmentGameManagerBaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout appbarContent;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final UserVerificationBottomBanner userVerificationBanner;

  /**
   * Stores the given views without any lookup or check, so a direct caller must supply views that
   * belong to the same inflated root.
   */
  public FragmentGameManagerBaseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appbarContent, @NonNull DimmedView balancePopupDimmedView,
      @NonNull FrameLayout containerFragment,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LoadingView loadingView, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView,
      @NonNull UserVerificationBottomBanner userVerificationBanner) {
    this.rootView = rootView;
    this.appbarContent = appbarContent;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.containerFragment = containerFragment;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.loadingView = loadingView;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
    this.userVerificationBanner = userVerificationBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameManagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and its root has no layout params from a parent, so the caller is
    // responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the new root. Attaching is done separately with addView, so bind always receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.fragment_game_manager_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagerBaseBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this labeled block, with id already set to the
    // id of that lookup.
    missingId: {
      id = R.id.appbar_content;
      LinearLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarContent == null) {
        break missingId;
      }

      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Both header view types are required lookups, so a layout that lacks either id fails in
      // bind.
      NewHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_view_old;
      OldHeaderView headerViewOld = ViewBindings.findChildViewById(rootView, id);
      if (headerViewOld == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // The FrameLayout cast runs only after all twelve lookups succeed, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new FragmentGameManagerBaseBinding((FrameLayout) rootView, appbarContent,
          balancePopupDimmedView, containerFragment, footerCoordinatorLayout, header,
          headerView, headerViewOld, loadingView, mainAppbar, screenBackground, subHeaderView,
          userVerificationBanner);
    }
    // getResourceName turns the numeric id into a readable name; if only the last lookup fails,
    // the message names user_verification_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
