/*
 * Wraps the top_panel_container layout, whose root is a single FrameLayout, so callers get that
 * root both as rootView and as container. With no child views to find, bind comes down to a null
 * check and a cast.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class TopPanelContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public TopPanelContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPanelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPanelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. The view is attached by the
    // addView below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.top_panel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPanelContainerBinding bind(@NonNull View rootView) {
    // Fails fast, with the parameter name as the message, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root view itself, not a separate child. A root of another type throws
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new TopPanelContainerBinding((FrameLayout) rootView, container);
  }
}
