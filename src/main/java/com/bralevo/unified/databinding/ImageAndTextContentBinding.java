/*
 * Binds a layout that pairs an image area with a WebView inside a frame. inflate creates the tree
 * and passes its root to bind. bind collects four required children plus the root into the holder.
 * The root ConstraintLayout is exposed both as rootView and as contentHolder. A missing child
 * stops binding with an exception naming it.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ImageAndTextContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentHolder;

  @NonNull
  public final Space imageAreaBackground;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout messageHolder;

  @NonNull
  public final WebView textViewWebView;

  public ImageAndTextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentHolder, @NonNull Space imageAreaBackground,
      @NonNull ImageView imageView2, @NonNull FrameLayout messageHolder,
      @NonNull WebView textViewWebView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.imageAreaBackground = imageAreaBackground;
    this.imageView2 = imageView2;
    this.messageHolder = messageHolder;
    this.textViewWebView = textViewWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAndTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAndTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets a non-null parent supply layout params without adding the view; the
    // addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_and_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAndTextContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException before any
      // child is looked up.
      ConstraintLayout contentHolder = (ConstraintLayout) rootView;

      // Children are checked as image_area_background, imageView2, message_holder,
      // textViewWebView; with the last two missing, the message names message_holder.
      id = R.id.image_area_background;
      Space imageAreaBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageAreaBackground == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.message_holder;
      FrameLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.textViewWebView;
      WebView textViewWebView = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebView == null) {
        break missingId;
      }

      return new ImageAndTextContentBinding((ConstraintLayout) rootView, contentHolder,
          imageAreaBackground, imageView2, messageHolder, textViewWebView);
    }
    // id still holds the lookup that failed, since each assignment comes before its
    // findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
