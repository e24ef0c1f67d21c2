/*
 * Wraps the menu_placeholder layout and holds its LinearLayout root and a single image view under
 * the menu_placeholder id. Inflating and binding both go through bind, which either returns a
 * binding with both references set or throws.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuPlaceholder;

  public MenuPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuPlaceholder) {
    this.rootView = rootView;
    this.menuPlaceholder = menuPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by inflate itself; addView below attaches it when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.menu_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_placeholder;
      ImageView menuPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaceholder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new MenuPlaceholderBinding((LinearLayout) rootView, menuPlaceholder);
    }
    // Only one lookup exists, so id here is always menu_placeholder and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
