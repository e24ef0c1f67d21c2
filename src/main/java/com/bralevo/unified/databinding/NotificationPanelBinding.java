/*
 * Binds the notification_panel layout, whose root is itself a NotificationPanelView containing a
 * label image and a text view. inflate creates the tree detached, optionally adds it to the
 * parent, and passes it to bind. bind finds the two children by id and reuses the root for the
 * rightMenuNotifications field. So rootView and rightMenuNotifications refer to the same object in
 * every instance built by bind.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.menu.NotificationPanelView;

public final class NotificationPanelBinding implements ViewBinding {
  @NonNull
  public final NotificationPanelView rootView;

  @NonNull
  public final ImageView rightMenuNotificationLabel;

  @NonNull
  public final TextView rightMenuNotificationText;

  /**
   * Same object as rootView when built by bind; it is filled from the root, not from a child
   * lookup.
   */
  @NonNull
  public final NotificationPanelView rightMenuNotifications;

  public NotificationPanelBinding(@NonNull NotificationPanelView rootView,
      @NonNull ImageView rightMenuNotificationLabel, @NonNull TextView rightMenuNotificationText,
      @NonNull NotificationPanelView rightMenuNotifications) {
    this.rootView = rootView;
    this.rightMenuNotificationLabel = rightMenuNotificationLabel;
    this.rightMenuNotificationText = rightMenuNotificationText;
    this.rightMenuNotifications = rightMenuNotifications;
  }

  @Override
  @NonNull
  public NotificationPanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from it without adding it;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Only the two children are searched for, so the error can only name the label or the text.
    missingId: {
      id = R.id.right_menu_notification_label;
      ImageView rightMenuNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuNotificationLabel == null) {
        break missingId;
      }

      id = R.id.right_menu_notification_text;
      TextView rightMenuNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuNotificationText == null) {
        break missingId;
      }

      // The root carries this id, so no lookup is done. The cast throws ClassCastException if the
      // root is not a NotificationPanelView.
      NotificationPanelView rightMenuNotifications = (NotificationPanelView) rootView;

      return new NotificationPanelBinding((NotificationPanelView) rootView,
          rightMenuNotificationLabel, rightMenuNotificationText, rightMenuNotifications);
    }
    // If the label is missing, id holds right_menu_notification_label and the text view is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
