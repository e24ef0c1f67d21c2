/*
 * Binds the header register-button layout. inflate creates the view tree and passes its root to
 * bind. bind requires one child button and returns a holder that exposes it alongside the root
 * FrameLayout. If the child is absent, binding stops with an exception naming its id, so the
 * holder never carries a null field.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HeaderViewRegisterButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton headerRegisterTextview;

  public HeaderViewRegisterButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton headerRegisterTextview) {
    this.rootView = rootView;
    this.headerRegisterTextview = headerRegisterTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewRegisterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewRegisterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so a non-null parent only supplies layout params; the view is added to
    // it below when attachToParent is true.
    View root = inflater.inflate(R.layout.header_view_register_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewRegisterButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it still names the view that could not
      // be found.
      id = R.id.header_register_textview;
      AppCompatButton headerRegisterTextview = ViewBindings.findChildViewById(rootView, id);
      if (headerRegisterTextview == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported ahead of a
      // root that is not a FrameLayout.
      return new HeaderViewRegisterButtonBinding((FrameLayout) rootView, headerRegisterTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
