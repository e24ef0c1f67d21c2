/*
 * Binds the regulations entry of the status bar: a LinearLayout root with an icon, a label and a
 * separator view. Every inflate path ends in bind, which casts the root and then looks up the
 * three children in a fixed order. Because of that order, the exception always names the first
 * missing child.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewTimeStatusBarRegulationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Shares the object held by rootView, because bind uses the root itself as the container.
   */
  @NonNull
  public final LinearLayout regulationContainer;

  @NonNull
  public final ImageView regulationIcon;

  @NonNull
  public final TextView regulationsLabel;

  /**
   * Typed only as View, so any view class under the separator id is accepted without a cast.
   */
  @NonNull
  public final View separator;

  public ViewTimeStatusBarRegulationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout regulationContainer, @NonNull ImageView regulationIcon,
      @NonNull TextView regulationsLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.regulationContainer = regulationContainer;
    this.regulationIcon = regulationIcon;
    this.regulationsLabel = regulationsLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarRegulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarRegulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation against parent, then an explicit addView when requested; a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.view_time_status_bar_regulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarRegulationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout regulationContainer = (LinearLayout) rootView;

      id = R.id.regulation_icon;
      ImageView regulationIcon = ViewBindings.findChildViewById(rootView, id);
      if (regulationIcon == null) {
        break missingId;
      }

      id = R.id.regulations_label;
      TextView regulationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (regulationsLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewTimeStatusBarRegulationsBinding((LinearLayout) rootView, regulationContainer,
          regulationIcon, regulationsLabel, separator);
    }
    // Builds the message from the resource name of the id left by the break. For example, it names
    // the separator id when the icon and label exist but the separator does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
