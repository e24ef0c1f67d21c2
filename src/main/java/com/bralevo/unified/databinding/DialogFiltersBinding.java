/*
 * Wraps the dialog_filters layout, whose FrameLayout root holds two LinearLayouts, two
 * AppCompatButtons, a TextView and an AdjustableScrollView, all exposed as final fields. inflate
 * builds the view tree and hands its root to bind. bind resolves each child by id in turn and
 * either returns a binding with all seven references set or throws on the first absent id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.AdjustableScrollView;

public final class DialogFiltersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final AppCompatButton buttonApply;

  @NonNull
  public final AppCompatButton buttonReset;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  /**
   * The lookup result is assigned to this custom type, so a view with this id but of another class
   * fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final AdjustableScrollView scroll;

  public DialogFiltersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background,
      @NonNull AppCompatButton buttonApply, @NonNull AppCompatButton buttonReset,
      @NonNull LinearLayout container, @NonNull TextView label,
      @NonNull AdjustableScrollView scroll) {
    this.rootView = rootView;
    this.background = background;
    this.buttonApply = buttonApply;
    this.buttonReset = buttonReset;
    this.container = container;
    this.label = label;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the layout root rather than the parent, so
    // bind gets the right view. addView then attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup jumps past this block and skips the return. id then still names the lookup
    // that failed; for example, a missing label leaves id at R.id.label.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_apply;
      AppCompatButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_reset;
      AppCompatButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.scroll;
      AdjustableScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast assumes the root is a FrameLayout.
      return new DialogFiltersBinding((FrameLayout) rootView, background, buttonApply, buttonReset,
          container, label, scroll);
    }
    // The resource name has the package:type/entry form, so the message names the layout entry
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
