/*
 * Wraps the dialog_broken_game layout in an object whose final fields hold its ConstraintLayout
 * root, a RecyclerView, two AppCompatButtons, a LinearLayout and an AppCompatTextView. Both
 * inflate overloads end in bind, which finds every child by id and either returns a complete
 * binding or throws with the name of the first id it could not find, so bind never hands back an
 * instance with a null field.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DialogBrokenGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gamesListView;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  public DialogBrokenGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gamesListView, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton positiveButton, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.gamesListView = gamesListView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogBrokenGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrokenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent, and
    // bind needs that root. The parent still supplies layout params, and because addView is called
    // by hand, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_broken_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrokenGameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, so control falls to the throw with
    // id still holding the id that failed. Lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.gamesListView;
      RecyclerView gamesListView = ViewBindings.findChildViewById(rootView, id);
      if (gamesListView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast fails with a ClassCastException
      // rather than the missing-view error.
      return new DialogBrokenGameBinding((ConstraintLayout) rootView, gamesListView,
          negativeButton, positiveButton, rootLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
