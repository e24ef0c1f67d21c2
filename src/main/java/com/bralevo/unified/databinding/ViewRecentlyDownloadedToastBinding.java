/*
 * Binds the toast layout's close button, icon and two text views to typed fields, so callers reach
 * them without their own lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view to bind directly. bind looks
 * up each required child in a fixed order and stops at the first one it cannot find, throwing with
 * that resource's name.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.BoundedRelativeLayout;

public final class ViewRecentlyDownloadedToastBinding implements ViewBinding {
  @NonNull
  public final BoundedRelativeLayout rootView;

  @NonNull
  public final TextView clickToPlay;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView gameDownloadedMessage;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  public final BoundedRelativeLayout root;

  public ViewRecentlyDownloadedToastBinding(@NonNull BoundedRelativeLayout rootView,
      @NonNull TextView clickToPlay, @NonNull Button close,
      @NonNull TextView gameDownloadedMessage, @NonNull ImageView icon,
      @NonNull BoundedRelativeLayout root) {
    this.rootView = rootView;
    this.clickToPlay = clickToPlay;
    this.close = close;
    this.gameDownloadedMessage = gameDownloadedMessage;
    this.icon = icon;
    this.root = root;
  }

  @Override
  @NonNull
  public BoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentlyDownloadedToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentlyDownloadedToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still saying false lets the inflater build layout params from the
    // parent without attaching. Attaching happens below only when asked, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.view_recently_downloaded_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentlyDownloadedToastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the identifier that was not found. For example, if close is missing, id is
    // R.id.close and the message names that resource.
    missingId: {
      id = R.id.click_to_play;
      TextView clickToPlay = ViewBindings.findChildViewById(rootView, id);
      if (clickToPlay == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.game_downloaded_message;
      TextView gameDownloadedMessage = ViewBindings.findChildViewById(rootView, id);
      if (gameDownloadedMessage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast, and the one in the return, throw ClassCastException if the layout's root is not
      // a BoundedRelativeLayout.
      BoundedRelativeLayout root = (BoundedRelativeLayout) rootView;

      return new ViewRecentlyDownloadedToastBinding((BoundedRelativeLayout) rootView, clickToPlay,
          close, gameDownloadedMessage, icon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
