/*
 * Binds the dialog_blocked_game layout: a FrameLayout root holding a LinearLayout, a prompt text,
 * a password field with its label, an error text, and confirm and cancel buttons. inflate creates
 * the tree and passes its root to bind, which looks up all seven children by id in a fixed order.
 * Every lookup must succeed for a binding to be returned. The first missing id stops the remaining
 * lookups and is named in a NullPointerException.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DialogBlockedGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView errorNotification;

  @NonNull
  public final LinearLayout llBlockedGame;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView text;

  public DialogBlockedGameBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull TextView errorNotification,
      @NonNull LinearLayout llBlockedGame, @NonNull EditText password,
      @NonNull TextView passwordLabel, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.errorNotification = errorNotification;
    this.llBlockedGame = llBlockedGame;
    this.password = password;
    this.passwordLabel = passwordLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is kept false so the inflater returns this layout's root, and the parent only
    // supplies layout params. addView below attaches by hand, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.dialog_blocked_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockedGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.error_notification;
      TextView errorNotification = ViewBindings.findChildViewById(rootView, id);
      if (errorNotification == null) {
        break missingId;
      }

      // ll_blocked_game is looked up like any other child, so it must be a descendant of the root
      // and not the root itself, which findChildViewById does not search.
      id = R.id.ll_blocked_game;
      LinearLayout llBlockedGame = ViewBindings.findChildViewById(rootView, id);
      if (llBlockedGame == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new DialogBlockedGameBinding((FrameLayout) rootView, cancelButton, confirmButton,
          errorNotification, llBlockedGame, password, passwordLabel, text);
    }
    // id still holds the last id tried, so if only text were missing, the message would end with
    // that id's name in package:id/text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
