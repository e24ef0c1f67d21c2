/*
 * Wraps the view_lobby_regulation_button layout in a typed holder with a ConstraintLayout root, an
 * image view and a text view. Inflation goes through bind, which checks the two children in a
 * fixed order and stops at the first one missing. The root is stored twice, as rootView and as
 * regulationButtonContainer, so both fields point at the same ConstraintLayout.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewLobbyRegulationButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout regulationButtonContainer;

  @NonNull
  public final AppCompatImageView regulationButtonImageView;

  @NonNull
  public final AppCompatTextView regulationButtonTextView;

  public ViewLobbyRegulationButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout regulationButtonContainer,
      @NonNull AppCompatImageView regulationButtonImageView,
      @NonNull AppCompatTextView regulationButtonTextView) {
    this.rootView = rootView;
    this.regulationButtonContainer = regulationButtonContainer;
    this.regulationButtonImageView = regulationButtonImageView;
    this.regulationButtonTextView = regulationButtonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLobbyRegulationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLobbyRegulationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_lobby_regulation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLobbyRegulationButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up; findChildViewById
      // searches only the root's children and would not match the root's own id.
      ConstraintLayout regulationButtonContainer = (ConstraintLayout) rootView;

      // The image view is checked before the text view, so if both are missing the exception names
      // regulationButtonImageView only.
      id = R.id.regulationButtonImageView;
      AppCompatImageView regulationButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (regulationButtonImageView == null) {
        break missingId;
      }

      id = R.id.regulationButtonTextView;
      AppCompatTextView regulationButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (regulationButtonTextView == null) {
        break missingId;
      }

      return new ViewLobbyRegulationButtonBinding((ConstraintLayout) rootView,
          regulationButtonContainer, regulationButtonImageView, regulationButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
