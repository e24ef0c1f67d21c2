/*
 * Gives typed access to the view_time_status_bar_timer layout: a LinearLayout root that doubles as
 * the timer container, an icon, a key label and a SessionTimeTextView. Both inflate overloads
 * inflate the layout, attach it only on request, and pass the root to bind. bind resolves the
 * children by ID in declaration order and stops at the first missing one, which it reports in a
 * NullPointerException.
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
import com.bralevo.unified.view.SessionTimeTextView;

public final class ViewTimeStatusBarTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timerKeyTextview;

  @NonNull
  public final SessionTimeTextView timerTextView;

  public ViewTimeStatusBarTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timerContainer, @NonNull ImageView timerIcon,
      @NonNull TextView timerKeyTextview, @NonNull SessionTimeTextView timerTextView) {
    this.rootView = rootView;
    this.timerContainer = timerContainer;
    this.timerIcon = timerIcon;
    this.timerKeyTextview = timerKeyTextview;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment happens on the next lines, so
    // the root is added at most once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_status_bar_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // timerContainer and rootView are the same LinearLayout, and a root of another type fails
      // with ClassCastException before the icon lookup.
      LinearLayout timerContainer = (LinearLayout) rootView;

      id = R.id.timer_icon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timer_key_textview;
      TextView timerKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (timerKeyTextview == null) {
        break missingId;
      }

      id = R.id.timer_text_view;
      // The result is cast to SessionTimeTextView on assignment, so a different view type under
      // timer_text_view throws ClassCastException rather than being treated as missing.
      SessionTimeTextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      return new ViewTimeStatusBarTimerBinding((LinearLayout) rootView, timerContainer, timerIcon,
          timerKeyTextview, timerTextView);
    }
    // id keeps the last ID tried, which is the one that was not found; getResourceName turns it
    // into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
