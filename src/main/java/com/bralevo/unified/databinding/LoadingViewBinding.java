/*
 * Gives typed access to the loading view layout: a logo image, a text view, a FrameLayout
 * container, a ProgressView and a second image, all under a ConstraintLayout root. The inflate
 * overloads inflate the layout and call bind. bind checks the five children in a fixed order and
 * throws with the name of the first id it cannot find; the resulting fields are final.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingScreenLogo;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ImageView progressViewGiff;

  public LoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingScreenLogo, @NonNull TextView loadingViewText,
      @NonNull FrameLayout progressContainer, @NonNull ProgressView progressView,
      @NonNull ImageView progressViewGiff) {
    this.rootView = rootView;
    this.loadingScreenLogo = loadingScreenLogo;
    this.loadingViewText = loadingViewText;
    this.progressContainer = progressContainer;
    this.progressView = progressView;
    this.progressViewGiff = progressViewGiff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind; callers that inflated without attaching add
    // this view to their own container.
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the explicit addView keeps the inflated root as the
    // view handed to bind, and throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order, so with both progress_view and progress_view_giff absent, the
    // exception reports progress_view only.
    missingId: {
      id = R.id.loading_screen_logo;
      ImageView loadingScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreenLogo == null) {
        break missingId;
      }

      id = R.id.loading_view_text;
      TextView loadingViewText = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progress_view_giff;
      ImageView progressViewGiff = ViewBindings.findChildViewById(rootView, id);
      if (progressViewGiff == null) {
        break missingId;
      }

      // The cast runs after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LoadingViewBinding((ConstraintLayout) rootView, loadingScreenLogo, loadingViewText,
          progressContainer, progressView, progressViewGiff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
