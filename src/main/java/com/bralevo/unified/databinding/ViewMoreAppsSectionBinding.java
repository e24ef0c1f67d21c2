/*
 * Wraps the view_more_apps_section layout in a typed holder whose root is a MoreAppsView, with an
 * IndicatorView, a ViewPager and a section title TextView. The inflate overloads build the tree
 * and pass it to bind, which checks the children in the order dots, pager, title. It throws
 * NullPointerException naming the first one missing. When all three exist, the root is cast and
 * the holder is built.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralevo.unified.R;
import com.bralevo.unified.main.moreapps.MoreAppsView;
import com.bralevo.unified.view.bannerview.IndicatorView;

public final class ViewMoreAppsSectionBinding implements ViewBinding {
  @NonNull
  public final MoreAppsView rootView;

  @NonNull
  public final IndicatorView moreAppsDots;

  @NonNull
  public final ViewPager moreAppsPager;

  @NonNull
  public final TextView sectionTitle;

  public ViewMoreAppsSectionBinding(@NonNull MoreAppsView rootView,
      @NonNull IndicatorView moreAppsDots, @NonNull ViewPager moreAppsPager,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.moreAppsDots = moreAppsDots;
    this.moreAppsPager = moreAppsPager;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public MoreAppsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreAppsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreAppsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_more_apps_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreAppsSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.more_apps_dots;
      // The generic lookup casts on assignment, so a view of another type under more_apps_dots
      // throws ClassCastException rather than being reported as missing.
      IndicatorView moreAppsDots = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsDots == null) {
        break missingId;
      }

      id = R.id.more_apps_pager;
      ViewPager moreAppsPager = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsPager == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root must be a MoreAppsView; any other root throws ClassCastException after all
      // lookups pass.
      return new ViewMoreAppsSectionBinding((MoreAppsView) rootView, moreAppsDots, moreAppsPager,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
