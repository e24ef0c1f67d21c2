/*
 * Wraps the inflated settings row, whose root must be a LinearLayout. inflate creates the view and
 * then bind wraps it; bind also works alone on a view already inflated.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

/**
 * Binding for settings_item_view, the row included by the game management settings screens. Only its
 * root is bound.
 */
public final class SettingsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsItemViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching and added by hand afterwards. This way the view passed
    // to bind is the row itself and not the parent. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.settings_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new SettingsItemViewBinding((LinearLayout) rootView);
  }
}
