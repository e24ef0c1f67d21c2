/*
 * Gives typed access to the view_time_status_bar_time layout: a LinearLayout root that is also the
 * time container, an icon, a key label and a TimeTextView. The inflate overloads inflate the
 * layout, add it to the parent if asked, and pass the root to bind. bind looks up the three
 * children in a fixed order and builds the binding only once all are found.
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
import com.bralevo.unified.view.TimeTextView;

public final class ViewTimeStatusBarTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeKeyTextview;

  @NonNull
  public final TimeTextView timeTextview;

  public ViewTimeStatusBarTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timeContainer, @NonNull ImageView timeIcon,
      @NonNull TextView timeKeyTextview, @NonNull TimeTextView timeTextview) {
    this.rootView = rootView;
    this.timeContainer = timeContainer;
    this.timeIcon = timeIcon;
    this.timeKeyTextview = timeKeyTextview;
    this.timeTextview = timeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no parent-derived layout parameters for the root,
    // and nothing is attached; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_time_status_bar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // timeContainer is the root itself and is cast again in the constructor call, so rootView
      // and timeContainer refer to the same view.
      LinearLayout timeContainer = (LinearLayout) rootView;

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_key_textview;
      TextView timeKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeKeyTextview == null) {
        break missingId;
      }

      id = R.id.time_textview;
      // findChildViewById takes its return type from the assignment, so a view with this ID that
      // is not a TimeTextView throws ClassCastException here instead of taking the missing-ID
      // branch.
      TimeTextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      return new ViewTimeStatusBarTimeBinding((LinearLayout) rootView, timeContainer, timeIcon,
          timeKeyTextview, timeTextview);
    }
    // id holds the lookup that failed; for example, if the icon is found but the key label is not,
    // the message names time_key_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
