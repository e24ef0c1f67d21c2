/*
 * Binds the header search layout. inflate builds the tree and hands its root to bind. bind
 * requires a single ImageView child and pairs it with the root FrameLayout in the returned holder.
 * A missing child aborts binding with a NullPointerException naming the absent id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HeaderViewSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView headerSearchButton;

  public HeaderViewSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headerSearchButton) {
    this.rootView = rootView;
    this.headerSearchButton = headerSearchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params here without the view being attached; attaching is
    // done only by the addView call when requested.
    View root = inflater.inflate(R.layout.header_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.header_search_button;
      ImageView headerSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchButton == null) {
        break missingId;
      }

      return new HeaderViewSearchBinding((FrameLayout) rootView, headerSearchButton);
    }
    // getResourceName gives the package-qualified name, so the message reads "Missing required
    // view with ID: <package>:id/header_search_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
