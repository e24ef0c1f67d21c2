/*
 * Binds header_view_login_button, a FrameLayout root containing one AppCompatButton. bind finds
 * that button by the ID header_login_textview, and throws a NullPointerException naming the ID
 * when it is absent. inflate builds the layout and routes it through bind.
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

public final class HeaderViewLoginButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed AppCompatButton, so a view with this ID of another class fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final AppCompatButton headerLoginTextview;

  public HeaderViewLoginButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton headerLoginTextview) {
    this.rootView = rootView;
    this.headerLoginTextview = headerLoginTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewLoginButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewLoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view. When attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.header_view_login_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewLoginButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.header_login_textview;
      AppCompatButton headerLoginTextview = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginTextview == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing button is reported before a root that is
      // not a FrameLayout.
      return new HeaderViewLoginButtonBinding((FrameLayout) rootView, headerLoginTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
