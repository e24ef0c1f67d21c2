/*
 * Binds the view_category_header_layout4 layout, a RelativeLayout root with one required Button
 * found by the more id. Inflating creates the layout and forwards its root to bind. bind throws a
 * NullPointerException naming the id when the button is absent.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewCategoryHeaderLayout4Binding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout root must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button more;

  public ViewCategoryHeaderLayout4Binding(@NonNull RelativeLayout rootView, @NonNull Button more) {
    this.rootView = rootView;
    this.more = more;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params.
   */
  @NonNull
  public static ViewCategoryHeaderLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is used for addView.
   */
  @NonNull
  public static ViewCategoryHeaderLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; the view is attached below if requested.
    View root = inflater.inflate(R.layout.view_category_header_layout4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only possible failure is a missing more button, reported by its
   * resource name.
   */
  @NonNull
  public static ViewCategoryHeaderLayout4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.more;
      Button more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The root cast runs only after the button was found.
      return new ViewCategoryHeaderLayout4Binding((RelativeLayout) rootView, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
