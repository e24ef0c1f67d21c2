/*
 * Holds typed references to the views of the game_top_panel layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind finds each required child by ID and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The root must be a LinearLayout, and it is stored twice, as
 * rootView and as gameTopPanel. All fields are final and set once, in the constructor.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class GameTopPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView betsIcon;

  @NonNull
  public final TextView gamTopPanelBets;

  @NonNull
  public final TextView gamTopPanelWins;

  /**
   * Same object as rootView, because bind casts the layout root itself instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout gameTopPanel;

  @NonNull
  public final TextView gameTopPanelLossLimit;

  @NonNull
  public final TextView gameTopPanelTimeLimit;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView sessionBalanceIcon;

  @NonNull
  public final ImageView timeLimitIcon;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final ImageView winsIcon;

  public GameTopPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView betsIcon,
      @NonNull TextView gamTopPanelBets, @NonNull TextView gamTopPanelWins,
      @NonNull LinearLayout gameTopPanel, @NonNull TextView gameTopPanelLossLimit,
      @NonNull TextView gameTopPanelTimeLimit, @NonNull ImageView ivClock,
      @NonNull ImageView sessionBalanceIcon, @NonNull ImageView timeLimitIcon,
      @NonNull TextView tvClock, @NonNull ImageView winsIcon) {
    this.rootView = rootView;
    this.betsIcon = betsIcon;
    this.gamTopPanelBets = gamTopPanelBets;
    this.gamTopPanelWins = gamTopPanelWins;
    this.gameTopPanel = gameTopPanel;
    this.gameTopPanelLossLimit = gameTopPanelLossLimit;
    this.gameTopPanelTimeLimit = gameTopPanelTimeLimit;
    this.ivClock = ivClock;
    this.sessionBalanceIcon = sessionBalanceIcon;
    this.timeLimitIcon = timeLimitIcon;
    this.tvClock = tvClock;
    this.winsIcon = winsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the layout's root are not resolved against
   * any container, and the view stays detached.
   */
  @NonNull
  public static GameTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static GameTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root as the layout's own root view, where
    // LayoutInflater would otherwise return the parent. The parent, when given, still supplies
    // layout parameters for root.
    View root = inflater.inflate(R.layout.game_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated. Lookups run in field order, so a tree lacking
   * both ivClock and tvClock reports ivClock.
   */
  @NonNull
  public static GameTopPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // id always holds the ID searched for last, so after a break it names the missing view.
    missingId: {
      id = R.id.bets_icon;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      ImageView betsIcon = ViewBindings.findChildViewById(rootView, id);
      if (betsIcon == null) {
        break missingId;
      }

      id = R.id.gamTopPanelBets;
      TextView gamTopPanelBets = ViewBindings.findChildViewById(rootView, id);
      if (gamTopPanelBets == null) {
        break missingId;
      }

      id = R.id.gamTopPanelWins;
      TextView gamTopPanelWins = ViewBindings.findChildViewById(rootView, id);
      if (gamTopPanelWins == null) {
        break missingId;
      }

      // No lookup is needed here. The cast throws ClassCastException if the root is not a
      // LinearLayout, and it is reached only after the three lookups above succeed.
      LinearLayout gameTopPanel = (LinearLayout) rootView;

      id = R.id.game_top_panel_loss_limit;
      TextView gameTopPanelLossLimit = ViewBindings.findChildViewById(rootView, id);
      if (gameTopPanelLossLimit == null) {
        break missingId;
      }

      id = R.id.game_top_panel_time_limit;
      TextView gameTopPanelTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (gameTopPanelTimeLimit == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.session_balance_icon;
      ImageView sessionBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sessionBalanceIcon == null) {
        break missingId;
      }

      id = R.id.time_limit_icon;
      ImageView timeLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitIcon == null) {
        break missingId;
      }

      id = R.id.tvClock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.wins_icon;
      ImageView winsIcon = ViewBindings.findChildViewById(rootView, id);
      if (winsIcon == null) {
        break missingId;
      }

      return new GameTopPanelBinding((LinearLayout) rootView, betsIcon, gamTopPanelBets,
          gamTopPanelWins, gameTopPanel, gameTopPanelLossLimit, gameTopPanelTimeLimit, ivClock,
          sessionBalanceIcon, timeLimitIcon, tvClock, winsIcon);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing bets_icon
    // gives a message ending in id/bets_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
