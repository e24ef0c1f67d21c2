/*
 * Binds the view_banner_item layout to typed fields for its root and nine child views. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing root to
 * bind; both paths end in bind. bind looks up each child by id in turn and throws a
 * NullPointerException naming the first id it cannot find, so a successfully returned binding
 * never holds a null view. The fields are final and public, and after construction the class holds
 * no other state.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressViewWithAnimation;
import com.bralevo.unified.view.bannerview.BannerItemView;

public final class ViewBannerItemBinding implements ViewBinding {
  /**
   * bind casts the root to BannerItemView, so the layout root must be of that type or the cast
   * throws ClassCastException.
   */
  @NonNull
  public final BannerItemView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final ImageView placeholderBackground;

  @NonNull
  public final ImageView promotionImage;

  @NonNull
  public final TextView promotionName;

  @NonNull
  public final View separator;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  /**
   * Assigns the arguments directly; the null checks are done beforehand in bind.
   */
  public ViewBannerItemBinding(@NonNull BannerItemView rootView,
      @NonNull AppCompatButton actionButton, @NonNull View clickableArea,
      @NonNull RelativeLayout imageContainer, @NonNull TextView moreInfo,
      @NonNull ImageView placeholderBackground, @NonNull ImageView promotionImage,
      @NonNull TextView promotionName, @NonNull View separator,
      @NonNull ProgressViewWithAnimation viewGameProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.clickableArea = clickableArea;
    this.imageContainer = imageContainer;
    this.moreInfo = moreInfo;
    this.placeholderBackground = placeholderBackground;
    this.promotionImage = promotionImage;
    this.promotionName = promotionName;
    this.separator = separator;
    this.viewGameProgress = viewGameProgress;
  }

  /**
   * Returns the stored root typed as BannerItemView rather than plain View.
   */
  @Override
  @NonNull
  public BannerItemView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container; the root is left detached and has no parent layout
   * params.
   */
  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent would throw at parent.addView, so a parent is
   * required whenever attaching.
   */
  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only informs layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.view_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path is used whether or not the root was attached to parent.
    return bind(root);
  }

  /**
   * Fails fast on layout mismatch: the order of the lookups decides which id is reported when
   * several views are missing, for example action_button before clickable_area.
   */
  @NonNull
  public static ViewBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.clickable_area;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.placeholder_background;
      ImageView placeholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBackground == null) {
        break missingId;
      }

      id = R.id.promotion_image;
      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.promotion_name;
      TextView promotionName = ViewBindings.findChildViewById(rootView, id);
      if (promotionName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.view_game_progress;
      ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgress == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast is the last check.
      return new ViewBannerItemBinding((BannerItemView) rootView, actionButton, clickableArea,
          imageContainer, moreInfo, placeholderBackground, promotionImage, promotionName,
          separator, viewGameProgress);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
