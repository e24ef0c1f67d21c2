/*
 * Binds header_view_close_button, whose root FrameLayout doubles as the close button and wraps one
 * inner view. bind takes the root as closeButton, searches below it for close_button_inner, and
 * throws a NullPointerException naming that ID if the inner view is absent. Both inflate overloads
 * end in bind.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HeaderViewCloseButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final View closeButtonInner;

  public HeaderViewCloseButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout closeButton, @NonNull View closeButtonInner) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonInner = closeButtonInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. The parent is
    // still used to build layout parameters.
    View root = inflater.inflate(R.layout.header_view_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewCloseButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // closeButton and rootView end up as the same object. A root that is not a FrameLayout fails
      // here with ClassCastException, before the lookup.
      FrameLayout closeButton = (FrameLayout) rootView;

      id = R.id.close_button_inner;
      // The search skips the root itself, so close_button_inner must be a descendant.
      View closeButtonInner = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonInner == null) {
        break missingId;
      }

      return new HeaderViewCloseButtonBinding((FrameLayout) rootView, closeButton, closeButtonInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
