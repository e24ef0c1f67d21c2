/*
 * Binds header_view_delete_button, a FrameLayout root that serves as the delete button and holds
 * one inner view. bind reuses the root as deleteButton, finds delete_button_inner among its
 * descendants, and otherwise throws a NullPointerException carrying that resource name. inflate
 * builds the layout and hands it to bind.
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

public final class HeaderViewDeleteButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout deleteButton;

  @NonNull
  public final View deleteButtonInner;

  public HeaderViewDeleteButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout deleteButton, @NonNull View deleteButtonInner) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteButtonInner = deleteButtonInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewDeleteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewDeleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately, after inflating with false, keeps the binding's root the inflated
    // view. The parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.header_view_delete_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewDeleteButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // deleteButton is the root itself, so both fields refer to one view. A root that is not a
      // FrameLayout throws ClassCastException before the lookup.
      FrameLayout deleteButton = (FrameLayout) rootView;

      id = R.id.delete_button_inner;
      // Returns null when no view below the root has this ID, which leads to the break and the
      // error naming delete_button_inner.
      View deleteButtonInner = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonInner == null) {
        break missingId;
      }

      return new HeaderViewDeleteButtonBinding((FrameLayout) rootView, deleteButton,
          deleteButtonInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
