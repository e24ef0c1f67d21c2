/*
 * Binds the activity_dynamic_error layout, whose root is a GradientBackgroundLayout holding an
 * image view and a text view. inflate always passes the new tree to bind. bind fetches the image
 * first and the text second; the first one missing stops the lookups, and its resource name goes
 * into the thrown NullPointerException.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.GradientBackgroundLayout;

public final class ActivityDynamicErrorBinding implements ViewBinding {
  @NonNull
  public final GradientBackgroundLayout rootView;

  @NonNull
  public final ImageView fragmentJsonerrorLogo;

  @NonNull
  public final TextView fragmentJsonerrorTvInfo;

  public ActivityDynamicErrorBinding(@NonNull GradientBackgroundLayout rootView,
      @NonNull ImageView fragmentJsonerrorLogo, @NonNull TextView fragmentJsonerrorTvInfo) {
    this.rootView = rootView;
    this.fragmentJsonerrorLogo = fragmentJsonerrorLogo;
    this.fragmentJsonerrorTvInfo = fragmentJsonerrorTvInfo;
  }

  @Override
  @NonNull
  public GradientBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the view is added exactly once, by
    // the addView below. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicErrorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and lands on the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.fragment_jsonerror_logo;
      ImageView fragmentJsonerrorLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentJsonerrorLogo == null) {
        break missingId;
      }

      id = R.id.fragment_jsonerror_tv_info;
      TextView fragmentJsonerrorTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentJsonerrorTvInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a
      // GradientBackgroundLayout.
      return new ActivityDynamicErrorBinding((GradientBackgroundLayout) rootView,
          fragmentJsonerrorLogo, fragmentJsonerrorTvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
