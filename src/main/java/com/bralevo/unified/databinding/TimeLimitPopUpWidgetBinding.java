/*
 * Binds the time_limit_pop_up_widget layout to one object with a final field for each view. The
 * layout is a LinearLayout root with an image, a text, a spinner and two buttons. Both inflate
 * overloads end in bind, or a caller can pass an already inflated root straight to bind. bind
 * finds every required child before it builds anything, so a binding either holds all seven views
 * or is never created.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class TimeLimitPopUpWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView displayType;

  @NonNull
  public final Button extendBtn;

  @NonNull
  public final TextView popupText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Spinner spinnerTime;

  @NonNull
  public final Button toLobbyBtn;

  public TimeLimitPopUpWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView displayType,
      @NonNull Button extendBtn, @NonNull TextView popupText, @NonNull LinearLayout rootLayout,
      @NonNull Spinner spinnerTime, @NonNull Button toLobbyBtn) {
    this.rootView = rootView;
    this.displayType = displayType;
    this.extendBtn = extendBtn;
    this.popupText = popupText;
    this.rootLayout = rootLayout;
    this.spinnerTime = spinnerTime;
    this.toLobbyBtn = toLobbyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLimitPopUpWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLimitPopUpWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag fixed at false lets the inflater build layout params for
    // that parent without adding the view. The add happens just below, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.time_limit_pop_up_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLimitPopUpWidgetBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.display_type;
      ImageView displayType = ViewBindings.findChildViewById(rootView, id);
      if (displayType == null) {
        break missingId;
      }

      id = R.id.extend_btn;
      Button extendBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendBtn == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // rootLayout is rootView itself, cast rather than looked up, so both fields refer to one
      // view. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.spinner_time;
      Spinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      id = R.id.to_lobby_btn;
      Button toLobbyBtn = ViewBindings.findChildViewById(rootView, id);
      if (toLobbyBtn == null) {
        break missingId;
      }

      return new TimeLimitPopUpWidgetBinding((LinearLayout) rootView, displayType, extendBtn,
          popupText, rootLayout, spinnerTime, toLobbyBtn);
    }
    // The checks run in field order. If both extend_btn and spinner_time are absent, id still
    // holds extend_btn and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
