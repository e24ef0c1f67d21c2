/*
 * Binds the game history entry of the status bar: a LinearLayout root with an icon and a label.
 * Both inflate overloads produce a detached view and route it through bind. bind checks the two
 * children in order and throws with the name of the first one missing.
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

public final class ViewTimeStatusBarHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Points at the root view itself, not a child, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout gameHistoryGroup;

  @NonNull
  public final ImageView gameHistoryIcon;

  @NonNull
  public final TextView gameHistoryLabel;

  public ViewTimeStatusBarHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameHistoryGroup, @NonNull ImageView gameHistoryIcon,
      @NonNull TextView gameHistoryLabel) {
    this.rootView = rootView;
    this.gameHistoryGroup = gameHistoryGroup;
    this.gameHistoryIcon = gameHistoryIcon;
    this.gameHistoryLabel = gameHistoryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root parent-derived layout params without attaching. A
    // null parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_time_status_bar_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast and the one in the constructor call both require the layout root to be a
      // LinearLayout.
      LinearLayout gameHistoryGroup = (LinearLayout) rootView;

      id = R.id.game_history_icon;
      ImageView gameHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryIcon == null) {
        break missingId;
      }

      id = R.id.game_history_label;
      TextView gameHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryLabel == null) {
        break missingId;
      }

      return new ViewTimeStatusBarHistoryBinding((LinearLayout) rootView, gameHistoryGroup,
          gameHistoryIcon, gameHistoryLabel);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
