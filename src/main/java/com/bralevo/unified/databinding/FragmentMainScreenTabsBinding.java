/*
 * Gives typed, final references to the views of the fragment_main_screen_tabs layout. The inflate
 * methods inflate that layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind looks up thirteen child ids under the root in a fixed order and builds
 * the binding only when every one resolves. So an instance from bind or inflate has every field
 * set to a found view; otherwise bind throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.category.CategoryControlsView;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.sorting.SortingPanel;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LobbyRegulationButton;
import com.bralevo.unified.view.tab.CustomTabLayout;

public final class FragmentMainScreenTabsBinding implements ViewBinding {

  /**
   * The layout's root, returned by getRoot, and the view that bind searched under for every other
   * field. bind casts it, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final CategoryControlsView categoryControlsView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout fragmentsContainer;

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
  public final CustomTabLayout tabLayout;

  public FragmentMainScreenTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView,
      @NonNull CategoryControlsView categoryControlsView, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout fragmentsContainer, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SortingPanel sortingPanel,
      @NonNull SubHeaderView subHeaderView, @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.categoryControlsView = categoryControlsView;
    this.coordinator = coordinator;
    this.fragmentsContainer = fragmentsContainer;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.sortingPanel = sortingPanel;
    this.subHeaderView = subHeaderView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing from which to create the root's layout params.
   */
  @NonNull
  public static FragmentMainScreenTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind
    // rather than the parent. Passing parent still lets it build layout params for that container,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_main_screen_tabs, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out with its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id. The
    // block's only normal exit is the return, so the code after it runs only when a view is
    // missing.
    missingId: {
      // The order here decides which id is reported: if both coordinator and tabLayout were
      // missing, the break at coordinator comes first and the message names it.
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

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fragmentsContainer;
      FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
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

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new FragmentMainScreenTabsBinding((RelativeLayout) rootView, balancePopupDimmedView,
          categoryControlsView, coordinator, fragmentsContainer, header, headerView, headerViewOld,
          lobbyRegulationButton, mainAppbar, screenBackground, sortingPanel, subHeaderView,
          tabLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
