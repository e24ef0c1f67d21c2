/*
 * Gives typed access to the login timer panel layout, whose LinearLayout root holds three images,
 * two separator views and two text views. The inflate overloads pass the inflated root to bind.
 * bind looks the seven children up by id in order and throws on the first one missing. The root is
 * exposed twice, as rootView and as llLoginTimerPanel.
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

public final class LoginTimerPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClockTime;

  @NonNull
  public final ImageView ivDga;

  @NonNull
  public final ImageView ivLoginTimer;

  /**
   * Same object as rootView; it comes from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llLoginTimerPanel;

  /**
   * The separators are typed as plain View, so any view class with these ids is accepted.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvLoginTimer;

  public LoginTimerPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClockTime,
      @NonNull ImageView ivDga, @NonNull ImageView ivLoginTimer,
      @NonNull LinearLayout llLoginTimerPanel, @NonNull View separator1, @NonNull View separator2,
      @NonNull TextView tvClockTime, @NonNull TextView tvLoginTimer) {
    this.rootView = rootView;
    this.ivClockTime = ivClockTime;
    this.ivDga = ivDga;
    this.ivLoginTimer = ivLoginTimer;
    this.llLoginTimerPanel = llLoginTimerPanel;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tvClockTime = tvClockTime;
    this.tvLoginTimer = tvLoginTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTimerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTimerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches through addView instead, so bind receives the layout
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.login_timer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTimerPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break reaches the throw with id left at the failed lookup; if only tv_login_timer is
    // missing, the six lookups before it succeed and the message names tv_login_timer.
    missingId: {
      id = R.id.iv_clock_time;
      ImageView ivClockTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClockTime == null) {
        break missingId;
      }

      id = R.id.iv_dga;
      ImageView ivDga = ViewBindings.findChildViewById(rootView, id);
      if (ivDga == null) {
        break missingId;
      }

      id = R.id.iv_login_timer;
      ImageView ivLoginTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTimer == null) {
        break missingId;
      }

      // The panel is the root itself, so this step needs no id and cannot break out; a root that
      // is not a LinearLayout fails here with ClassCastException, before the separators are
      // searched.
      LinearLayout llLoginTimerPanel = (LinearLayout) rootView;

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tv_clock_time;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_login_timer;
      TextView tvLoginTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTimer == null) {
        break missingId;
      }

      return new LoginTimerPanelBinding((LinearLayout) rootView, ivClockTime, ivDga, ivLoginTimer,
          llLoginTimerPanel, separator1, separator2, tvClockTime, tvLoginTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
