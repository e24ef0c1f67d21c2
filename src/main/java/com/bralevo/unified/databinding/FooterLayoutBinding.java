/*
 * Binds the footer layout, whose only bound view is its LinearLayout root. inflate reads
 * R.layout.footer_layout and passes the root to bind. bind performs no id lookups, so
 * footerContainer and rootView end up as the same object.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerContainer;

  public FooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since casting null would succeed and the binding would
    // otherwise hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as footerContainer; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout footerContainer = (LinearLayout) rootView;

    return new FooterLayoutBinding((LinearLayout) rootView, footerContainer);
  }
}
