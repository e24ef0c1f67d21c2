/*
 * Attaches the time status bar layout's content directly under a caller-supplied parent and
 * exposes its flexbox container. Unlike the detached bindings, the binding's root here is the
 * parent itself, and this class offers no inflate path that leaves the content unattached.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.bralevo.unified.R;

public final class ViewTimeStatusBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FlexboxLayout regulationBarContainer;

  public ViewTimeStatusBarBinding(@NonNull View rootView,
      @NonNull FlexboxLayout regulationBarContainer) {
    this.rootView = rootView;
    this.regulationBarContainer = regulationBarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent before inflating, since the inflated content is
    // always attached and needs a parent to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind then
    // searches parent rather than the returned view.
    inflater.inflate(R.layout.view_time_status_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTimeStatusBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regulation_bar_container;
      FlexboxLayout regulationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (regulationBarContainer == null) {
        break missingId;
      }

      return new ViewTimeStatusBarBinding(rootView, regulationBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
