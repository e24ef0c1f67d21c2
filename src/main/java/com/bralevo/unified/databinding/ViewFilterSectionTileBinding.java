/*
 * Binds the tile filter section layout: a LinearLayout root holding an IndicatorView and a
 * WrapViewPager. Both view classes come from this app's own packages. Either inflate overload ends
 * in bind, which resolves dots before pager and throws on the first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.gamelist.filters.WrapViewPager;
import com.bralevo.unified.view.bannerview.IndicatorView;

public final class ViewFilterSectionTileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IndicatorView dots;

  @NonNull
  public final WrapViewPager pager;

  public ViewFilterSectionTileBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView dots, @NonNull WrapViewPager pager) {
    this.rootView = rootView;
    this.dots = dots;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterSectionTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterSectionTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the explicit addView
    // below, so the returned root is always the inflated view.
    View root = inflater.inflate(R.layout.view_filter_section_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterSectionTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A layout missing both children reports dots, because it is checked first.
    missingId: {
      id = R.id.dots;
      IndicatorView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result is cast to WrapViewPager on assignment, so a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view path.
      WrapViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The unchecked root cast needs the layout's top element to be a LinearLayout.
      return new ViewFilterSectionTileBinding((LinearLayout) rootView, dots, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
