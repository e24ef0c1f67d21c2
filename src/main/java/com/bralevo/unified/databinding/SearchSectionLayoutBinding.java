/*
 * Binds the search_section_layout: a RelativeLayout root with an EditText field and two
 * ImageViews. inflate builds the tree detached, adds it to the parent only when asked, and hands
 * the root to bind. bind resolves the three children in order and either returns an instance or
 * throws naming the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class SearchSectionLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as EditText, so the view with id field must be an EditText or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText field;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView searchIcon;

  public SearchSectionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText field,
      @NonNull ImageView searchButton, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.field = field;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that addView below is the only place the view is added; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups go field, search_button, search_icon; a null result breaks out with id naming that
    // view.
    missingId: {
      id = R.id.field;
      EditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SearchSectionLayoutBinding((RelativeLayout) rootView, field, searchButton,
          searchIcon);
    }
    // If search_button and search_icon are both absent, the message names search_button, because
    // it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
