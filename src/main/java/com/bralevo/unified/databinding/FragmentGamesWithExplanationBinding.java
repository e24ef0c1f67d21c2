/*
 * Gives typed access to the fragment_games_with_explanation layout, whose root is a RelativeLayout
 * holding a dimmed overlay view, a NestedScrollView, a footer coordinator layout, a RecyclerView
 * and a plain background view. The inflate overloads inflate the layout and pass the root to bind,
 * and bind can also wrap a root that is already inflated. bind checks all five children by id and
 * returns a binding only when each one is found. If one is not found, it throws a
 * NullPointerException that names the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.view.DimmedView;

public final class FragmentGamesWithExplanationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  @NonNull
  public final NestedScrollView explanationContainer;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final View screenBackground;

  /**
   * Assigns the fields without checking them, so only bind guarantees that all six references come
   * from the same inflated root.
   */
  public FragmentGamesWithExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView,
      @NonNull NestedScrollView explanationContainer,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull RecyclerView gamesList,
      @NonNull View screenBackground) {
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.explanationContainer = explanationContainer;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.gamesList = gamesList;
    this.screenBackground = screenBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesWithExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the returned root is detached and has no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesWithExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself. Any attaching happens
    // through addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_games_with_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesWithExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break, id identifies the failed view, and the
    // later throw reports it.
    missingId: {
      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.explanation_container;
      NestedScrollView explanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationContainer == null) {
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

      id = R.id.screen_background;
      // screenBackground is kept as a plain View, so only the id is checked, not a more specific
      // type.
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed, so any other root type
      // raises ClassCastException here rather than the missing-view exception.
      return new FragmentGamesWithExplanationBinding((RelativeLayout) rootView,
          balancePopupDimmedView, explanationContainer, footerCoordinatorLayout, gamesList,
          screenBackground);
    }
    // For example, when games_list is the first id not found, the message reads "Missing required
    // view with ID: " followed by its package:id/games_list name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
