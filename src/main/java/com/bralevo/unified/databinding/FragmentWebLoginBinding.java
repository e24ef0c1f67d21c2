/*
 * Gives typed access to the views of the web login fragment layout. The inflate overloads inflate
 * R.layout.fragment_web_login, then bind resolves twelve required children by ID and passes them
 * with the root to the constructor. Unlike the other bindings here, it has no app bar, sub header
 * or regulation button. Instead it holds a login web view container, back and forward navigation
 * views, a nav panel, a loading view and a retry group made of a button, its container and a text
 * view. The instance only stores these references.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.view.LoadingView;

/**
 * All fields are final and set in the constructor, so each binding stays tied to a single inflated
 * tree.
 */
public final class FragmentWebLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This view and the forward one are typed as plain View, so any view class under these IDs
   * passes bind.
   */
  @NonNull
  public final View externalNavigationBack;

  @NonNull
  public final View externalNavigationForward;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final FrameLayout loginWebViewContainer;

  @NonNull
  public final FrameLayout navPanel;

  /**
   * The retry button, its container and its text are each required on their own, so removing any
   * one of them from the layout makes bind throw.
   */
  @NonNull
  public final Button retry;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final LoadingView webLoginLoadingView;

  /**
   * Stores the thirteen references without checking them. The NonNull annotations are not enforced
   * at runtime, so only bind guarantees the views exist.
   */
  public FragmentWebLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull View externalNavigationBack, @NonNull View externalNavigationForward,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull FrameLayout loginWebViewContainer,
      @NonNull FrameLayout navPanel, @NonNull Button retry, @NonNull LinearLayout retryContainer,
      @NonNull TextView retryText, @NonNull View screenBackground,
      @NonNull LoadingView webLoginLoadingView) {
    this.rootView = rootView;
    this.externalNavigationBack = externalNavigationBack;
    this.externalNavigationForward = externalNavigationForward;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.loginWebViewContainer = loginWebViewContainer;
    this.navPanel = navPanel;
    this.retry = retry;
    this.retryContainer = retryContainer;
    this.retryText = retryText;
    this.screenBackground = screenBackground;
    this.webLoginLoadingView = webLoginLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root has no parent to create
    // its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attachToRoot true would return
    // the parent instead. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id lives outside the labeled block, so after a break it still names the lookup that failed.
    // For example, if both navigation views and the header views are found but
    // loginWebViewContainer is not, id equals R.id.loginWebViewContainer.
    missingId: {
      id = R.id.external_navigation_back;
      View externalNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (externalNavigationBack == null) {
        break missingId;
      }

      id = R.id.external_navigation_forward;
      View externalNavigationForward = ViewBindings.findChildViewById(rootView, id);
      if (externalNavigationForward == null) {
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

      // IDs here mix camelCase and snake_case, and each must match the layout exactly.
      id = R.id.loginWebViewContainer;
      FrameLayout loginWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginWebViewContainer == null) {
        break missingId;
      }

      id = R.id.nav_panel;
      FrameLayout navPanel = ViewBindings.findChildViewById(rootView, id);
      if (navPanel == null) {
        break missingId;
      }

      id = R.id.retry;
      // The lookup result is cast to Button at this assignment, so a view of an unrelated class
      // under R.id.retry throws ClassCastException instead of taking the missing-ID path.
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryContainer;
      LinearLayout retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.webLoginLoadingView;
      LoadingView webLoginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoginLoadingView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new FragmentWebLoginBinding((RelativeLayout) rootView, externalNavigationBack,
          externalNavigationForward, header, headerView, headerViewOld, loginWebViewContainer,
          navPanel, retry, retryContainer, retryText, screenBackground, webLoginLoadingView);
    }
    // Converts the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent view as a NullPointerException during binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
