/*
 * Wraps an inflated chat header layout so callers get its root ConstraintLayout, two image views
 * and two text views as typed fields instead of repeated lookups. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent if asked, then pass the root to bind. bind
 * looks up each child by id and builds the holder. The fields are final and set once, and the
 * public constructor checks nothing about the views it receives.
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

public final class ViewChatViewIconHeaderConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerChatViewBadge;

  @NonNull
  public final TextView headerChatViewBadgeLabel;

  @NonNull
  public final ImageView headerChatViewIcon;

  @NonNull
  public final TextView headerChatViewLabel;

  public ViewChatViewIconHeaderConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerChatViewBadge, @NonNull TextView headerChatViewBadgeLabel,
      @NonNull ImageView headerChatViewIcon, @NonNull TextView headerChatViewLabel) {
    this.rootView = rootView;
    this.headerChatViewBadge = headerChatViewBadge;
    this.headerChatViewBadgeLabel = headerChatViewBadgeLabel;
    this.headerChatViewIcon = headerChatViewIcon;
    this.headerChatViewLabel = headerChatViewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatViewIconHeaderConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatViewIconHeaderConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflated root is returned
    // instead of the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_chat_view_icon_header_constraint, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatViewIconHeaderConstraintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run badge, badge label, icon, label; if both the badge and the icon are absent, the
    // exception names only the badge.
    missingId: {
      id = R.id.header_chat_view_badge;
      ImageView headerChatViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (headerChatViewBadge == null) {
        break missingId;
      }

      id = R.id.header_chat_view_badge_label;
      TextView headerChatViewBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerChatViewBadgeLabel == null) {
        break missingId;
      }

      id = R.id.header_chat_view_icon;
      ImageView headerChatViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerChatViewIcon == null) {
        break missingId;
      }

      id = R.id.header_chat_view_label;
      TextView headerChatViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerChatViewLabel == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all four lookups succeed.
      return new ViewChatViewIconHeaderConstraintBinding((ConstraintLayout) rootView,
          headerChatViewBadge, headerChatViewBadgeLabel, headerChatViewIcon, headerChatViewLabel);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message, and the
    // failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
