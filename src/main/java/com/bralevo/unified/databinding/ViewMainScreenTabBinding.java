/*
 * Wraps the view_main_screen_tab layout in a typed holder whose root is a MainScreenTabView, with
 * a separator View and a TextView under the platform id android.R.id.text1. The inflate overloads
 * hand the inflated tree to bind, which finds both children in order, casts the root and builds
 * the holder.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.withtabs.MainScreenTabView;

public final class ViewMainScreenTabBinding implements ViewBinding {
  @NonNull
  public final MainScreenTabView rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView text1;

  public ViewMainScreenTabBinding(@NonNull MainScreenTabView rootView, @NonNull View separator,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.separator = separator;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public MainScreenTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainScreenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_screen_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainScreenTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The text view uses the framework id, not one from the app's R class, so the layout must
      // declare it as @android:id/text1 for this lookup to succeed.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // If the layout root is not a MainScreenTabView, the cast throws ClassCastException, even
      // though both children were found.
      return new ViewMainScreenTabBinding((MainScreenTabView) rootView, separator, text1);
    }
    // getResourceName yields the full package:type/entry form, so a missing text view is reported
    // under the android package rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
