/*
 * Binds view_promotion_item, whose root is a PromotionView, to final fields for its arrow,
 * description area and divider, icon views, more-info button with its divider and text, pin icon,
 * placeholder background, name and description texts, and a ProgressViewWithAnimation. Both
 * inflate overloads lead to bind. bind resolves every child by id in declaration order. Fourteen
 * lookups must succeed, and one, icon_holder, is optional and may leave its field null. Any other
 * missing child ends bind with a NullPointerException naming that id, and no instance is built.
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
import com.bralevo.unified.promotions.PromotionView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewPromotionItemBinding implements ViewBinding {
  @NonNull
  public final PromotionView rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final RelativeLayout detailedDescriptionArea;

  @NonNull
  public final View detailedDescriptionDivider;

  @NonNull
  public final View iconContainer;

  /**
   * The only nullable field: bind stores whatever the icon_holder lookup returns without checking
   * it, so code using iconHolder must handle null.
   */
  @Nullable
  public final FrameLayout iconHolder;

  @NonNull
  public final RelativeLayout moreInfoBtn;

  @NonNull
  public final View moreInfoDivider;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final ImageView placeholderBackground;

  @NonNull
  public final TextView promotionDetailedDescription;

  @NonNull
  public final TextView promotionName;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  @NonNull
  public final ImageView viewPromotionIcon;

  /**
   * All arguments except iconHolder are annotated non-null; bind passes only views it has already
   * checked, apart from iconHolder.
   */
  public ViewPromotionItemBinding(@NonNull PromotionView rootView, @NonNull ImageView arrowNext,
      @NonNull RelativeLayout detailedDescriptionArea, @NonNull View detailedDescriptionDivider,
      @NonNull View iconContainer, @Nullable FrameLayout iconHolder,
      @NonNull RelativeLayout moreInfoBtn, @NonNull View moreInfoDivider,
      @NonNull TextView moreInfoText, @NonNull ImageView pinIcon,
      @NonNull ImageView placeholderBackground, @NonNull TextView promotionDetailedDescription,
      @NonNull TextView promotionName, @NonNull ProgressViewWithAnimation viewGameProgress,
      @NonNull ImageView viewPromotionIcon) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.detailedDescriptionArea = detailedDescriptionArea;
    this.detailedDescriptionDivider = detailedDescriptionDivider;
    this.iconContainer = iconContainer;
    this.iconHolder = iconHolder;
    this.moreInfoBtn = moreInfoBtn;
    this.moreInfoDivider = moreInfoDivider;
    this.moreInfoText = moreInfoText;
    this.pinIcon = pinIcon;
    this.placeholderBackground = placeholderBackground;
    this.promotionDetailedDescription = promotionDetailedDescription;
    this.promotionName = promotionName;
    this.viewGameProgress = viewGameProgress;
    this.viewPromotionIcon = viewPromotionIcon;
  }

  @Override
  @NonNull
  public PromotionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the PromotionView root, with layout params
    // from the parent when one is given. attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so when a check breaks out, id names the child that was
    // missing. The checks run in field order, so with both arrow_next and pin_icon absent,
    // arrow_next is reported.
    missingId: {
      id = R.id.arrow_next;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.detailed_description_area;
      RelativeLayout detailedDescriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionArea == null) {
        break missingId;
      }

      id = R.id.detailed_description_divider;
      View detailedDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.icon_container;
      View iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // No null check follows, so a layout without icon_holder still binds and the null is carried
      // into the holder.
      id = R.id.icon_holder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten right after the optional lookup, so icon_holder can never be the id
      // named in the error.
      id = R.id.more_info_btn;
      RelativeLayout moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      id = R.id.more_info_divider;
      View moreInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoDivider == null) {
        break missingId;
      }

      id = R.id.more_info_text;
      TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoText == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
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

      id = R.id.promotion_name;
      TextView promotionName = ViewBindings.findChildViewById(rootView, id);
      if (promotionName == null) {
        break missingId;
      }

      id = R.id.view_game_progress;
      ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgress == null) {
        break missingId;
      }

      id = R.id.view_promotion_icon;
      ImageView viewPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionIcon == null) {
        break missingId;
      }

      // Runs only after every required lookup passed. The root must be a PromotionView or the cast
      // throws ClassCastException.
      return new ViewPromotionItemBinding((PromotionView) rootView, arrowNext,
          detailedDescriptionArea, detailedDescriptionDivider, iconContainer, iconHolder,
          moreInfoBtn, moreInfoDivider, moreInfoText, pinIcon, placeholderBackground,
          promotionDetailedDescription, promotionName, viewGameProgress, viewPromotionIcon);
    }
    // Converts the failing id to its resource name, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
