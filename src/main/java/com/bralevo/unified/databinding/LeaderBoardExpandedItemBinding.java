/*
 * Binds leader_board_expanded_item, a ConstraintLayout root holding a LeaderBoardWidget and one
 * TextView, both required. inflate builds the tree, and bind resolves the two ids in order,
 * failing with a NullPointerException that names the first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget;

public final class LeaderBoardExpandedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LeaderBoardWidget leaderBoardWidget;

  /**
   * The field takes its name from the view's id; bind only checks that the view exists and assigns
   * it as a TextView.
   */
  @NonNull
  public final TextView textView5;

  public LeaderBoardExpandedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeaderBoardWidget leaderBoardWidget, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.leaderBoardWidget = leaderBoardWidget;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardExpandedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardExpandedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.leader_board_expanded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardExpandedItemBinding bind(@NonNull View rootView) {
    // Holds the latest id tried; leaderBoardWidget is looked up before textView5, so if both are
    // missing the message names leaderBoardWidget.
    int id;
    missingId: {
      id = R.id.leaderBoardWidget;
      LeaderBoardWidget leaderBoardWidget = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardWidget == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups; another root type throws
      // ClassCastException.
      return new LeaderBoardExpandedItemBinding((ConstraintLayout) rootView, leaderBoardWidget,
          textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
