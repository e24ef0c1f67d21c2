/*
 * Binds the popup_message_layout, whose FrameLayout root holds three numbered buttons, an
 * EqualHorizontalLinearLayout holder, close and debug save buttons, two ConstraintLayouts and two
 * ViewStubs. inflate creates the tree detached, optionally adds it to the parent, and passes the
 * root to bind. bind looks up all ten children in a fixed order. An instance exists only when
 * every one was found; otherwise bind throws naming the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.EqualHorizontalLinearLayout;

public final class PopupMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ConstraintLayout buttonBackgroundLayout;

  /**
   * The view with id buttonsHolder must be an EqualHorizontalLinearLayout, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EqualHorizontalLinearLayout buttonsHolder;

  @NonNull
  public final Button close;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Button debugSaveButton;

  /**
   * Stored as a ViewStub. Once inflated, a ViewStub removes itself from its parent, so this field
   * keeps pointing at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub imageAndTextContent;

  /**
   * Same rule as the other stub: the binding holds the stub itself and does not inflate or choose
   * between the two.
   */
  @NonNull
  public final ViewStub imageOrTextContent;

  public PopupMessageLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3,
      @NonNull ConstraintLayout buttonBackgroundLayout,
      @NonNull EqualHorizontalLinearLayout buttonsHolder, @NonNull Button close,
      @NonNull ConstraintLayout constraint, @NonNull Button debugSaveButton,
      @NonNull ViewStub imageAndTextContent, @NonNull ViewStub imageOrTextContent) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonBackgroundLayout = buttonBackgroundLayout;
    this.buttonsHolder = buttonsHolder;
    this.close = close;
    this.constraint = constraint;
    this.debugSaveButton = debugSaveButton;
    this.imageAndTextContent = imageAndTextContent;
    this.imageOrTextContent = imageOrTextContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the FrameLayout root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static PopupMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order of lookups: button1, button2, button3, button_background_layout, buttonsHolder, close,
    // constraint, debug_save_button, image_and_text_content, image_or_text_content. The first null
    // result breaks out.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_background_layout;
      ConstraintLayout buttonBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonsHolder;
      EqualHorizontalLinearLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.debug_save_button;
      Button debugSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSaveButton == null) {
        break missingId;
      }

      // Because bind needs both stubs in place, calling it on a tree where a stub was already
      // inflated and removed fails at this lookup or the next.
      id = R.id.image_and_text_content;
      ViewStub imageAndTextContent = ViewBindings.findChildViewById(rootView, id);
      if (imageAndTextContent == null) {
        break missingId;
      }

      id = R.id.image_or_text_content;
      ViewStub imageOrTextContent = ViewBindings.findChildViewById(rootView, id);
      if (imageOrTextContent == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new PopupMessageLayoutBinding((FrameLayout) rootView, button1, button2, button3,
          buttonBackgroundLayout, buttonsHolder, close, constraint, debugSaveButton,
          imageAndTextContent, imageOrTextContent);
    }
    // If button3 and close are both missing, button3 comes first in the order, so the message
    // names button3 only.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
