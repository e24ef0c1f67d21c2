/*
 * Binds the view_game_item_default_new_no_title layout to typed fields: a NewGameItemView root and
 * eight child views found by id. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also take a root inflated elsewhere. bind resolves every id before it
 * constructs anything, so a binding it returns has no null field. If any id is missing, it throws
 * instead of returning a partial binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.NewGameItemView;

public final class ViewGameItemDefaultNewNoTitleBinding implements ViewBinding {
  /**
   * Typed as NewGameItemView so callers reach that class's methods without a cast; getRoot hands
   * back this same reference.
   */
  @NonNull
  public final NewGameItemView rootView;

  @NonNull
  public final View animationMock;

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

  @NonNull
  public final ImageView viewGameIcon;

  @NonNull
  public final ImageView viewGameIconFavourite;

  /**
   * Stores the references as given and checks nothing; only bind guarantees they are non-null.
   */
  public ViewGameItemDefaultNewNoTitleBinding(@NonNull NewGameItemView rootView,
      @NonNull View animationMock, @NonNull RelativeLayout imageContainer,
      @NonNull TextView jackpotValue, @NonNull FrameLayout jackpotView,
      @NonNull ImageView placeholderBackground, @NonNull FrameLayout rippleEffectButton,
      @NonNull ImageView viewGameIcon, @NonNull ImageView viewGameIconFavourite) {
    this.rootView = rootView;
    this.animationMock = animationMock;
    this.imageContainer = imageContainer;
    this.jackpotValue = jackpotValue;
    this.jackpotView = jackpotView;
    this.placeholderBackground = placeholderBackground;
    this.rippleEffectButton = rippleEffectButton;
    this.viewGameIcon = viewGameIcon;
    this.viewGameIconFavourite = viewGameIconFavourite;
  }

  @Override
  @NonNull
  public NewGameItemView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for, so the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static ViewGameItemDefaultNewNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameItemDefaultNewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // is what bind must search under.
    View root = inflater.inflate(R.layout.view_game_item_default_new_no_title, parent, false);
    // Attaching is done by hand; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NewGameItemView whose subtree holds all eight ids; lookups run in the order
   * written and stop at the first absent one.
   */
  @NonNull
  public static ViewGameItemDefaultNewNoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.animation_mock;
      View animationMock = ViewBindings.findChildViewById(rootView, id);
      if (animationMock == null) {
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

      // Reached only after all eight lookups succeed; a root of any other type then fails here
      // with ClassCastException.
      return new ViewGameItemDefaultNewNoTitleBinding((NewGameItemView) rootView, animationMock,
          imageContainer, jackpotValue, jackpotView, placeholderBackground, rippleEffectButton,
          viewGameIcon, viewGameIconFavourite);
    }
    // Example: if image_container is absent, the second lookup breaks with id equal to
    // R.id.image_container, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
