/*
 * Binds the sort dialog layout: a FrameLayout root with five required children, among them an
 * AdjustableScrollView from this app's view package. inflate reads R.layout.dialog_sort and passes
 * the root to bind. bind looks up background, button_apply, container_sorting, label and scroll in
 * that order and constructs the binding only when all are found. A missing child makes bind throw,
 * naming the first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.AdjustableScrollView;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final AppCompatButton buttonApply;

  @NonNull
  public final LinearLayout containerSorting;

  @NonNull
  public final TextView label;

  @NonNull
  public final AdjustableScrollView scroll;

  public DialogSortBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background,
      @NonNull AppCompatButton buttonApply, @NonNull LinearLayout containerSorting,
      @NonNull TextView label, @NonNull AdjustableScrollView scroll) {
    this.rootView = rootView;
    this.background = background;
    this.buttonApply = buttonApply;
    this.containerSorting = containerSorting;
    this.label = label;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the flag is applied through parent.addView instead,
    // so the returned root is the inflated view rather than parent.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView only after all lookups, so a root of the wrong type is reported by
   * ClassCastException at construction, while a missing child is reported by the
   * NullPointerException below.
   */
  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_apply;
      AppCompatButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.container_sorting;
      LinearLayout containerSorting = ViewBindings.findChildViewById(rootView, id);
      if (containerSorting == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.scroll;
      AdjustableScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new DialogSortBinding((FrameLayout) rootView, background, buttonApply,
          containerSorting, label, scroll);
    }
    // Example: with background present but button_apply missing, id equals R.id.button_apply at
    // the break, and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
