/*
 * Gives typed access to the views of the view_banner_item_with_popup layout: a BannerItemView root
 * and eleven children, including a background label and a detailed description text besides the
 * parts shared with the plain banner item. The inflate overloads create the layout and pass its
 * root to bind, the single place where children are found by id. bind checks the lookups one at a
 * time in a fixed order and throws a NullPointerException naming the first id not found, so a
 * returned binding has every field set. Fields are final and assigned only in the constructor.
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

public final class ViewBannerItemWithPopupBinding implements ViewBinding {
  /**
   * The root must be a BannerItemView, because bind casts the given view to that type before
   * constructing the binding.
   */
  @NonNull
  public final BannerItemView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Found by the background_label id; a layout without it cannot be bound.
   */
  @NonNull
  public final TextView backgroundLabel;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final ImageView placeholderBackground;

  /**
   * Found by the promotion_detailed_description id, checked after placeholder_background and
   * before promotion_image.
   */
  @NonNull
  public final TextView promotionDetailedDescription;

  @NonNull
  public final ImageView promotionImage;

  @NonNull
  public final TextView promotionName;

  @NonNull
  public final View separator;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  /**
   * Takes twelve views in the same order bind looks them up, and stores each unchanged.
   */
  public ViewBannerItemWithPopupBinding(@NonNull BannerItemView rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView backgroundLabel,
      @NonNull View clickableArea, @NonNull RelativeLayout imageContainer,
      @NonNull TextView moreInfo, @NonNull ImageView placeholderBackground,
      @NonNull TextView promotionDetailedDescription, @NonNull ImageView promotionImage,
      @NonNull TextView promotionName, @NonNull View separator,
      @NonNull ProgressViewWithAnimation viewGameProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backgroundLabel = backgroundLabel;
    this.clickableArea = clickableArea;
    this.imageContainer = imageContainer;
    this.moreInfo = moreInfo;
    this.placeholderBackground = placeholderBackground;
    this.promotionDetailedDescription = promotionDetailedDescription;
    this.promotionImage = promotionImage;
    this.promotionName = promotionName;
    this.separator = separator;
    this.viewGameProgress = viewGameProgress;
  }

  /**
   * Exposes the root as BannerItemView so banner-specific methods are callable without casting.
   */
  @Override
  @NonNull
  public BannerItemView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, leaving the root detached and without parent layout params.
   */
  @NonNull
  public static ViewBannerItemWithPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null since parent.addView is called on it.
   */
  @NonNull
  public static ViewBannerItemWithPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but false creates layout params for that parent without adding
    // the view yet.
    View root = inflater.inflate(R.layout.view_banner_item_with_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then resolves all eleven children from the new root.
    return bind(root);
  }

  /**
   * With eleven required ids, the first absent one in this order is the only one reported: for
   * example, if background_label and separator are both missing, the message names
   * background_label.
   */
  @NonNull
  public static ViewBannerItemWithPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.background_label;
      TextView backgroundLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLabel == null) {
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

      id = R.id.promotion_detailed_description;
      TextView promotionDetailedDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDetailedDescription == null) {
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

      // Constructed only after every lookup returned a view; the root cast is done here.
      return new ViewBannerItemWithPopupBinding((BannerItemView) rootView, actionButton,
          backgroundLabel, clickableArea, imageContainer, moreInfo, placeholderBackground,
          promotionDetailedDescription, promotionImage, promotionName, separator, viewGameProgress);
    }
    // Converts the id to its full package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
