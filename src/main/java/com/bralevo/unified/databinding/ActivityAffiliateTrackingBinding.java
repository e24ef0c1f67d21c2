/*
 * Holds typed references to the views of the activity_affiliate_tracking layout. inflate builds
 * the view tree and passes it to bind, which wraps the root. The layout's single named view is the
 * root itself, so both fields point at the same RelativeLayout.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class ActivityAffiliateTrackingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAffiliateTracking;

  public ActivityAffiliateTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAffiliateTracking) {
    this.rootView = rootView;
    this.activityAffiliateTracking = activityAffiliateTracking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAffiliateTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAffiliateTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters, while the add is
    // done by hand below. attachToParent true therefore needs a non-null parent, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_affiliate_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAffiliateTrackingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a RelativeLayout.
    RelativeLayout activityAffiliateTracking = (RelativeLayout) rootView;

    return new ActivityAffiliateTrackingBinding((RelativeLayout) rootView,
        activityAffiliateTracking);
  }
}
