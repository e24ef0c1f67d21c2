/*
 * Binds the no_items_explanation_default_view_type layout. Its LinearLayout root holds an image, a
 * title text, a body text, a FooterBarLayout footer and a button. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind finds
 * the five children by id, in order, and returns an instance only when every one exists. The
 * image-top binding in this package looks up the same ids except the title.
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

public final class NoItemsExplanationDefaultViewTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView explanationImage;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView explanationTextTitle;

  /**
   * Typed as FooterBarLayout, so the view with id footer must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final AppCompatButton goToMainButton;

  public NoItemsExplanationDefaultViewTypeBinding(@NonNull LinearLayout rootView,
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

  /**
   * With no parent, the root's own layout width and height attributes get no container to build
   * params from.
   */
  @NonNull
  public static NoItemsExplanationDefaultViewTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoItemsExplanationDefaultViewTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is left to the check below. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.no_items_explanation_default_view_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoItemsExplanationDefaultViewTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order of checks is image, text, title, footer, button. The first null lookup jumps out with
    // id still naming that view.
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
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.go_to_main_button;
      AppCompatButton goToMainButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMainButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new NoItemsExplanationDefaultViewTypeBinding((LinearLayout) rootView,
          explanationImage, explanationText, explanationTextTitle, footer, goToMainButton);
    }
    // If explanation_text_title is the first absent view, the message ends with its full name as
    // getResourceName returns it, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
