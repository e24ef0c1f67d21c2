/*
 * Binds the toaster_message layout to typed final fields. Its RelativeLayout root holds a close
 * button, a debug save button, an overlay view, two text views and an image. Both inflate
 * overloads lead to bind, which looks up each required child by id and builds the binding only
 * once all of them are found. The close button, image and text fields use the project's own view
 * classes, so the layout's elements must be of those types for the lookups to succeed.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.dialogs.toaster.ToasterImageView;
import com.bralevo.unified.view.StickyButton;
import com.bralevo.unified.view.ToasterTextView;

public final class ToasterMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StickyButton closeButton;

  @NonNull
  public final Button debugSaveButton;

  @NonNull
  public final View postponedOverlay;

  @NonNull
  public final TextView readMoreTextView;

  @NonNull
  public final RelativeLayout toasterHolder;

  @NonNull
  public final ToasterImageView toasterImage;

  @NonNull
  public final ToasterTextView toasterText;

  public ToasterMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyButton closeButton, @NonNull Button debugSaveButton,
      @NonNull View postponedOverlay, @NonNull TextView readMoreTextView,
      @NonNull RelativeLayout toasterHolder, @NonNull ToasterImageView toasterImage,
      @NonNull ToasterTextView toasterText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.debugSaveButton = debugSaveButton;
    this.postponedOverlay = postponedOverlay;
    this.readMoreTextView = readMoreTextView;
    this.toasterHolder = toasterHolder;
    this.toasterImage = toasterImage;
    this.toasterText = toasterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToasterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is left detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToasterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toaster_message, parent, false);
    // If attachToParent is true, parent must be non-null, because it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToasterMessageBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      // findChildViewById is generic, so the result is cast to StickyButton at this assignment. A
      // view of another class under close_button throws ClassCastException instead of taking the
      // missing-view path.
      StickyButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.debug_save_button;
      Button debugSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSaveButton == null) {
        break missingId;
      }

      id = R.id.postponed_overlay;
      // postponedOverlay is kept as a plain View, so any view class under postponed_overlay passes
      // the lookup.
      View postponedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (postponedOverlay == null) {
        break missingId;
      }

      id = R.id.readMoreTextView;
      TextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      // toasterHolder is the root itself cast to RelativeLayout, so it and rootView are the same
      // view and no lookup can fail for it.
      RelativeLayout toasterHolder = (RelativeLayout) rootView;

      id = R.id.toaster_image;
      ToasterImageView toasterImage = ViewBindings.findChildViewById(rootView, id);
      if (toasterImage == null) {
        break missingId;
      }

      id = R.id.toaster_text;
      ToasterTextView toasterText = ViewBindings.findChildViewById(rootView, id);
      if (toasterText == null) {
        break missingId;
      }

      return new ToasterMessageBinding((RelativeLayout) rootView, closeButton, debugSaveButton,
          postponedOverlay, readMoreTextView, toasterHolder, toasterImage, toasterText);
    }
    // getResourceName turns the integer id back into its package-qualified resource name. For
    // example, a missing toaster_text gives a message ending in that id's full name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
