/*
 * Wraps the menu_switch_button layout and holds its LinearLayout root, an icon image view, a name
 * text view and a SwitchCompat. Both inflate methods inflate the resource and pass the root to
 * bind. Bind finds the three children in order and throws on the first one absent, and the binding
 * keeps the view references it was given.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuSwitchButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageview;

  @NonNull
  public final AppCompatTextView nameTextview;

  /**
   * The toggle widget; its checked state lives in the view, and this binding stores only the
   * reference.
   */
  @NonNull
  public final SwitchCompat switcher;

  public MenuSwitchButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImageview, @NonNull AppCompatTextView nameTextview,
      @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.iconImageview = iconImageview;
    this.nameTextview = nameTextview;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches the view on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, name, switcher; if the name text view and the switcher are both absent, id
    // is name_textview when the block exits, so the error names that one.
    missingId: {
      id = R.id.icon_imageview;
      AppCompatImageView iconImageview = ViewBindings.findChildViewById(rootView, id);
      if (iconImageview == null) {
        break missingId;
      }

      id = R.id.name_textview;
      AppCompatTextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new MenuSwitchButtonBinding((LinearLayout) rootView, iconImageview, nameTextview,
          switcher);
    }
    // Turns the failing id into its resource name for the message, resolving it through rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
