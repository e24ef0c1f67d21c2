/*
 * Binds the view_app_configure layout: a LinearLayout root holding a text view and an icon image,
 * both required. inflate creates the tree and passes it to bind, which finds each child by id and
 * throws if either is absent, so a returned binding always has all three references set.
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

public final class ViewAppConfigureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appConfigureViewText;

  @NonNull
  public final ImageView icon;

  public ViewAppConfigureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appConfigureViewText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.appConfigureViewText = appConfigureViewText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_app_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppConfigureBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below can report which of the two ids was not
    // found.
    int id;
    missingId: {
      id = R.id.app_configure_view_text;
      TextView appConfigureViewText = ViewBindings.findChildViewById(rootView, id);
      if (appConfigureViewText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even when both children exist.
      return new ViewAppConfigureBinding((LinearLayout) rootView, appConfigureViewText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
