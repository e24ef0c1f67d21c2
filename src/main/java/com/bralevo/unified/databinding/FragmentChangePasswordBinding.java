/*
 * Binds the change-password screen layout, R.layout.fragment_change_password, to typed final
 * fields: a RelativeLayout root and fourteen required child views. Both inflate overloads inflate
 * the layout without attaching it, attach it to the parent only on request, and hand the root to
 * bind. bind looks up each child ID in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. As a result, a binding obtained
 * through bind or inflate has every field non-null.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.view.LoadingView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot; bind obtains it by casting the view it was
   * given, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final FrameLayout header;

  /**
   * Both header views, headerView and headerViewOld, are required: bind fails if either is absent,
   * so removing one from the layout means changing this class as well.
   */
  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final TextView loginExplanationText;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final EditText newPasswordField;

  @NonNull
  public final EditText oldPasswordField;

  @NonNull
  public final EditText reEnterNewPasswordField;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final AppCompatButton submitBtn;

  public FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull FooterBarLayout footer,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull TextView loginErrorText,
      @NonNull TextView loginExplanationText, @NonNull LoadingView loginLoadingView,
      @NonNull ImageView loginLogo, @NonNull EditText newPasswordField,
      @NonNull EditText oldPasswordField, @NonNull EditText reEnterNewPasswordField,
      @NonNull View screenBackground, @NonNull AppCompatButton submitBtn) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.footer = footer;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.loginErrorText = loginErrorText;
    this.loginExplanationText = loginExplanationText;
    this.loginLoadingView = loginLoadingView;
    this.loginLogo = loginLogo;
    this.newPasswordField = newPasswordField;
    this.oldPasswordField = oldPasswordField;
    this.reEnterNewPasswordField = reEnterNewPasswordField;
    this.screenBackground = screenBackground;
    this.submitBtn = submitBtn;
  }

  /**
   * Declares the narrower RelativeLayout return type, which a covariant override of
   * ViewBinding.getRoot allows, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the layout file have no container to resolve
   * against, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters are created for it, but attaching is always false
    // here, because LayoutInflater.inflate returns the parent rather than the inflated root when
    // it attaches, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the last ID tried. For example, if controls_container is found but footer
    // and header are both missing, the break happens at footer, so only footer appears in the
    // message.
    missingId: {
      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.id.login_error_text;
      TextView loginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorText == null) {
        break missingId;
      }

      id = R.id.login_explanation_text;
      TextView loginExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (loginExplanationText == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      LoadingView loginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingView == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.new_password_field;
      EditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.old_password_field;
      EditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = R.id.re_enter_new_password_field;
      EditText reEnterNewPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (reEnterNewPasswordField == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, controlsContainer, footer,
          header, headerView, headerViewOld, loginErrorText, loginExplanationText,
          loginLoadingView, loginLogo, newPasswordField, oldPasswordField,
          reEnterNewPasswordField, screenBackground, submitBtn);
    }
    // Converts the numeric ID into its resource name, in the package:type/entry form, so the
    // exception message identifies the missing view by its layout ID rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
