/*
 * Maps the view_game_item_default_no_title_rounded layout onto typed fields: a GameItemView root
 * plus twelve children, including a Button and a ProgressViewWithAnimation. Callers get an
 * instance through inflate, which creates the tree and then calls bind, or through bind on a root
 * they already hold. bind resolves all twelve ids before it constructs anything, so an instance
 * from bind never carries a null field. The first absent id causes a NullPointerException that
 * names it.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.GameItemView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewGameItemDefaultNoTitleRoundedBinding implements ViewBinding {
  /**
   * Held with its concrete GameItemView type; getRoot returns it unchanged, so no cast is needed
   * to use that class's API.
   */
  @NonNull
  public final GameItemView rootView;

  @NonNull
  public final ImageView gameSelectCheckbox;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView jackpotValue;

  @NonNull
  public final FrameLayout jackpotView;

  @NonNull
  public final ImageView placeholderBackground;

  @NonNull
  public final FrameLayout rippleEffectButton;

  /**
   * A Button field: bind fails with ClassCastException if suggested_game_icon resolves to a view
   * of another class.
   */
  @NonNull
  public final Button suggestedGameIcon;

  @NonNull
  public final ImageView viewGameIcon;

  @NonNull
  public final ImageView viewGameIconFavourite;

  @NonNull
  public final ImageView viewGameIconPlay;

  @NonNull
  public final ImageView viewGameIconUpdating;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  /**
   * Copies the arguments into final fields without checks; direct callers must supply non-null
   * views themselves.
   */
  public ViewGameItemDefaultNoTitleRoundedBinding(@NonNull GameItemView rootView,
      @NonNull ImageView gameSelectCheckbox, @NonNull RelativeLayout imageContainer,
      @NonNull TextView jackpotValue, @NonNull FrameLayout jackpotView,
      @NonNull ImageView placeholderBackground, @NonNull FrameLayout rippleEffectButton,
      @NonNull Button suggestedGameIcon, @NonNull ImageView viewGameIcon,
      @NonNull ImageView viewGameIconFavourite, @NonNull ImageView viewGameIconPlay,
      @NonNull ImageView viewGameIconUpdating,
      @NonNull ProgressViewWithAnimation viewGameProgress) {
    this.rootView = rootView;
    this.gameSelectCheckbox = gameSelectCheckbox;
    this.imageContainer = imageContainer;
    this.jackpotValue = jackpotValue;
    this.jackpotView = jackpotView;
    this.placeholderBackground = placeholderBackground;
    this.rippleEffectButton = rippleEffectButton;
    this.suggestedGameIcon = suggestedGameIcon;
    this.viewGameIcon = viewGameIcon;
    this.viewGameIconFavourite = viewGameIconFavourite;
    this.viewGameIconPlay = viewGameIconPlay;
    this.viewGameIconUpdating = viewGameIconUpdating;
    this.viewGameProgress = viewGameProgress;
  }

  @Override
  @NonNull
  public GameItemView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false: the view comes back detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static ViewGameItemDefaultNoTitleRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameItemDefaultNoTitleRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; passing parent only
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_game_item_default_no_title_rounded, parent, false);
    // The view is added to parent only on request, and parent must then be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a GameItemView and must contain every one of the twelve ids; search order
   * follows the statements below and stops at the first failure.
   */
  @NonNull
  public static ViewGameItemDefaultNoTitleRoundedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // break missingId leaves this block early, skipping the constructor call and reaching the
    // throw with id still naming the failed lookup.
    missingId: {
      id = R.id.game_select_checkbox;
      // findChildViewById searches the views under rootView for this id and yields null when none
      // matches, which triggers the break.
      ImageView gameSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gameSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.jackpot_value;
      TextView jackpotValue = ViewBindings.findChildViewById(rootView, id);
      if (jackpotValue == null) {
        break missingId;
      }

      id = R.id.jackpot_view;
      FrameLayout jackpotView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotView == null) {
        break missingId;
      }

      id = R.id.placeholder_background;
      ImageView placeholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBackground == null) {
        break missingId;
      }

      id = R.id.ripple_effect_button;
      FrameLayout rippleEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffectButton == null) {
        break missingId;
      }

      id = R.id.suggested_game_icon;
      Button suggestedGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestedGameIcon == null) {
        break missingId;
      }

      id = R.id.view_game_icon;
      ImageView viewGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewGameIcon == null) {
        break missingId;
      }

      id = R.id.view_game_icon_favourite;
      ImageView viewGameIconFavourite = ViewBindings.findChildViewById(rootView, id);
      if (viewGameIconFavourite == null) {
        break missingId;
      }

      id = R.id.view_game_icon_play;
      ImageView viewGameIconPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewGameIconPlay == null) {
        break missingId;
      }

      id = R.id.view_game_icon_updating;
      ImageView viewGameIconUpdating = ViewBindings.findChildViewById(rootView, id);
      if (viewGameIconUpdating == null) {
        break missingId;
      }

      id = R.id.view_game_progress;
      // Needs a ProgressViewWithAnimation or subclass at this id; any other view class fails the
      // assignment with ClassCastException.
      ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgress == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; a root that is not a GameItemView fails this cast
      // with ClassCastException.
      return new ViewGameItemDefaultNoTitleRoundedBinding((GameItemView) rootView, gameSelectCheckbox,
          imageContainer, jackpotValue, jackpotView, placeholderBackground, rippleEffectButton,
          suggestedGameIcon, viewGameIcon, viewGameIconFavourite, viewGameIconPlay,
          viewGameIconUpdating, viewGameProgress);
    }
    // Example: if view_game_icon_play is the first id not found, id equals
    // R.id.view_game_icon_play here and its full package:type/entry name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
