/*
 * Wraps fragment_age_verification_dialog, a FrameLayout root holding two close buttons and a
 * FragmentContainerView, as typed final fields. Inflating passes the new root to bind, which
 * requires all three views and throws, naming the first missing ID, before the constructor is
 * reached.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class FragmentAgeVerificationDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnCloseDev;

  /**
   * Found and held only as a view; nothing here adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView container;

  public FragmentAgeVerificationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnCloseDev,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseDev = btnCloseDev;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the inflated root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_age_verification_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeVerificationDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_dev;
      AppCompatButton btnCloseDev = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDev == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and happens only after all three lookups succeed.
      return new FragmentAgeVerificationDialogBinding((FrameLayout) rootView, btnClose,
          btnCloseDev, container);
    }
    // For example, if container is absent, both buttons are found, id stays R.id.container, and
    // the message ends with a name of the form package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
