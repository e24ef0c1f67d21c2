/*
 * Binds the game session timer entry of the status bar, whose LinearLayout root holds an icon, a
 * key label and a SessionTimeTextView. Callers inflate through either overload or bind an existing
 * view, and every path ends in bind. bind casts the root, then looks up the three children in a
 * fixed order. The first lookup that returns null stops the binding and raises an exception naming
 * that id.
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

public final class ViewTimeStatusBarGameSessionTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because the container is the layout root itself
   * rather than a child.
   */
  @NonNull
  public final LinearLayout gameSessionTimerContainer;

  @NonNull
  public final ImageView gameSessionTimerIcon;

  @NonNull
  public final TextView gameSessionTimerKeyTextview;

  @NonNull
  public final SessionTimeTextView gameSessionTimerTextview;

  public ViewTimeStatusBarGameSessionTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameSessionTimerContainer, @NonNull ImageView gameSessionTimerIcon,
      @NonNull TextView gameSessionTimerKeyTextview,
      @NonNull SessionTimeTextView gameSessionTimerTextview) {
    this.rootView = rootView;
    this.gameSessionTimerContainer = gameSessionTimerContainer;
    this.gameSessionTimerIcon = gameSessionTimerIcon;
    this.gameSessionTimerKeyTextview = gameSessionTimerKeyTextview;
    this.gameSessionTimerTextview = gameSessionTimerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarGameSessionTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarGameSessionTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; addView below attaches it only on request. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_time_status_bar_game_session_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarGameSessionTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a wrong root type fails with ClassCastException before any child lookup.
      LinearLayout gameSessionTimerContainer = (LinearLayout) rootView;

      id = R.id.game_session_timer_icon;
      ImageView gameSessionTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameSessionTimerIcon == null) {
        break missingId;
      }

      id = R.id.game_session_timer_key_textview;
      TextView gameSessionTimerKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSessionTimerKeyTextview == null) {
        break missingId;
      }

      id = R.id.game_session_timer_textview;
      // findChildViewById is generic, so the result is assigned to SessionTimeTextView without a
      // written cast. A view of another type under this id fails at this assignment with
      // ClassCastException.
      SessionTimeTextView gameSessionTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSessionTimerTextview == null) {
        break missingId;
      }

      return new ViewTimeStatusBarGameSessionTimerBinding((LinearLayout) rootView,
          gameSessionTimerContainer, gameSessionTimerIcon, gameSessionTimerKeyTextview,
          gameSessionTimerTextview);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
