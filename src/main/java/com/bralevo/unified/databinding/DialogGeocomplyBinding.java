/*
 * Holds direct references to the views of the dialog_geocomply layout so callers need no repeated
 * id lookups. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each child
 * by id in a fixed order and builds the instance once every required view is found; otherwise it
 * throws, naming the first missing id. The root must be a FrameLayout, and linearLayout3 is the
 * single view allowed to be absent.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * All fields are final and set once in the constructor, so binding a different view tree needs a
 * new instance.
 */
public final class DialogGeocomplyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkStatusImageView;

  @NonNull
  public final LinearLayout checkStatusLayout;

  @NonNull
  public final TextView checkStatusTextView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * May be null: bind stores whatever the lookup returns for this id without checking it, so
   * callers must test it before use.
   */
  @Nullable
  public final LinearLayout linearLayout3;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  public DialogGeocomplyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkStatusImageView, @NonNull LinearLayout checkStatusLayout,
      @NonNull TextView checkStatusTextView, @NonNull AppCompatTextView descriptionTextView,
      @NonNull ConstraintLayout dialogLayout, @Nullable LinearLayout linearLayout3,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.checkStatusImageView = checkStatusImageView;
    this.checkStatusLayout = checkStatusLayout;
    this.checkStatusTextView = checkStatusTextView;
    this.descriptionTextView = descriptionTextView;
    this.dialogLayout = dialogLayout;
    this.linearLayout3 = linearLayout3;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeocomplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeocomplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params,
    // while the add happens below only when requested; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_geocomply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeocomplyBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first one checked: with checkStatusLayout and titleTextView both absent, the message names
      // checkStatusLayout.
      id = R.id.checkStatusImageView;
      ImageView checkStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusImageView == null) {
        break missingId;
      }

      id = R.id.checkStatusLayout;
      LinearLayout checkStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusLayout == null) {
        break missingId;
      }

      id = R.id.checkStatusTextView;
      TextView checkStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // No null check here, unlike the other lookups: a missing linearLayout3 neither stops the
      // binding nor raises an error.
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogGeocomplyBinding((FrameLayout) rootView, checkStatusImageView,
          checkStatusLayout, checkStatusTextView, descriptionTextView, dialogLayout, linearLayout3,
          negativeButton, positiveButton, titleTextView);
    }
    // Reached only after a break, so id still holds the failed lookup; getResourceName turns that
    // integer into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
