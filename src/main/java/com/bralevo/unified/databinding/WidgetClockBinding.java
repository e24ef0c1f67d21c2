/*
 * Binds the widget_clock layout, which is inflated straight into a caller's parent, to its single
 * FlexboxLayout regulation bar container. inflate requires a non-null parent, inflates into it and
 * binds the parent as the root. bind builds the binding only if regulation_bar_container is found
 * under the root, and otherwise throws.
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

public final class WidgetClockBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FlexboxLayout regulationBarContainer;

  public WidgetClockBinding(@NonNull View rootView,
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
  public static WidgetClockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is attached to parent, and parent becomes the binding's root, so
    // getRoot returns the caller's ViewGroup rather than a new view.
    inflater.inflate(R.layout.widget_clock, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetClockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regulation_bar_container;
      // A view with this ID that is not a FlexboxLayout throws ClassCastException on assignment
      // instead of reaching the missing-ID branch.
      FlexboxLayout regulationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (regulationBarContainer == null) {
        break missingId;
      }

      return new WidgetClockBinding(rootView, regulationBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
