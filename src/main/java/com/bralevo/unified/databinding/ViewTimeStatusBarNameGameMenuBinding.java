/*
 * Binds a layout whose root is a single TextView, so rootView and userNameGameMenu are always the
 * same object. No child lookups are made, so bind cannot fail with a missing-view error. It fails
 * only on a null view or on a root that is not a TextView.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class ViewTimeStatusBarNameGameMenuBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView userNameGameMenu;

  public ViewTimeStatusBarNameGameMenuBinding(@NonNull TextView rootView,
      @NonNull TextView userNameGameMenu) {
    this.rootView = rootView;
    this.userNameGameMenu = userNameGameMenu;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarNameGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarNameGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_time_status_bar_name_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarNameGameMenuBinding bind(@NonNull View rootView) {
    // The explicit check stands in for the missing-id path; with no lookups, this is the only null
    // failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView userNameGameMenu = (TextView) rootView;
    return new ViewTimeStatusBarNameGameMenuBinding((TextView) rootView, userNameGameMenu);
  }
}
