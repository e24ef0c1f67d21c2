/*
 * Gives typed access to the view_update_frame_container layout: a continue button, a download
 * button and an update text view under a LinearLayout root. Callers can inflate it through either
 * overload or bind an existing view. ViewUpdateMainContentBinding calls bind on its update_layout
 * child, so this class also serves as a nested binding. bind finds the three children in order and
 * throws on the first one that is missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewUpdateFrameContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final AppCompatTextView updateTextview;

  public ViewUpdateFrameContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatButton downloadButton,
      @NonNull AppCompatTextView updateTextview) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.downloadButton = downloadButton;
    this.updateTextview = updateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateFrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateFrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and false defers attachment to the explicit addView
    // below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_update_frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateFrameContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the status-bar bindings, the root is not cast before the lookups, so a missing
      // child is reported before the root's type is checked.
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.update_textview;
      AppCompatTextView updateTextview = ViewBindings.findChildViewById(rootView, id);
      if (updateTextview == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three children are found, so a root of
      // another type fails here with ClassCastException.
      return new ViewUpdateFrameContainerBinding((LinearLayout) rootView, continueButton,
          downloadButton, updateTextview);
    }
    // Reached only through a break; id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
