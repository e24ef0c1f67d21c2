/*
 * Binds the header menu-button layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind checks that the one required child exists and wraps the root and that child
 * in a holder with final fields. The root itself serves as the menu button, so rootView and
 * menuButton refer to the same FrameLayout.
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

public final class HeaderViewMenuButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with this id.
   */
  @NonNull
  public final FrameLayout menuButton;

  @NonNull
  public final View menuButtonInner;

  public HeaderViewMenuButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuButton, @NonNull View menuButtonInner) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.menuButtonInner = menuButtonInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params for the root
    // without adding it; attaching, when asked for, happens only in the next step.
    View root = inflater.inflate(R.layout.header_view_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewMenuButtonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the inflated root is not a FrameLayout, before any child lookup
    // runs.
    FrameLayout menuButton = (FrameLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      View menuButtonInner = ViewBindings.findChildViewById(rootView, id = R.id.menu_button_inner);
      if (menuButtonInner == null) {
        break missingId;
      }

      return new HeaderViewMenuButtonBinding((FrameLayout) rootView, menuButton, menuButtonInner);
    }
    // Reached only by the break, so id holds menu_button_inner; getResourceName turns it into a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
