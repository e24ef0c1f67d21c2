/*
 * Binds the views of the fragment_app_configure layout, rooted in a RelativeLayout, to typed final
 * fields. inflate creates the layout and hands its root to bind. bind looks up seven descendants
 * by id and throws NullPointerException naming the first one missing. Both a NewHeaderView and an
 * OldHeaderView are required, so the layout must contain both ids for bind to succeed.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;

@SuppressWarnings("ALL")
public final class FragmentAppConfigureBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout, and getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final RecyclerView layoutsList;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * The field is typed as plain View, so a view of any class carrying the screen_background id
   * satisfies the lookup.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * The parameters follow field order, and bind passes them in that order. The three header views
   * have distinct types, so a mix-up among them would not compile.
   */
  public FragmentAppConfigureBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull RecyclerView layoutsList,
      @NonNull AppBarLayout mainAppbar, @NonNull View screenBackground,
      @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.layoutsList = layoutsList;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root comes back. The root is added to the parent
    // by hand next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing id throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAppConfigureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // header_view and header_view_old are both required ids, so a layout that holds only one of
      // them makes bind throw.
      id = R.id.header_view;
      NewHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_view_old;
      OldHeaderView headerViewOld = ViewBindings.findChildViewById(rootView, id);
      if (headerViewOld == null) {
        break missingId;
      }

      id = R.id.layouts_list;
      RecyclerView layoutsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutsList == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed.
      return new FragmentAppConfigureBinding((RelativeLayout) rootView, header, headerView,
          headerViewOld, layoutsList, mainAppbar, screenBackground, subHeaderView);
    }
    // Example: with no main_appbar, the lookups for header, header_view, header_view_old and
    // layouts_list pass. id is left at R.id.main_appbar, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
