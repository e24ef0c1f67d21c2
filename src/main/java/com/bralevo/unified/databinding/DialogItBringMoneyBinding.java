/*
 * Holds direct references to the thirteen child views of the dialog_it_bring_money layout, among
 * them a SeekBar, two Buttons and several TextViews, plus its FrameLayout root. Both inflate
 * methods inflate that layout and hand the root to bind, which may also be called directly on a
 * view inflated elsewhere. bind resolves each child id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. No field here is optional, so once bind
 * returns, none of the bound views is null.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Fields are final and assigned once by the constructor, so an instance stays tied to the view
 * tree it was built from.
 */
public final class DialogItBringMoneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView alreadyBrought;

  @NonNull
  public final TextView balanceLabel;

  /**
   * A child FrameLayout found by id, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final FrameLayout bringToGameContainer;

  @NonNull
  public final TextView bringToGameLabel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView codeDate;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView lastParticipationCode;

  @NonNull
  public final ImageView modeIcon;

  /**
   * A child LinearLayout found by id, not the root itself; getRoot returns rootView instead.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView yourBalance;

  public DialogItBringMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alreadyBrought, @NonNull TextView balanceLabel,
      @NonNull FrameLayout bringToGameContainer, @NonNull TextView bringToGameLabel,
      @NonNull Button cancelButton, @NonNull TextView codeDate, @NonNull Button confirmButton,
      @NonNull TextView dialogTitle, @NonNull TextView lastParticipationCode,
      @NonNull ImageView modeIcon, @NonNull LinearLayout rootLayout, @NonNull SeekBar seekBar,
      @NonNull TextView yourBalance) {
    this.rootView = rootView;
    this.alreadyBrought = alreadyBrought;
    this.balanceLabel = balanceLabel;
    this.bringToGameContainer = bringToGameContainer;
    this.bringToGameLabel = bringToGameLabel;
    this.cancelButton = cancelButton;
    this.codeDate = codeDate;
    this.confirmButton = confirmButton;
    this.dialogTitle = dialogTitle;
    this.lastParticipationCode = lastParticipationCode;
    this.modeIcon = modeIcon;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.yourBalance = yourBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItBringMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItBringMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; the view is added below only when
    // attachToParent is true, and in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_it_bring_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItBringMoneyBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure: if cancel_button and seekBar are
      // both missing, the exception names cancel_button and seekBar is never looked up.
      id = R.id.alreadyBrought;
      TextView alreadyBrought = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBrought == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.bringToGameContainer;
      FrameLayout bringToGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bringToGameContainer == null) {
        break missingId;
      }

      id = R.id.bring_to_game_label;
      TextView bringToGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bringToGameLabel == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.codeDate;
      TextView codeDate = ViewBindings.findChildViewById(rootView, id);
      if (codeDate == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.lastParticipationCode;
      TextView lastParticipationCode = ViewBindings.findChildViewById(rootView, id);
      if (lastParticipationCode == null) {
        break missingId;
      }

      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.yourBalance;
      TextView yourBalance = ViewBindings.findChildViewById(rootView, id);
      if (yourBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout, even when
      // every child was found.
      return new DialogItBringMoneyBinding((FrameLayout) rootView, alreadyBrought, balanceLabel,
          bringToGameContainer, bringToGameLabel, cancelButton, codeDate, confirmButton, dialogTitle,
          lastParticipationCode, modeIcon, rootLayout, seekBar, yourBalance);
    }
    // Only a break reaches this point, so id still holds the lookup that failed; its resource
    // name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
