/*
 * Binds leader_board_notification, whose ConstraintLayout root also serves as
 * notificationContainer. bind casts the root first, then finds the icon, message and title by id
 * in that order. Any missing view stops it with a NullPointerException naming that view's id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class LeaderBoardNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because the container id is on the root view itself.
   */
  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  public LeaderBoardNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout notificationContainer, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationMessage, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.notificationIcon = notificationIcon;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.leader_board_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned; a root of another type throws
      // ClassCastException rather than the missing-view exception, and since id is set before
      // every break, the throw always has an id to name.
      ConstraintLayout notificationContainer = (ConstraintLayout) rootView;

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      // Example: if both message and title are missing, the search stops at notification_message
      // and only that id is reported.
      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // rootView and notificationContainer receive the same reference.
      return new LeaderBoardNotificationBinding((ConstraintLayout) rootView, notificationContainer,
          notificationIcon, notificationMessage, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
