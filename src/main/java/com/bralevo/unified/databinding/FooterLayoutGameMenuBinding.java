/*
 * Binds the game-menu footer layout, which exposes only its LinearLayout root. inflate reads
 * R.layout.footer_layout_game_menu and hands the root to bind. bind does no child lookups and
 * stores that root both as rootView and as footerContainer.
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

public final class FooterLayoutGameMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerContainer;

  public FooterLayoutGameMenuBinding(@NonNull LinearLayout rootView,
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
  public static FooterLayoutGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLayoutGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_layout_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutGameMenuBinding bind(@NonNull View rootView) {
    // Explicit null check, because the cast below accepts null and nothing else would stop a
    // binding holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // footerContainer is the root, not a child; a root of another type fails this cast with
    // ClassCastException.
    LinearLayout footerContainer = (LinearLayout) rootView;

    return new FooterLayoutGameMenuBinding((LinearLayout) rootView, footerContainer);
  }
}
