/*
 * Gives typed, final references to the views of the fragment_more_apps layout. The inflate methods
 * inflate that layout and hand its root to bind, which resolves nine child ids under it in a fixed
 * order. Only when all nine are found does bind build the binding; otherwise it throws, naming the
 * first missing id, so no partly filled instance leaves bind.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.DimmedView;

public final class FragmentMoreAppsBinding implements ViewBinding {

  /**
   * Root of the inflated layout. After all lookups succeed, bind casts the root it is given to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final CoordinatorLayout coordinator;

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
  public final RecyclerView settingsList;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * No argument is checked here; only bind guarantees that each one is a view it actually found.
   */
  public FragmentMoreAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull RecyclerView settingsList,
      @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.coordinator = coordinator;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.settingsList = settingsList;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is always the layout's own root even
    // when parent is given; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_more_apps, parent, false);
    // Adding happens before bind, so the root is already in parent if bind then throws for a
    // missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAppsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out with its id.
    int id;
    // Each break leaves id set to the view that failed and skips the return at the end of the
    // block, leading to the throw below.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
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

      // settingsList is checked before subHeaderView, so with both missing the message names
      // settings_list.
      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new FragmentMoreAppsBinding((RelativeLayout) rootView, balancePopupDimmedView, coordinator,
          header, headerView, headerViewOld, mainAppbar, screenBackground, settingsList,
          subHeaderView);
    }
    // The numeric id becomes its full resource name here, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
