/*
 * Binds the games_no_items_explanation_default_view_type layout to final fields: a LinearLayout
 * root holding an image, a title, a body text, a FooterBarLayout and a button. inflate builds the
 * layout and passes its root to bind. bind looks up the five children in field order and fails
 * fast on the first missing one, with a NullPointerException that names its resource. The
 * constructor stores its arguments as given and runs no checks of its own.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;

public final class GamesNoItemsExplanationDefaultViewTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView explanationImage;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView explanationTextTitle;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final AppCompatButton goToMainButton;

  public GamesNoItemsExplanationDefaultViewTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView explanationImage, @NonNull TextView explanationText,
      @NonNull TextView explanationTextTitle, @NonNull FooterBarLayout footer,
      @NonNull AppCompatButton goToMainButton) {
    this.rootView = rootView;
    this.explanationImage = explanationImage;
    this.explanationText = explanationText;
    this.explanationTextTitle = explanationTextTitle;
    this.footer = footer;
    this.goToMainButton = goToMainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesNoItemsExplanationDefaultViewTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesNoItemsExplanationDefaultViewTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned binding rooted at the
    // layout itself, while the parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.games_no_items_explanation_default_view_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesNoItemsExplanationDefaultViewTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order of the lookups decides which ID is reported when several are absent. A tree
    // without both footer and go_to_main_button reports footer.
    missingId: {
      id = R.id.explanation_image;
      ImageView explanationImage = ViewBindings.findChildViewById(rootView, id);
      if (explanationImage == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.explanation_text_title;
      TextView explanationTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTextTitle == null) {
        break missingId;
      }

      id = R.id.footer;
      // The generic lookup takes FooterBarLayout from the assignment, so a view with this ID of
      // another type fails with ClassCastException, not with the missing-view error.
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.go_to_main_button;
      AppCompatButton goToMainButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMainButton == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new GamesNoItemsExplanationDefaultViewTypeBinding((LinearLayout) rootView,
          explanationImage, explanationText, explanationTextTitle, footer, goToMainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
