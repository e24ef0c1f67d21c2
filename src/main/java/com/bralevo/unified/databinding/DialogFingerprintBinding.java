/*
 * Wraps the dialog_fingerprint layout: a LinearLayout root with twelve child views, namely three
 * LinearLayouts, two ImageViews, two TextViews, a ConstraintLayout, a ProgressBar and three
 * AppCompatTextViews. bind searches the root for each child by id in a fixed order and stops at
 * the first one that is absent, throwing with its resource name. Only when all twelve are found
 * does it construct the binding, and both inflate overloads reach bind after inflating.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DialogFingerprintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNeutralContainer;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView ivImagePositiveButton;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView neutralButton;

  @NonNull
  public final ConstraintLayout positiveButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitlePositiveButton;

  public DialogFingerprintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNeutralContainer, @NonNull LinearLayout buttonsContainer,
      @NonNull ImageView ivImagePositiveButton, @NonNull ImageView ivLogo,
      @NonNull TextView negativeButton, @NonNull TextView neutralButton,
      @NonNull ConstraintLayout positiveButton, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitlePositiveButton) {
    this.rootView = rootView;
    this.btnNeutralContainer = btnNeutralContainer;
    this.buttonsContainer = buttonsContainer;
    this.ivImagePositiveButton = ivImagePositiveButton;
    this.ivLogo = ivLogo;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTitlePositiveButton = tvTitlePositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root, and the parent is used only for
    // layout params until addView. addView fails with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerprintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out skips the constructor call. id keeps the last value assigned to it, which is
    // the id whose lookup returned null.
    missingId: {
      id = R.id.btn_neutral_container;
      LinearLayout btnNeutralContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutralContainer == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.iv_image_positive_button;
      ImageView ivImagePositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePositiveButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      TextView neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      ConstraintLayout positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_positive_button;
      AppCompatTextView tvTitlePositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePositiveButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here even though all twelve lookups succeeded.
      return new DialogFingerprintBinding((LinearLayout) rootView, btnNeutralContainer,
          buttonsContainer, ivImagePositiveButton, ivLogo, negativeButton, neutralButton,
          positiveButton, progressBar, rootLayout, tvMessage, tvTitle, tvTitlePositiveButton);
    }
    // For example, if only tv_message is absent, the nine earlier lookups pass, id is
    // R.id.tv_message, and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
