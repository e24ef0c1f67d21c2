/*
 * Gives typed access to the views of the leader board menu layout: one notification view and three
 * leader board widgets under a ConstraintLayout root. Both inflate overloads end in bind, and bind
 * can also be given a view inflated elsewhere. bind looks the four children up in a fixed order
 * and throws on the first one that is absent.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.leaderboard.customview.LeaderBoardNotification;
import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget;

public final class LeaderBoardWidgetMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LeaderBoardNotification leaderBoardNotificationView;

  @NonNull
  public final LeaderBoardWidget leaderBoardWidget1;

  @NonNull
  public final LeaderBoardWidget leaderBoardWidget2;

  @NonNull
  public final LeaderBoardWidget leaderBoardWidget3;

  /**
   * Holds the same object as rootView, taken by casting the root instead of by lookup, so it can
   * never trigger the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout root;

  public LeaderBoardWidgetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeaderBoardNotification leaderBoardNotificationView,
      @NonNull LeaderBoardWidget leaderBoardWidget1, @NonNull LeaderBoardWidget leaderBoardWidget2,
      @NonNull LeaderBoardWidget leaderBoardWidget3, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.leaderBoardNotificationView = leaderBoardNotificationView;
    this.leaderBoardWidget1 = leaderBoardWidget1;
    this.leaderBoardWidget2 = leaderBoardWidget2;
    this.leaderBoardWidget3 = leaderBoardWidget3;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardWidgetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardWidgetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always receives the layout's
    // own root rather than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.leader_board_widget_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardWidgetMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break leaves this block with id still set to the failed lookup, so if leaderBoardWidget2
    // is absent the exception names that id and leaderBoardWidget3 is never searched.
    missingId: {
      id = R.id.leaderBoardNotificationView;
      LeaderBoardNotification leaderBoardNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardNotificationView == null) {
        break missingId;
      }

      id = R.id.leaderBoardWidget1;
      LeaderBoardWidget leaderBoardWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardWidget1 == null) {
        break missingId;
      }

      id = R.id.leaderBoardWidget2;
      LeaderBoardWidget leaderBoardWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardWidget2 == null) {
        break missingId;
      }

      id = R.id.leaderBoardWidget3;
      LeaderBoardWidget leaderBoardWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardWidget3 == null) {
        break missingId;
      }

      // A root of any other class fails here with ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LeaderBoardWidgetMenuBinding((ConstraintLayout) rootView,
          leaderBoardNotificationView, leaderBoardWidget1, leaderBoardWidget2, leaderBoardWidget3,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
