/*
 * Gives typed access to the fourteen required child views of the fragment_kambi_sports_wrapper
 * layout, plus its RelativeLayout root. Both inflate methods build the view tree and forward it to
 * bind, and bind also accepts a root that was inflated elsewhere. bind looks up the ids one after
 * another and calls the constructor only when every lookup succeeds, so the fields it fills are
 * never null. The first id that is not found ends the lookups, and the exception message names
 * that id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.regulation.GameRegulationBarView;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LoadingView;
import com.bralevo.unified.view.LobbyRegulationButton;

/**
 * Every field is final and public, so a binding keeps the references it found when bind ran and
 * does not look views up again if the tree changes later.
 */
public final class FragmentKambiSportsWrapperBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout because bind casts the given view to this type when it
   * builds the binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoadingView externalPageLoadingView;

  @NonNull
  public final FrameLayout externalPagePopupWebViewContainer;

  @NonNull
  public final FrameLayout externalPageWebViewContainer;

  @NonNull
  public final GameRegulationBarView gameRegulationBarView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * Typed as a plain View, so a widget of any class with the screen_background id satisfies bind.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final RecyclerView wrapperButtonsRecyclerView;

  /**
   * Stores the references without checking them; when it is called from bind, every argument has
   * already been found.
   */
  public FragmentKambiSportsWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LoadingView externalPageLoadingView,
      @NonNull FrameLayout externalPagePopupWebViewContainer,
      @NonNull FrameLayout externalPageWebViewContainer,
      @NonNull GameRegulationBarView gameRegulationBarView, @NonNull LinearLayout headerLayout,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView,
      @NonNull RecyclerView wrapperButtonsRecyclerView) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.coordinatorLayout = coordinatorLayout;
    this.externalPageLoadingView = externalPageLoadingView;
    this.externalPagePopupWebViewContainer = externalPagePopupWebViewContainer;
    this.externalPageWebViewContainer = externalPageWebViewContainer;
    this.gameRegulationBarView = gameRegulationBarView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
    this.wrapperButtonsRecyclerView = wrapperButtonsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentKambiSportsWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentKambiSportsWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the inflater layout params to use, and it
    // returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_kambi_sports_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKambiSportsWrapperBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // The checks run in field-name order, and that order decides what is reported: if
    // header_layout and main_appbar are both missing, header_layout is checked first, so the
    // message names it.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      // findChildViewById searches the children of the root and returns null when the id is
      // absent. The result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than taking the missing-view path.
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.externalPageLoadingView;
      LoadingView externalPageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (externalPageLoadingView == null) {
        break missingId;
      }

      id = R.id.externalPagePopupWebViewContainer;
      FrameLayout externalPagePopupWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPagePopupWebViewContainer == null) {
        break missingId;
      }

      id = R.id.externalPageWebViewContainer;
      FrameLayout externalPageWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPageWebViewContainer == null) {
        break missingId;
      }

      id = R.id.game_regulation_bar_view;
      GameRegulationBarView gameRegulationBarView = ViewBindings.findChildViewById(rootView, id);
      if (gameRegulationBarView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.wrapperButtonsRecyclerView;
      RecyclerView wrapperButtonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperButtonsRecyclerView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast of the root to RelativeLayout
      // happens only at this point.
      return new FragmentKambiSportsWrapperBinding((RelativeLayout) rootView,
          balancePopupDimmedView, coordinatorLayout, externalPageLoadingView,
          externalPagePopupWebViewContainer, externalPageWebViewContainer, gameRegulationBarView,
          headerLayout, headerView, headerViewOld, lobbyRegulationButton, mainAppbar,
          screenBackground, subHeaderView, wrapperButtonsRecyclerView);
    }
    // id still holds the value from the step that failed, and getResourceName turns it into a
    // readable name, for example one ending in id/sub_header_view when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
