/*
 * Binds the config_chooser_view_item layout, a ConstraintLayout holding two text views for a
 * configuration's name and path. inflate creates the tree and passes the root to bind, which looks
 * up both texts by id. It returns a binding, or throws naming the first id it cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ConfigChooserViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView configName;

  @NonNull
  public final TextView configPath;

  public ConfigChooserViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configName, @NonNull TextView configPath) {
    this.rootView = rootView;
    this.configName = configName;
    this.configPath = configPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigChooserViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigChooserViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the returned root is the
    // layout's own view, not the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.config_chooser_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigChooserViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.config_name;
      TextView configName = ViewBindings.findChildViewById(rootView, id);
      if (configName == null) {
        break missingId;
      }

      // Reached only after config_name was found, so a missing config_path is the one named in the
      // exception.
      id = R.id.config_path;
      TextView configPath = ViewBindings.findChildViewById(rootView, id);
      if (configPath == null) {
        break missingId;
      }

      return new ConfigChooserViewItemBinding((ConstraintLayout) rootView, configName, configPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
