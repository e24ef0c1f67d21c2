/*
 * Gives typed access to the views of the submenu fragment layout. The inflate overloads inflate
 * R.layout.fragment_submenu and pass its root to bind. bind looks up ten required children and
 * gives them, with the root, to the constructor. The layout matches the settings one except for
 * the coordinator, which is a FooterCoordinatorLayout, and the list, which is found under
 * recycler_view.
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
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LobbyRegulationButton;

/**
 * Fields are final and set only by the constructor, so the binding is fixed to one view tree for
 * its whole life.
 */
public final class FragmentSubmenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  /**
   * Declared as FooterCoordinatorLayout, so the view under R.id.coordinator must be that class. A
   * plain CoordinatorLayout there fails the cast in bind.
   */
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

  /**
   * Found under R.id.recycler_view. bind only checks that the list exists; it sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * Copies the eleven references without validating them. bind performs the lookups and null
   * checks before calling this.
   */
  public FragmentSubmenuBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull FooterCoordinatorLayout coordinator,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull LobbyRegulationButton lobbyRegulationButton,
      @NonNull AppBarLayout mainAppbar, @NonNull RecyclerView recyclerView,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.coordinator = coordinator;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.recyclerView = recyclerView;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout attributes get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root and not the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_submenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and leaves id set to the lookup that failed. For example, if
    // all views before main_appbar are present but it is not, id ends as R.id.main_appbar.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // The generic lookup is cast to FooterCoordinatorLayout at this assignment, so a coordinator
      // of the wrong class throws ClassCastException rather than reaching the missing-ID path.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Runs only once all ten children are found. The cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new FragmentSubmenuBinding((RelativeLayout) rootView, balancePopupDimmedView,
          coordinator, header, headerView, headerViewOld, lobbyRegulationButton, mainAppbar,
          recyclerView, screenBackground, subHeaderView);
    }
    // Resolves the integer ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view stops binding here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
