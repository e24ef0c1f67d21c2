/*
 * Gives typed access to the fragment_game_manager_manual layout: a LinearLayout root with a
 * NestedScrollView, a RecyclerView and a LobbyRegulationButton among its descendants. Both inflate
 * overloads end in bind, which requires all three children and throws a NullPointerException
 * naming the first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentGameManagerManualBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  /**
   * Stores the views as given, with no lookups or checks, so a direct caller must pass views from
   * one inflated layout.
   */
  public FragmentGameManagerManualBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView emptyView, @NonNull RecyclerView gamesList,
      @NonNull LobbyRegulationButton lobbyRegulationButton) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.gamesList = gamesList;
    this.lobbyRegulationButton = lobbyRegulationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameManagerManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagerManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent, and
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_game_manager_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagerManualBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order emptyView, games_list, lobbyRegulationButton. If the last two are
    // both missing, only games_list is reported, because the first failure breaks out of the
    // block.
    missingId: {
      id = R.id.emptyView;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.lobbyRegulationButton;
      LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRegulationButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the three lookups, so a root of another type passes
      // every check and then fails here with ClassCastException.
      return new FragmentGameManagerManualBinding((LinearLayout) rootView, emptyView, gamesList,
          lobbyRegulationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
