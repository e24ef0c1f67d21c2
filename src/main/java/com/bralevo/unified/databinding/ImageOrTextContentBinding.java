/*
 * Binds a layout with an image view and a WebView inside a frame. inflate builds the tree and
 * passes its root to bind. bind requires three children and returns them with the root. The root
 * ConstraintLayout is exposed both as rootView and as contentHolder. The first missing child ends
 * binding with an exception naming its id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ImageOrTextContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentHolder;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout messageHolder;

  @NonNull
  public final WebView textViewWebView;

  public ImageOrTextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentHolder, @NonNull ImageView imageView2,
      @NonNull FrameLayout messageHolder, @NonNull WebView textViewWebView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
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
  public static ImageOrTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOrTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params only; attaching happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.image_or_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOrTextContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout contentHolder = (ConstraintLayout) rootView;

      // Lookups run as imageView2, message_holder, textViewWebView; if imageView2 and
      // textViewWebView are both absent, the message names imageView2.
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

      return new ImageOrTextContentBinding((ConstraintLayout) rootView, contentHolder, imageView2,
          messageHolder, textViewWebView);
    }
    // Only the break path gets here, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
