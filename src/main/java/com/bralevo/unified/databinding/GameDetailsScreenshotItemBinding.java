/*
 * Binds the game_details_screenshot_item layout: a RelativeLayout root with two required
 * ImageViews. Both inflate overloads create the layout and pass its root to bind. bind finds
 * placeholder and then screenshot_view by id and builds the instance, or throws naming the first
 * one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class GameDetailsScreenshotItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView placeholder;

  /**
   * Found only after placeholder, so when both are missing the error reports placeholder.
   */
  @NonNull
  public final ImageView screenshotView;

  public GameDetailsScreenshotItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView placeholder, @NonNull ImageView screenshotView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.screenshotView = screenshotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsScreenshotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsScreenshotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the item itself; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.game_details_screenshot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsScreenshotItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id held in "id".
    int id;
    missingId: {
      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.screenshot_view;
      ImageView screenshotView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a root of another type fails with
      // ClassCastException only once both children are found.
      return new GameDetailsScreenshotItemBinding((RelativeLayout) rootView, placeholder,
          screenshotView);
    }
    // Only reached through a break; turns the id of the missing view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
