/*
 * Binds leader_board_expanded_menu, a ConstraintLayout root holding a button, an IndicatorView and
 * a RecyclerView. bind finds the three children by id and uses the root itself for popupContainer,
 * so rootView and popupContainer hold the same object. Any child that cannot be found stops bind
 * with a NullPointerException naming its id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.bannerview.IndicatorView;

public final class LeaderBoardExpandedMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ConstraintLayout popupContainer;

  /**
   * Only the reference is kept; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public LeaderBoardExpandedMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull IndicatorView indicatorView, @NonNull ConstraintLayout popupContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.indicatorView = indicatorView;
    this.popupContainer = popupContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardExpandedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardExpandedMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root receives layout parameters from parent; addView then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.leader_board_expanded_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardExpandedMenuBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the throw below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before recyclerView is even looked for.
      ConstraintLayout popupContainer = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LeaderBoardExpandedMenuBinding((ConstraintLayout) rootView, button, indicatorView,
          popupContainer, recyclerView);
    }
    // Example: with button and indicatorView present but recyclerView absent, id is
    // R.id.recyclerView and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
