/*
 * Gives typed access to the menu layout, whose ScrollView root holds a LinearLayout,
 * menuItemsContainer. bind takes the root itself as the menu container and looks up only
 * menuItemsContainer, throwing with its resource name if it is absent.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class MenuBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ScrollView menuContainer;

  @NonNull
  public final LinearLayout menuItemsContainer;

  public MenuBinding(@NonNull ScrollView rootView, @NonNull ScrollView menuContainer,
      @NonNull LinearLayout menuItemsContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.menuItemsContainer = menuItemsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView after inflation so bind gets the ScrollView root;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Casting the root needs no id, so a root that is not a ScrollView throws ClassCastException
      // here before any lookup.
      ScrollView menuContainer = (ScrollView) rootView;

      id = R.id.menuItemsContainer;
      LinearLayout menuItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemsContainer == null) {
        break missingId;
      }

      return new MenuBinding((ScrollView) rootView, menuContainer, menuItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
