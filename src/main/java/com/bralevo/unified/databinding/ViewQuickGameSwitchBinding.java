/*
 * Binds view_quick_game_switch, whose root is a QuickGameSwitchView, to its close ImageView,
 * dimmed View, next and previous SwipeActionView and tip TextView. inflate builds the tree,
 * optionally attaches it, and then calls bind. bind requires all five children and throws a
 * NullPointerException naming the first one missing. Fields are final and filled only through the
 * constructor.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.game.quickswitch.QuickGameSwitchView;
import com.bralevo.unified.view.SwipeActionView;

public final class ViewQuickGameSwitchBinding implements ViewBinding {
  @NonNull
  public final QuickGameSwitchView rootView;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final View dimmedview;

  /**
   * nextSwipeView and previousSwipeView share a type and are told apart only by their ids in bind.
   */
  @NonNull
  public final SwipeActionView nextSwipeView;

  @NonNull
  public final SwipeActionView previousSwipeView;

  @NonNull
  public final TextView tipTextview;

  public ViewQuickGameSwitchBinding(@NonNull QuickGameSwitchView rootView,
      @NonNull ImageView closeImageview, @NonNull View dimmedview,
      @NonNull SwipeActionView nextSwipeView, @NonNull SwipeActionView previousSwipeView,
      @NonNull TextView tipTextview) {
    this.rootView = rootView;
    this.closeImageview = closeImageview;
    this.dimmedview = dimmedview;
    this.nextSwipeView = nextSwipeView;
    this.previousSwipeView = previousSwipeView;
    this.tipTextview = tipTextview;
  }

  @Override
  @NonNull
  public QuickGameSwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickGameSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickGameSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_quick_game_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickGameSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order close, dimmed, next, previous, tip; the first null one is the one
    // reported.
    missingId: {
      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.dimmedview;
      View dimmedview = ViewBindings.findChildViewById(rootView, id);
      if (dimmedview == null) {
        break missingId;
      }

      id = R.id.next_swipe_view;
      SwipeActionView nextSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (nextSwipeView == null) {
        break missingId;
      }

      id = R.id.previous_swipe_view;
      SwipeActionView previousSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (previousSwipeView == null) {
        break missingId;
      }

      id = R.id.tip_textview;
      TextView tipTextview = ViewBindings.findChildViewById(rootView, id);
      if (tipTextview == null) {
        break missingId;
      }

      // The root is cast to QuickGameSwitchView, so binding a view with another root type fails
      // with ClassCastException rather than the missing-id error.
      return new ViewQuickGameSwitchBinding((QuickGameSwitchView) rootView, closeImageview,
          dimmedview, nextSwipeView, previousSwipeView, tipTextview);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
