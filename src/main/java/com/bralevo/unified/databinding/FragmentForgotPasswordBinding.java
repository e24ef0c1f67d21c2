/*
 * Collects the views of the fragment_forgot_password layout into one object of typed, final
 * fields, so callers reach them without repeated lookups. Both inflate overloads build the layout
 * and end in bind, and code that already holds an inflated root can call bind itself. bind
 * requires all twenty-one child views: it looks them up one at a time in a fixed order and throws
 * at the first absent id. No instance is produced until every lookup succeeds. The layout holds
 * two sets of input fields, the plain ones and the restoreUsername ones, and bind demands every
 * view of both sets.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Obtained by casting the root passed to bind, not by an id lookup, so the root must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final EditText dateOfBirthField;

  /**
   * Typed only as View, so bind accepts any widget under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final FooterBarLayout footer;

  /**
   * A plain FrameLayout looked up under its own id, separate from headerView and headerViewOld,
   * which bind also requires.
   */
  @NonNull
  public final FrameLayout header;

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

  /**
   * nextBtn and restoreUsernameSendBtn are two distinct buttons under two ids, and each must be
   * present for bind to succeed.
   */
  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final LinearLayout restoreUsernameContainer;

  @NonNull
  public final EditText restoreUsernameDateOfBirthField;

  @NonNull
  public final EditText restoreUsernameEmailField;

  @NonNull
  public final TextView restoreUsernameErrorText;

  @NonNull
  public final TextView restoreUsernameExplanationText;

  @NonNull
  public final AppCompatButton restoreUsernameSendBtn;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final EditText usernameField;

  /**
   * Assigns all twenty-two references unchecked. Only bind verifies that each one exists, so
   * direct callers carry that duty themselves.
   */
  public FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull EditText dateOfBirthField,
      @NonNull View divider, @NonNull EditText emailField, @NonNull FooterBarLayout footer,
      @NonNull FrameLayout header, @NonNull NewHeaderView headerView,
      @NonNull OldHeaderView headerViewOld, @NonNull TextView loginErrorText,
      @NonNull TextView loginExplanationText, @NonNull LoadingView loginLoadingView,
      @NonNull ImageView loginLogo, @NonNull AppCompatButton nextBtn,
      @NonNull LinearLayout restoreUsernameContainer,
      @NonNull EditText restoreUsernameDateOfBirthField,
      @NonNull EditText restoreUsernameEmailField, @NonNull TextView restoreUsernameErrorText,
      @NonNull TextView restoreUsernameExplanationText,
      @NonNull AppCompatButton restoreUsernameSendBtn, @NonNull View screenBackground,
      @NonNull EditText usernameField) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.dateOfBirthField = dateOfBirthField;
    this.divider = divider;
    this.emailField = emailField;
    this.footer = footer;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.loginErrorText = loginErrorText;
    this.loginExplanationText = loginExplanationText;
    this.loginLoadingView = loginLoadingView;
    this.loginLogo = loginLogo;
    this.nextBtn = nextBtn;
    this.restoreUsernameContainer = restoreUsernameContainer;
    this.restoreUsernameDateOfBirthField = restoreUsernameDateOfBirthField;
    this.restoreUsernameEmailField = restoreUsernameEmailField;
    this.restoreUsernameErrorText = restoreUsernameErrorText;
    this.restoreUsernameExplanationText = restoreUsernameExplanationText;
    this.restoreUsernameSendBtn = restoreUsernameSendBtn;
    this.screenBackground = screenBackground;
    this.usernameField = usernameField;
  }

  /**
   * Returns the same RelativeLayout that bind received, as the top of the view hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and lacks
    // container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout_* attributes become
    // parent-specific layout params, yet the inflater still returns the root itself. The manual
    // addView below then attaches the root only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw. At that point id
    // holds the id of the lookup that failed.
    missingId: {
      id = R.id.controls_container;
      // findChildViewById is generic, so the declared local type is checked at assignment. A view
      // of another class under this id throws ClassCastException here rather than breaking to the
      // null report.
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.date_of_birth_field;
      EditText dateOfBirthField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthField == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      // Even the custom footer type must be present. Because lookups stop at the first miss, an
      // absent footer means header and every later id go unchecked.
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

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.restore_username_container;
      LinearLayout restoreUsernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (restoreUsernameContainer == null) {
        break missingId;
      }

      id = R.id.restore_username_date_of_birth_field;
      EditText restoreUsernameDateOfBirthField = ViewBindings.findChildViewById(rootView, id);
      if (restoreUsernameDateOfBirthField == null) {
        break missingId;
      }

      id = R.id.restore_username_email_field;
      EditText restoreUsernameEmailField = ViewBindings.findChildViewById(rootView, id);
      if (restoreUsernameEmailField == null) {
        break missingId;
      }

      id = R.id.restore_username_error_text;
      TextView restoreUsernameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (restoreUsernameErrorText == null) {
        break missingId;
      }

      id = R.id.restore_username_explanation_text;
      TextView restoreUsernameExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (restoreUsernameExplanationText == null) {
        break missingId;
      }

      id = R.id.restore_username_send_btn;
      AppCompatButton restoreUsernameSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreUsernameSendBtn == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      // Last lookup in the order. Reaching the return below means all twenty-one ids resolved to
      // non-null views.
      id = R.id.username_field;
      EditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // Casts the root and builds the binding in the constructor's parameter order, which must
      // stay aligned with the field list when views are added or removed.
      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, controlsContainer,
          dateOfBirthField, divider, emailField, footer, header, headerView, headerViewOld,
          loginErrorText, loginExplanationText, loginLoadingView, loginLogo, nextBtn,
          restoreUsernameContainer, restoreUsernameDateOfBirthField, restoreUsernameEmailField,
          restoreUsernameErrorText, restoreUsernameExplanationText, restoreUsernameSendBtn,
          screenBackground, usernameField);
    }
    // Turns the failed id into its package:type/entry name, so the message shows the XML id
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
