/*
 * Gives typed access to the twenty required children of the login layout, including the username
 * and password fields, the action buttons, error and explanation text, a loading view, a scroll
 * view and the footer. Either inflate method builds the tree and forwards it to bind, which also
 * accepts a root inflated elsewhere. bind checks the ids one by one and constructs the binding
 * only when every one resolves. The first id that does not resolve ends the checks and is named in
 * a NullPointerException.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.view.LoadingView;

/**
 * Holds references only; a view that is replaced in the tree after bind ran leaves the old
 * reference in its field.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final AppCompatButton forgotPasswordBtn;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final AppCompatButton joinNowBtn;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final TextView loginExplanationText;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final AppCompatButton loginViaFbButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Declared as AppCompatEditText while usernameField is a plain EditText; each lookup casts to
   * the type of its own field, so the layout must use a compatible class for each id.
   */
  @NonNull
  public final AppCompatEditText passwordField;

  /**
   * Looked up directly under the root like every other field; the binding does not link this
   * layout to passwordField.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Declared as ImageView rather than a checkable widget, so this binding exposes no checked state
   * for it.
   */
  @NonNull
  public final ImageView rememberMeCheckbox;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final TextView tvRememberMe;

  @NonNull
  public final EditText usernameField;

  /**
   * Takes the root and the twenty children in field order and stores them without checks; a call
   * from bind guarantees that none of them is null.
   */
  public FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull FooterBarLayout footer,
      @NonNull AppCompatButton forgotPasswordBtn, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull AppCompatButton joinNowBtn, @NonNull AppCompatButton loginBtn,
      @NonNull TextView loginErrorText, @NonNull TextView loginExplanationText,
      @NonNull LoadingView loginLoadingView, @NonNull ImageView loginLogo,
      @NonNull AppCompatButton loginViaFbButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatEditText passwordField, @NonNull TextInputLayout passwordLayout,
      @NonNull ImageView rememberMeCheckbox, @NonNull View screenBackground,
      @NonNull TextView tvRememberMe, @NonNull EditText usernameField) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.footer = footer;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.joinNowBtn = joinNowBtn;
    this.loginBtn = loginBtn;
    this.loginErrorText = loginErrorText;
    this.loginExplanationText = loginExplanationText;
    this.loginLoadingView = loginLoadingView;
    this.loginLogo = loginLogo;
    this.loginViaFbButton = loginViaFbButton;
    this.nestedScrollView = nestedScrollView;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.screenBackground = screenBackground;
    this.tvRememberMe = tvRememberMe;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach the result, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView, so in that case a parent is
   * required.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // The checks follow field-name order. For a layout that lacks both login_btn and
    // username_field, login_btn is reached first, so the message names it.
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

      id = R.id.forgot_password_btn;
      AppCompatButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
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

      id = R.id.join_now_btn;
      AppCompatButton joinNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinNowBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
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

      id = R.id.login_via_fb_button;
      AppCompatButton loginViaFbButton = ViewBindings.findChildViewById(rootView, id);
      if (loginViaFbButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.password_field;
      // The result is cast to AppCompatEditText on assignment, so a plain EditText under
      // password_field throws ClassCastException here rather than being reported as missing.
      AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.remember_me_checkbox;
      ImageView rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.tv_remember_me;
      TextView tvRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberMe == null) {
        break missingId;
      }

      id = R.id.username_field;
      EditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout runs only after all twenty lookups, so a wrong root
      // type shows up as ClassCastException and not as a missing view.
      return new FragmentLoginBinding((RelativeLayout) rootView, controlsContainer, footer,
          forgotPasswordBtn, header, headerView, headerViewOld, joinNowBtn, loginBtn,
          loginErrorText, loginExplanationText, loginLoadingView, loginLogo, loginViaFbButton,
          nestedScrollView, passwordField, passwordLayout, rememberMeCheckbox, screenBackground,
          tvRememberMe, usernameField);
    }
    // Turns the numeric id of the failed step into its resource name, so the message names the
    // view, for example one ending in id/tv_remember_me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
