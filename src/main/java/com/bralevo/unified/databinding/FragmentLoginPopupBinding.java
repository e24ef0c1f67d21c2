/*
 * Wraps the inflated login popup layout in an object whose final fields hold its views, so callers
 * reach them without repeated lookups. Control runs from inflate to bind to the constructor.
 * inflate builds the view tree from the fragment_login_popup layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each child by id in a fixed order; if all are
 * found it casts the root to FrameLayout and passes everything to the constructor. The first
 * lookup that finds nothing stops the process with a NullPointerException naming that id, and the
 * instance itself only holds references and changes no view.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.view.LoadingView;

public final class FragmentLoginPopupBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to this type, so the layout's top-level
   * element must be a FrameLayout or a ClassCastException follows.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton forgotPasswordBtn;

  @NonNull
  public final FrameLayout header;

  /**
   * bind requires both this and headerViewOld, so the layout must define both header_view and
   * header_view_old; neither is optional.
   */
  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final AppCompatButton joinNowBtn;

  @NonNull
  public final AppCompatTextView joinNowLabel;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final AppCompatTextView loginErrorText;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final AppCompatEditText passwordField;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final FrameLayout popupBackView;

  @NonNull
  public final ImageView rememberMeCheckbox;

  @NonNull
  public final TextView tvRememberMe;

  @NonNull
  public final AppCompatEditText usernameField;

  /**
   * Stores each argument as given without checking it; bind is the path here that guarantees every
   * argument came from one successful set of lookups on the same root.
   */
  public FragmentLoginPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull View divider,
      @NonNull AppCompatButton forgotPasswordBtn, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull AppCompatButton joinNowBtn, @NonNull AppCompatTextView joinNowLabel,
      @NonNull AppCompatButton loginBtn, @NonNull AppCompatTextView loginErrorText,
      @NonNull LoadingView loginLoadingView, @NonNull AppCompatEditText passwordField,
      @NonNull TextInputLayout passwordLayout, @NonNull FrameLayout popupBackView,
      @NonNull ImageView rememberMeCheckbox, @NonNull TextView tvRememberMe,
      @NonNull AppCompatEditText usernameField) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.divider = divider;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.joinNowBtn = joinNowBtn;
    this.joinNowLabel = joinNowLabel;
    this.loginBtn = loginBtn;
    this.loginErrorText = loginErrorText;
    this.loginLoadingView = loginLoadingView;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.popupBackView = popupBackView;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.tvRememberMe = tvRememberMe;
    this.usernameField = usernameField;
  }

  /**
   * Returns the same FrameLayout that bind cast and stored, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the tree is left detached for the caller to add.
   */
  @NonNull
  public static FragmentLoginPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // keeping the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_login_popup, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child leaves root already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
   * returns null when rootView is not a ViewGroup, which here surfaces as the missing-id error for
   * controls_container.
   */
  @NonNull
  public static FragmentLoginPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and falls to the throw with id still holding the id
    // that just failed; since lookups run in this order, only the first missing view is reported,
    // e.g. if controls_container and divider are found but forgot_password_btn is not, the message
    // names forgot_password_btn even when later ids are absent too.
    missingId: {
      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.join_now_label;
      AppCompatTextView joinNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinNowLabel == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_error_text;
      AppCompatTextView loginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorText == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      LoadingView loginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingView == null) {
        break missingId;
      }

      id = R.id.password_field;
      AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.popup_back_view;
      FrameLayout popupBackView = ViewBindings.findChildViewById(rootView, id);
      if (popupBackView == null) {
        break missingId;
      }

      id = R.id.remember_me_checkbox;
      ImageView rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_remember_me;
      TextView tvRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberMe == null) {
        break missingId;
      }

      id = R.id.username_field;
      AppCompatEditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast is not guarded by
      // instanceof, so a root of another type throws ClassCastException after every child was
      // found.
      return new FragmentLoginPopupBinding((FrameLayout) rootView, controlsContainer, divider,
          forgotPasswordBtn, header, headerView, headerViewOld, joinNowBtn, joinNowLabel, loginBtn,
          loginErrorText, loginLoadingView, passwordField, passwordLayout, popupBackView,
          rememberMeCheckbox, tvRememberMe, usernameField);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/divider rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so bind's NonNull result holds
    // on every return and callers that want to recover must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
