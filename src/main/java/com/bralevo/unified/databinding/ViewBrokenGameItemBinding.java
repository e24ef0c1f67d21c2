/*
 * Binds the view_broken_game_item layout, a LinearLayout root with four children: an image, a name
 * text, an image container and a placeholder image. inflate creates the layout and forwards its
 * root to bind, which finds each child by id in a fixed order. If any is missing, bind throws a
 * NullPointerException naming the first absent id instead of returning a partly filled binding.
 * Unlike the banner bindings, its ids use camelCase names such as gameImageView.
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

public final class ViewBrokenGameItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gameImageView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView imagePlaceholder;

  /**
   * Stores the four children and root as passed; no checks are done here.
   */
  public ViewBrokenGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameImageView, @NonNull TextView gameName,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView imagePlaceholder) {
    this.rootView = rootView;
    this.gameImageView = gameImageView;
    this.gameName = gameName;
    this.imageContainer = imageContainer;
    this.imagePlaceholder = imagePlaceholder;
  }

  /**
   * Returns the root typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static ViewBrokenGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is needed only when attachToParent is true, because it is then used for addView.
   */
  @NonNull
  public static ViewBrokenGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attachment happens
    // below if requested.
    View root = inflater.inflate(R.layout.view_broken_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order gameImageView, gameName, imageContainer, imagePlaceholder; for
   * example, a layout lacking both gameName and imagePlaceholder is reported as missing gameName.
   */
  @NonNull
  public static ViewBrokenGameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.gameImageView;
      ImageView gameImageView = ViewBindings.findChildViewById(rootView, id);
      if (gameImageView == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ViewBrokenGameItemBinding((LinearLayout) rootView, gameImageView, gameName,
          imageContainer, imagePlaceholder);
    }
    // The resource name in package:type/entry form makes the exception point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
