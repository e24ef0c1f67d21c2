/*
 * Gives typed access to the views of the settings fragment layout, so callers don't need their own
 * view lookups. Both inflate overloads build the view tree from R.layout.fragment_settings and
 * pass its root to bind. bind finds ten required children by ID and hands them, with the root, to
 * the constructor. The resulting object only holds these references; it keeps no other state and
 * does no view work.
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
import com.bralevo.unified.view.LobbyRegulationButton;

/**
 * Instances cannot change: every field is final and set once in the constructor. bind is the only
 * path here that checks each view exists before an instance is built.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout header;

  /**
   * The new and old header views are both required, so bind fails if either one is taken out of
   * the layout.
   */
  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * The type is plain View, so a view of any class with the screen_background ID passes bind.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * Stores the views as given and checks none of them. The NonNull annotations are hints only, so
   * a caller other than bind must pass real views.
   */
  public FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull LobbyRegulationButton lobbyRegulationButton,
      @NonNull AppBarLayout mainAppbar, @NonNull View screenBackground,
      @NonNull RecyclerView settingsList, @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.coordinator = coordinator;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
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
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has nothing to build LayoutParams from the root's layout
    // attributes. The caller must attach the root and lay it out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the new root. The parent then only supplies LayoutParams. If attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id holding the ID that failed, which is why id is declared outside the
    // block. For example, if balance_popup_dimmed_view is found but coordinator is not, the block
    // exits with id equal to R.id.coordinator and skips the remaining eight lookups.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      // findChildViewById searches only the descendants of rootView and returns null, rather than
      // throwing, when nothing matches.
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

      // This line runs only after all ten lookups succeed. The cast requires the layout root to be
      // a RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentSettingsBinding((RelativeLayout) rootView, balancePopupDimmedView,
          coordinator, header, headerView, headerViewOld, lobbyRegulationButton, mainAppbar,
          screenBackground, settingsList, subHeaderView);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
