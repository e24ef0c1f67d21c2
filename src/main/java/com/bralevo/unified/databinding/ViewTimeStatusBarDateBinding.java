/*
 * Binds the date entry of the status bar, a LinearLayout holding an icon, a key label and a value
 * label. The inflate overloads create the layout detached, optionally add it to a parent, and then
 * call bind. bind looks up the three children in order and throws naming the first one missing.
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

public final class ViewTimeStatusBarDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and once for rootView.
   */
  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateKeyTextview;

  @NonNull
  public final TextView dateTextview;

  public ViewTimeStatusBarDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull ImageView dateIcon,
      @NonNull TextView dateKeyTextview, @NonNull TextView dateTextview) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dateIcon = dateIcon;
    this.dateKeyTextview = dateKeyTextview;
    this.dateTextview = dateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since parent.addView is called in that case.
    View root = inflater.inflate(R.layout.view_time_status_bar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout dateContainer = (LinearLayout) rootView;

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_key_textview;
      TextView dateKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateKeyTextview == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      return new ViewTimeStatusBarDateBinding((LinearLayout) rootView, dateContainer, dateIcon,
          dateKeyTextview, dateTextview);
    }
    // id holds whichever lookup broke out of the block, so the message names the first absent
    // view. For example, it names the date_icon id when the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
