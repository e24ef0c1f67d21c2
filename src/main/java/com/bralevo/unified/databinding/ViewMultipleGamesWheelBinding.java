/*
 * Wraps the view_multiple_games_wheel layout in a typed holder whose root is a
 * MultipleGamesWheelView, with two ImageViews, a game name TextView and a WheelViewUnified. bind
 * checks the four children in a fixed order: arrow button, closed background, game name, wheel.
 * The labeled block exits at the first null, so id still holds that resource for the exception.
 * Only after all four are found is the root cast and the holder built.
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
import com.bralevo.unified.game.gameswheel.MultipleGamesWheelView;
import com.bralevo.unified.game.gameswheel.view.WheelViewUnified;

public final class ViewMultipleGamesWheelBinding implements ViewBinding {
  @NonNull
  public final MultipleGamesWheelView rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final ImageView closedBackground;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final WheelViewUnified wheelViewInner;

  public ViewMultipleGamesWheelBinding(@NonNull MultipleGamesWheelView rootView,
      @NonNull ImageView arrowButton, @NonNull ImageView closedBackground,
      @NonNull TextView gameName, @NonNull WheelViewUnified wheelViewInner) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.closedBackground = closedBackground;
    this.gameName = gameName;
    this.wheelViewInner = wheelViewInner;
  }

  @Override
  @NonNull
  public MultipleGamesWheelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultipleGamesWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultipleGamesWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params from that parent; addView
    // attaches afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_multiple_games_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultipleGamesWheelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_button;
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      // Both image views are matched by id, not by type, so swapping their two ids in the layout
      // would bind each field to the other view without any error.
      id = R.id.closedBackground;
      ImageView closedBackground = ViewBindings.findChildViewById(rootView, id);
      if (closedBackground == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // The wheel is checked last; for instance, a layout missing both game_name and
      // wheelViewInner reports only game_name, because the block exits before reaching this
      // lookup.
      id = R.id.wheelViewInner;
      WheelViewUnified wheelViewInner = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewInner == null) {
        break missingId;
      }

      // A root of any type other than MultipleGamesWheelView throws ClassCastException here.
      return new ViewMultipleGamesWheelBinding((MultipleGamesWheelView) rootView, arrowButton,
          closedBackground, gameName, wheelViewInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
