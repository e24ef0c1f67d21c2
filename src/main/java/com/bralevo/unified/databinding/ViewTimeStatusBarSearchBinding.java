/*
 * Gives typed access to the root, search icon and search label of the view_time_status_bar_search
 * layout. Both inflate overloads end in bind, and bind can also take a root that was inflated
 * elsewhere. bind finds each child by resource ID and builds the binding only when every lookup
 * succeeds; otherwise it throws.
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

public final class ViewTimeStatusBarSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameHistoryGroup;

  @NonNull
  public final ImageView gameSearchIcon;

  @NonNull
  public final TextView gameSearchLabel;

  public ViewTimeStatusBarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameHistoryGroup, @NonNull ImageView gameSearchIcon,
      @NonNull TextView gameSearchLabel) {
    this.rootView = rootView;
    this.gameHistoryGroup = gameHistoryGroup;
    this.gameSearchIcon = gameSearchIcon;
    this.gameSearchLabel = gameSearchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while false keeps
    // it detached; the root is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_status_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as the history group, so gameHistoryGroup and rootView are the same
      // object. A root that is not a LinearLayout fails here with ClassCastException, before any
      // child lookup.
      LinearLayout gameHistoryGroup = (LinearLayout) rootView;

      id = R.id.game_search_icon;
      ImageView gameSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameSearchIcon == null) {
        break missingId;
      }

      id = R.id.game_search_label;
      TextView gameSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameSearchLabel == null) {
        break missingId;
      }

      return new ViewTimeStatusBarSearchBinding((LinearLayout) rootView, gameHistoryGroup,
          gameSearchIcon, gameSearchLabel);
    }
    // This is reached only through a break, so id still holds the first ID whose lookup returned
    // null, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
