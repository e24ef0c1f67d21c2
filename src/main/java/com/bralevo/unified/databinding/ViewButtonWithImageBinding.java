/*
 * Binds views of the view_button_with_image layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. inflate adds the layout children to
 * parent and then binds parent itself, so the binding root is the parent view. bind finds the left
 * icon, right icon and centre text by id and throws a NullPointerException naming the first one
 * not found.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewButtonWithImageBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout children were placed in,
   * not a view from the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView textCenter;

  public ViewButtonWithImageBinding(@NonNull View rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TextView textCenter) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.textCenter = textCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: a null parent throws NullPointerException with the message parent before
   * anything is inflated.
   */
  @NonNull
  public static ViewButtonWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout children directly to
    // parent, so each call adds another set of them.
    inflater.inflate(R.layout.view_button_with_image, parent);
    // parent, not the inflated view, is bound, so lookups run under parent.
    return bind(parent);
  }

  /**
   * Checks icon_left, then icon_right, then text_center; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static ViewButtonWithImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.text_center;
      TextView textCenter = ViewBindings.findChildViewById(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View type can act as the container.
      return new ViewButtonWithImageBinding(rootView, iconLeft, iconRight, textCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
