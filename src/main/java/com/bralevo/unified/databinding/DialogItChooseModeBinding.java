/*
 * Holds direct references to the ten child views of the dialog_it_choose_mode layout: three icons,
 * two labels, a close button, a title, two LinearLayouts and a RelativeLayout, plus the
 * FrameLayout root. The inflate methods load that layout and pass the root to bind, which can also
 * be called directly on an existing view. bind looks up each id in turn and either builds the
 * instance from all ten views or throws NullPointerException naming the first id that was not
 * found.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Every field is final and non-null once construction through bind succeeds.
 */
public final class DialogItChooseModeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bonusLabel;

  @NonNull
  public final LinearLayout bonusMode;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView freeSpinsIcon;

  @NonNull
  public final ImageView gameBonusIcon;

  @NonNull
  public final ImageView realMoneyIcon;

  @NonNull
  public final TextView realMoneyLabel;

  @NonNull
  public final LinearLayout realMoneyMode;

  /**
   * A RelativeLayout child found by id; the binding's root is the separate FrameLayout held in
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public DialogItChooseModeBinding(@NonNull FrameLayout rootView, @NonNull TextView bonusLabel,
      @NonNull LinearLayout bonusMode, @NonNull Button closeButton, @NonNull TextView dialogTitle,
      @NonNull ImageView freeSpinsIcon, @NonNull ImageView gameBonusIcon,
      @NonNull ImageView realMoneyIcon, @NonNull TextView realMoneyLabel,
      @NonNull LinearLayout realMoneyMode, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bonusLabel = bonusLabel;
    this.bonusMode = bonusMode;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.freeSpinsIcon = freeSpinsIcon;
    this.gameBonusIcon = gameBonusIcon;
    this.realMoneyIcon = realMoneyIcon;
    this.realMoneyLabel = realMoneyLabel;
    this.realMoneyMode = realMoneyMode;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so parent is used only for
    // layout params unless attachToParent is true; then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_it_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItChooseModeBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves the failed id in place: if
      // bonusLabel and root_layout are both missing, the error names bonusLabel.
      id = R.id.bonusLabel;
      TextView bonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLabel == null) {
        break missingId;
      }

      id = R.id.bonusMode;
      LinearLayout bonusMode = ViewBindings.findChildViewById(rootView, id);
      if (bonusMode == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.freeSpinsIcon;
      ImageView freeSpinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeSpinsIcon == null) {
        break missingId;
      }

      id = R.id.gameBonusIcon;
      ImageView gameBonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameBonusIcon == null) {
        break missingId;
      }

      id = R.id.realMoneyIcon;
      ImageView realMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (realMoneyIcon == null) {
        break missingId;
      }

      id = R.id.realMoneyLabel;
      TextView realMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (realMoneyLabel == null) {
        break missingId;
      }

      id = R.id.realMoneyMode;
      LinearLayout realMoneyMode = ViewBindings.findChildViewById(rootView, id);
      if (realMoneyMode == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogItChooseModeBinding((FrameLayout) rootView, bonusLabel, bonusMode,
          closeButton, dialogTitle, freeSpinsIcon, gameBonusIcon, realMoneyIcon, realMoneyLabel,
          realMoneyMode, rootLayout);
    }
    // Converts the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
