/*
 * Binds the net position entry of the status bar, a LinearLayout root holding a plain label and a
 * NetPositionTextView from the nativeclient package. The inflate overloads inflate detached,
 * attach on request, and then call bind. bind checks both children in order and throws naming the
 * first one absent.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.nativeclient.view.NetPositionTextView;
import com.bralevo.unified.R;

public final class ViewTimeStatusBarNetPositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout netPositionGroup;

  @NonNull
  public final TextView netPositionLabel;

  @NonNull
  public final NetPositionTextView netPositionText;

  public ViewTimeStatusBarNetPositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout netPositionGroup, @NonNull TextView netPositionLabel,
      @NonNull NetPositionTextView netPositionText) {
    this.rootView = rootView;
    this.netPositionGroup = netPositionGroup;
    this.netPositionLabel = netPositionLabel;
    this.netPositionText = netPositionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarNetPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarNetPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it is then used for addView.
    View root = inflater.inflate(R.layout.view_time_status_bar_net_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarNetPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout netPositionGroup = (LinearLayout) rootView;

      id = R.id.net_position_label;
      TextView netPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (netPositionLabel == null) {
        break missingId;
      }

      id = R.id.net_position_text;
      // The generic lookup assigns straight to NetPositionTextView. A different view type under
      // this id throws ClassCastException here instead of reaching the missing-id path.
      NetPositionTextView netPositionText = ViewBindings.findChildViewById(rootView, id);
      if (netPositionText == null) {
        break missingId;
      }

      return new ViewTimeStatusBarNetPositionBinding((LinearLayout) rootView, netPositionGroup,
          netPositionLabel, netPositionText);
    }
    // id still holds the failed lookup, for example net_position_text when only the label exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
