/*
 * Binds header_view_back_button, whose root FrameLayout is itself the back button and holds one
 * inner view. bind takes the root as backButton, looks up back_button_inner beneath it, and throws
 * a NullPointerException naming that ID when it is absent. inflate creates the layout and routes
 * it through bind.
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

public final class HeaderViewBackButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final View backButtonInner;

  public HeaderViewBackButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backButton, @NonNull View backButtonInner) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonInner = backButtonInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is done separately so
    // that root stays the returned view.
    View root = inflater.inflate(R.layout.header_view_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBackButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // backButton and rootView are the same object. The cast throws ClassCastException before any
      // lookup if the root is not a FrameLayout.
      FrameLayout backButton = (FrameLayout) rootView;

      id = R.id.back_button_inner;
      // Only views below the root are searched, so the root itself cannot satisfy this ID.
      View backButtonInner = ViewBindings.findChildViewById(rootView, id);
      if (backButtonInner == null) {
        break missingId;
      }

      return new HeaderViewBackButtonBinding((FrameLayout) rootView, backButton, backButtonInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
