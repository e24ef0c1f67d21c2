/*
 * Binds the fragment_scope_dialog layout, whose LinearLayout root holds three required children.
 * inflate creates the tree, and bind looks up logo, progress and text by ID. It returns a binding
 * only when all three are found, and otherwise throws a NullPointerException that names the first
 * missing ID.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.TimerProgressView;

public final class FragmentScopeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TimerProgressView progress;

  @NonNull
  public final AppCompatTextView text;

  public FragmentScopeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull TimerProgressView progress,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.logo = logo;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScopeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScopeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; attaching,
    // when asked, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scope_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScopeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked in order logo, progress, text: with progress and text both absent, the message
      // names progress.
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress;
      TimerProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentScopeDialogBinding((LinearLayout) rootView, logo, progress, text);
    }
    // getResourceName gives the package:type/entry name of the failing id and throws
    // Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
