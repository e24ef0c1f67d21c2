/*
 * Wraps the menu_simple_button layout and holds its LinearLayout root, an icon image view and a
 * text view. Both inflate methods inflate the resource and pass the root to bind. Bind looks up
 * menuButtonIcon and then menuButtonText, throwing on the first one absent, so a binding it
 * returns has no null field.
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

public final class MenuSimpleButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuButtonIcon;

  @NonNull
  public final TextView menuButtonText;

  public MenuSimpleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuButtonIcon, @NonNull TextView menuButtonText) {
    this.rootView = rootView;
    this.menuButtonIcon = menuButtonIcon;
    this.menuButtonText = menuButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSimpleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below attaches the view when
    // requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.menu_simple_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSimpleButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; with the icon found but the text missing, id holds
    // menuButtonText when the block is left.
    missingId: {
      id = R.id.menuButtonIcon;
      ImageView menuButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonIcon == null) {
        break missingId;
      }

      id = R.id.menuButtonText;
      TextView menuButtonText = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new MenuSimpleButtonBinding((LinearLayout) rootView, menuButtonIcon, menuButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
