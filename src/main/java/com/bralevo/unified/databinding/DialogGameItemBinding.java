/*
 * Wraps the dialog_game_item layout, a FrameLayout root holding two ImageViews. bind looks up both
 * by id and either returns the binding or throws with the name of the first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DialogGameItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivPlaceholder;

  public DialogGameItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGame,
      @NonNull ImageView ivPlaceholder) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root, which bind then wraps.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If iv_game is missing, iv_placeholder is never looked up and the error names iv_game. A
    // break here always leaves id at the lookup that failed.
    missingId: {
      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogGameItemBinding((FrameLayout) rootView, ivGame, ivPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
