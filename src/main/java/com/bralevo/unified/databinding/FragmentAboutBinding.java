/*
 * Wraps the fragment_about layout, whose root is a RelativeLayout, and exposes seventeen of its
 * descendants as typed final fields. The inflate overloads create the tree and pass its root to
 * bind. bind checks each required ID in a fixed order and throws on the first one it cannot find,
 * so the constructor runs only when all seventeen are present. A NewHeaderView and an
 * OldHeaderView are both required, along with the footer, app bar, scroll view and version texts.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.verification.UserVerificationBottomBanner;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LoadingView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DimmedView balancePopupDimmedView;

  /**
   * Held as plain View, so the lookup accepts any view type with this ID.
   */
  @NonNull
  public final View clickableArea;

  @NonNull
  public final TextView componentsVersion;

  @NonNull
  public final TextView date;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final FrameLayout header;

  /**
   * headerView and headerViewOld are separate required views. A layout that holds only one of them
   * makes bind throw.
   */
  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * Also held as plain View, so no narrower type is checked when it is found.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final UserVerificationBottomBanner userVerificationBanner;

  @NonNull
  public final TextView versionNumber;

  public FragmentAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull DimmedView balancePopupDimmedView, @NonNull View clickableArea,
      @NonNull TextView componentsVersion, @NonNull TextView date, @NonNull FooterBarLayout footer,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull LoadingView loginLoadingView,
      @NonNull AppBarLayout mainAppbar, @NonNull View screenBackground,
      @NonNull NestedScrollView scrollView, @NonNull SubHeaderView subHeaderView,
      @NonNull UserVerificationBottomBanner userVerificationBanner,
      @NonNull TextView versionNumber) {
    // Stores the views without validation. Only bind ties them to the root it was given and proves
    // each one exists.
    this.rootView = rootView;
    this.balancePopupDimmedView = balancePopupDimmedView;
    this.clickableArea = clickableArea;
    this.componentsVersion = componentsVersion;
    this.date = date;
    this.footer = footer;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.loginLoadingView = loginLoadingView;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.scrollView = scrollView;
    this.subHeaderView = subHeaderView;
    this.userVerificationBanner = userVerificationBanner;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, goes to bind. Attaching,
    // when asked for, is done separately.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so when a break leaves the block, id still holds the ID
      // that failed. The order of these lookups decides which missing view is reported when
      // several are absent.
      id = R.id.balance_popup_dimmed_view;
      DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, id);
      if (balancePopupDimmedView == null) {
        break missingId;
      }

      id = R.id.clickable_area;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.componentsVersion;
      TextView componentsVersion = ViewBindings.findChildViewById(rootView, id);
      if (componentsVersion == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.footer;
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      // If a view with this ID exists but is not a FooterCoordinatorLayout, the typed assignment
      // throws ClassCastException rather than breaking out.
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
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

      id = R.id.lobbyRegulationButton;
      LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRegulationButton == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      LoadingView loginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingView == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.user_verification_banner;
      UserVerificationBottomBanner userVerificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (userVerificationBanner == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. It is applied only after all
      // seventeen lookups succeed.
      return new FragmentAboutBinding((RelativeLayout) rootView, balancePopupDimmedView,
          clickableArea, componentsVersion, date, footer, footerCoordinatorLayout, header,
          headerView, headerViewOld, lobbyRegulationButton, loginLoadingView, mainAppbar,
          screenBackground, scrollView, subHeaderView, userVerificationBanner, versionNumber);
    }
    // For example, if only version_number is absent, the sixteen earlier lookups pass and id ends
    // as R.id.version_number. getResourceName then turns it into a name of the form
    // package:id/version_number for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
