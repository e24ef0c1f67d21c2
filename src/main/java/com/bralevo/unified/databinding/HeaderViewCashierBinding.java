/*
 * Wraps header_view_cashier, a FrameLayout root with one required child, header_cashier_view,
 * typed only as View. inflate builds the layout and passes it to bind. bind returns a binding, or
 * throws a NullPointerException naming header_cashier_view when that child is absent.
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

public final class HeaderViewCashierBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View headerCashierView;

  public HeaderViewCashierBinding(@NonNull FrameLayout rootView,
      @NonNull View headerCashierView) {
    this.rootView = rootView;
    this.headerCashierView = headerCashierView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static HeaderViewCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_view_cashier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewCashierBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.header_cashier_view;
      // Typed as plain View, so any widget carrying this ID is accepted.
      View headerCashierView = ViewBindings.findChildViewById(rootView, id);
      if (headerCashierView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing child is reported before a wrong root
      // type.
      return new HeaderViewCashierBinding((FrameLayout) rootView, headerCashierView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
