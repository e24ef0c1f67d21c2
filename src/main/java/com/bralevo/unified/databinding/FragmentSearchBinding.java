/*
 * Binds the fragment_search layout to seventeen typed child-view fields plus its RelativeLayout
 * root. inflate creates the tree and passes the root to bind. bind looks each child up by ID in a
 * fixed order and either returns a binding with every field set or throws a NullPointerException
 * naming the first missing ID. searchHeader is a RelativeLayout child found by ID, distinct from
 * the root that getRoot returns.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Outermost view of the layout; the seventeen fields below are views found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final Button searchClearButton;

  @NonNull
  public final FrameLayout searchClearButtonContainer;

  @NonNull
  public final RelativeLayout searchHeader;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final SubHeaderView subHeaderView;

  /**
   * Assigns the eighteen references as given; nothing here checks them, so only bindings built
   * through bind are known to have every view present.
   */
  public FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull Button backButton, @NonNull TextView cancel,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull AppBarLayout mainAppbar,
      @NonNull TextView noData, @NonNull RecyclerView recyclerView, @NonNull View screenBackground,
      @NonNull Button searchClearButton, @NonNull FrameLayout searchClearButtonContainer,
      @NonNull RelativeLayout searchHeader, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchPanel, @NonNull EditText searchView,
      @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.backButton = backButton;
    this.cancel = cancel;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.mainAppbar = mainAppbar;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.screenBackground = screenBackground;
    this.searchClearButton = searchClearButton;
    this.searchClearButtonContainer = searchClearButtonContainer;
    this.searchHeader = searchHeader;
    this.searchIcon = searchIcon;
    this.searchPanel = searchPanel;
    this.searchView = searchView;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and its XML layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater would return the parent, while
    // bind needs this layout's own root; the parent, if any, still decides the LayoutParams built
    // for the root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Attaches by hand, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's RelativeLayout root. Lookups go through
   * ViewBindings.findChildViewById, which searches beneath rootView; the first null leaves the
   * labelled block and reaches the throw.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which ID is reported: with both no_data and searchView
      // missing, id is R.id.no_data when the block is left, because no_data is checked earlier.
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      // searchClearButton and its container are separate required views; removing either from the
      // layout makes bind throw.
      id = R.id.searchClearButton;
      Button searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchClearButtonContainer;
      FrameLayout searchClearButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButtonContainer == null) {
        break missingId;
      }

      id = R.id.search_header;
      RelativeLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_panel;
      LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null; the cast needs the root element
      // to be a RelativeLayout.
      return new FragmentSearchBinding((RelativeLayout) rootView, actionContainer, backButton,
          cancel, header, headerView, headerViewOld, mainAppbar, noData, recyclerView,
          screenBackground, searchClearButton, searchClearButtonContainer, searchHeader, searchIcon,
          searchPanel, searchView, subHeaderView);
    }
    // id still holds the ID of the failed lookup; getResourceName renders it as
    // package:type/entry, or throws Resources.NotFoundException if it has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
