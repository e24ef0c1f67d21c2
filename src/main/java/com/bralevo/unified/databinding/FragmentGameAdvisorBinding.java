/*
 * Binds the fragment_game_advisor layout: inflate builds the layout from the resource, and bind
 * resolves eight child views into final typed fields. bind checks them in a fixed order, throws at
 * the first missing id, and otherwise casts the root to RelativeLayout and returns the binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bralevo.unified.R;

public final class FragmentGameAdvisorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView hideTemporarilyButton;

  @NonNull
  public final TextView hideTemporarilyTextview;

  @NonNull
  public final TextView primaryTitleTextview;

  /**
   * A LinearLayout found by the root_layout id. It is distinct from rootView, the cast root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Assigns the nine references without checks. Only bind ensures none is null.
   */
  public FragmentGameAdvisorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeButton, @NonNull ImageView hideTemporarilyButton,
      @NonNull TextView hideTemporarilyTextview, @NonNull TextView primaryTitleTextview,
      @NonNull LinearLayout rootLayout, @NonNull TabLayout tablayout,
      @NonNull View topSeparator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hideTemporarilyButton = hideTemporarilyButton;
    this.hideTemporarilyTextview = hideTemporarilyTextview;
    this.primaryTitleTextview = primaryTitleTextview;
    this.rootLayout = rootLayout;
    this.tablayout = tablayout;
    this.topSeparator = topSeparator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the root's layout params and the inflated
    // root is returned. Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameAdvisorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block, with id left holding the failing id.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hide_temporarily_button;
      ImageView hideTemporarilyButton = ViewBindings.findChildViewById(rootView, id);
      if (hideTemporarilyButton == null) {
        break missingId;
      }

      id = R.id.hide_temporarily_textview;
      TextView hideTemporarilyTextview = ViewBindings.findChildViewById(rootView, id);
      if (hideTemporarilyTextview == null) {
        break missingId;
      }

      id = R.id.primary_title_textview;
      TextView primaryTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitleTextview == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root of any class other than
      // RelativeLayout fails at this cast.
      return new FragmentGameAdvisorBinding((RelativeLayout) rootView, closeButton,
          hideTemporarilyButton, hideTemporarilyTextview, primaryTitleTextview, rootLayout,
          tablayout, topSeparator, viewpager);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
