/*
 * Binds the view_update_main_content layout, which is inflated directly into a caller-supplied
 * parent, to a logo image and a nested update-frame binding. inflate requires a parent, inflates
 * into it and binds the parent itself. bind finds the logo, then the update_layout child, and
 * passes that child to ViewUpdateFrameContainerBinding.bind.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewUpdateMainContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final ViewUpdateFrameContainerBinding updateLayout;

  public ViewUpdateMainContentBinding(@NonNull View rootView, @NonNull ImageView logoImageview,
      @NonNull ViewUpdateFrameContainerBinding updateLayout) {
    this.rootView = rootView;
    this.logoImageview = logoImageview;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and parent is then bound as the
    // root, so getRoot returns the caller's own ViewGroup.
    inflater.inflate(R.layout.view_update_main_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUpdateMainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo_imageview;
      ImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.update_layout;
      View updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }
      // If a child inside update_layout is missing, ViewUpdateFrameContainerBinding.bind throws
      // with that child's ID, and the exception passes through this method unchanged.
      ViewUpdateFrameContainerBinding binding_updateLayout = ViewUpdateFrameContainerBinding.bind(updateLayout);

      return new ViewUpdateMainContentBinding(rootView, logoImageview, binding_updateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
