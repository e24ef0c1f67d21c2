/*
 * Binds the config_chooser_activity layout: two spinners and a button under a ConstraintLayout
 * root. inflate builds the view tree and routes it through bind. bind finds each child by id in
 * the order brands, button4, environments and throws naming the first one absent; otherwise it
 * returns a binding whose fields hold those views.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ConfigChooserActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Spinner brands;

  @NonNull
  public final Button button4;

  @NonNull
  public final Spinner environments;

  public ConfigChooserActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner brands,
      @NonNull Button button4, @NonNull Spinner environments) {
    this.rootView = rootView;
    this.brands = brands;
    this.button4 = button4;
    this.environments = environments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigChooserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigChooserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. The root is attached by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.config_chooser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigChooserActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only a full run through the block returns a binding; any null lookup jumps past it to the
    // throw.
    missingId: {
      id = R.id.brands;
      Spinner brands = ViewBindings.findChildViewById(rootView, id);
      if (brands == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.environments;
      Spinner environments = ViewBindings.findChildViewById(rootView, id);
      if (environments == null) {
        break missingId;
      }

      // All three children were found by this point. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ConfigChooserActivityBinding((ConstraintLayout) rootView, brands, button4,
          environments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
