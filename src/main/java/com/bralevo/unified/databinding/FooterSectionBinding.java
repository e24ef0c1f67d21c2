/*
 * Binds the footer section layout, whose root is a FooterBarLayout from this app's footer package.
 * inflate reads R.layout.footer_section and passes the root to bind. bind does no id lookups; it
 * stores that root both as rootView and as footer.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;

public final class FooterSectionBinding implements ViewBinding {
  @NonNull
  public final FooterBarLayout rootView;

  @NonNull
  public final FooterBarLayout footer;

  public FooterSectionBinding(@NonNull FooterBarLayout rootView, @NonNull FooterBarLayout footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FooterBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSectionBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as footer, so the layout's root element must be a FooterBarLayout or this
    // cast throws ClassCastException.
    FooterBarLayout footer = (FooterBarLayout) rootView;

    return new FooterSectionBinding((FooterBarLayout) rootView, footer);
  }
}
