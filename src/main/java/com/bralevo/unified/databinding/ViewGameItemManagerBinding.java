/*
 * Binds the view_game_item_manager layout to typed fields: a GameItemViewManager root and fourteen
 * child views, several of them TextViews and LinearLayouts plus a ProgressViewWithAnimation. The
 * inflate overloads create the tree and pass its root to bind, and bind may also be used on a root
 * inflated elsewhere. bind looks up all fourteen ids in a fixed order before constructing the
 * object, so an instance from bind holds no null field. A missing id ends the search at once with
 * a NullPointerException naming that id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.gamemanagement.manual.GameItemViewManager;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewGameItemManagerBinding implements ViewBinding {
  /**
   * Typed as GameItemViewManager, a class from the game management package, so its methods are
   * callable without a cast; getRoot returns this same object.
   */
  @NonNull
  public final GameItemViewManager rootView;

  @NonNull
  public final View contentBackgroundView;

  @NonNull
  public final LinearLayout gameInfoContainer;

  @NonNull
  public final ImageView gameSelectCheckbox;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView lastPlayed;

  @NonNull
  public final TextView lastPlayedLabel;

  @NonNull
  public final ImageView placeholderBackground;

  /**
   * A TextView despite the short name; its id is plain size, unlike the snake_case ids of most
   * fields.
   */
  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final LinearLayout viewGameContentContainerSize;

  @NonNull
  public final ImageView viewGameIcon;

  @NonNull
  public final ImageView viewGameIconFavourite;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  @NonNull
  public final TextView viewGameTitle;

  /**
   * Assigns all fourteen references without any check; only bind guarantees they are present and
   * non-null.
   */
  public ViewGameItemManagerBinding(@NonNull GameItemViewManager rootView,
      @NonNull View contentBackgroundView, @NonNull LinearLayout gameInfoContainer,
      @NonNull ImageView gameSelectCheckbox, @NonNull RelativeLayout imageContainer,
      @NonNull TextView lastPlayed, @NonNull TextView lastPlayedLabel,
      @NonNull ImageView placeholderBackground, @NonNull TextView size,
      @NonNull TextView sizeLabel, @NonNull LinearLayout viewGameContentContainerSize,
      @NonNull ImageView viewGameIcon, @NonNull ImageView viewGameIconFavourite,
      @NonNull ProgressViewWithAnimation viewGameProgress, @NonNull TextView viewGameTitle) {
    this.rootView = rootView;
    this.contentBackgroundView = contentBackgroundView;
    this.gameInfoContainer = gameInfoContainer;
    this.gameSelectCheckbox = gameSelectCheckbox;
    this.imageContainer = imageContainer;
    this.lastPlayed = lastPlayed;
    this.lastPlayedLabel = lastPlayedLabel;
    this.placeholderBackground = placeholderBackground;
    this.size = size;
    this.sizeLabel = sizeLabel;
    this.viewGameContentContainerSize = viewGameContentContainerSize;
    this.viewGameIcon = viewGameIcon;
    this.viewGameIconFavourite = viewGameIconFavourite;
    this.viewGameProgress = viewGameProgress;
    this.viewGameTitle = viewGameTitle;
  }

  @Override
  @NonNull
  public GameItemViewManager getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewGameItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, and bind
    // searches the right subtree.
    View root = inflater.inflate(R.layout.view_game_item_manager, parent, false);
    // Attaching is manual and optional; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a GameItemViewManager whose subtree contains all fourteen ids; the lookups
   * below run in order and stop at the first miss.
   */
  @NonNull
  public static ViewGameItemManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.content_background_view;
      View contentBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (contentBackgroundView == null) {
        break missingId;
      }

      id = R.id.game_info_container;
      LinearLayout gameInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoContainer == null) {
        break missingId;
      }

      id = R.id.game_select_checkbox;
      ImageView gameSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gameSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The id names here and at sizeLabel are camelCase, so they must be written exactly this way
      // in the layout.
      id = R.id.lastPlayed;
      TextView lastPlayed = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayed == null) {
        break missingId;
      }

      id = R.id.lastPlayedLabel;
      TextView lastPlayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayedLabel == null) {
        break missingId;
      }

      id = R.id.placeholder_background;
      ImageView placeholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBackground == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sizeLabel;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.view_game_content_container_size;
      // Like the other lookups, this fails the assignment with ClassCastException if the view at
      // this id is not a LinearLayout.
      LinearLayout viewGameContentContainerSize = ViewBindings.findChildViewById(rootView, id);
      if (viewGameContentContainerSize == null) {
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

      id = R.id.view_game_progress;
      ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgress == null) {
        break missingId;
      }

      id = R.id.view_game_title;
      TextView viewGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewGameTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; a root of any other type fails this cast
      // with ClassCastException.
      return new ViewGameItemManagerBinding((GameItemViewManager) rootView, contentBackgroundView,
          gameInfoContainer, gameSelectCheckbox, imageContainer, lastPlayed, lastPlayedLabel,
          placeholderBackground, size, sizeLabel, viewGameContentContainerSize, viewGameIcon,
          viewGameIconFavourite, viewGameProgress, viewGameTitle);
    }
    // Example: if lastPlayed is the first missing id, five lookups pass, the sixth breaks with id
    // equal to R.id.lastPlayed, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
