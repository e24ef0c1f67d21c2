/*
 * Binds the footer pager layout, whose root is the app's FooterPagerView and which contains a
 * ViewPager and two AppCompatImageViews named for start and end. Either inflate overload ends in
 * bind, which resolves the three children by id. bind fails with a NullPointerException naming the
 * first id it cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.pager.FooterPagerView;

public final class ViewFooterPagerBinding implements ViewBinding {
  /**
   * Typed as FooterPagerView, so the layout's top element must be that class or a subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final FooterPagerView rootView;

  @NonNull
  public final AppCompatImageView endImageview;

  @NonNull
  public final AppCompatImageView startImageview;

  @NonNull
  public final ViewPager viewpager;

  public ViewFooterPagerBinding(@NonNull FooterPagerView rootView,
      @NonNull AppCompatImageView endImageview, @NonNull AppCompatImageView startImageview,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.endImageview = endImageview;
    this.startImageview = startImageview;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FooterPagerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer_pager, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run end, start, viewpager; a layout lacking both image views reports end_imageview.
    missingId: {
      id = R.id.end_imageview;
      AppCompatImageView endImageview = ViewBindings.findChildViewById(rootView, id);
      if (endImageview == null) {
        break missingId;
      }

      id = R.id.start_imageview;
      AppCompatImageView startImageview = ViewBindings.findChildViewById(rootView, id);
      if (startImageview == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // A view with this id that is not a ViewPager throws ClassCastException at this assignment
      // instead of returning null.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast is unchecked and runs only after all three children are found.
      return new ViewFooterPagerBinding((FooterPagerView) rootView, endImageview, startImageview,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
