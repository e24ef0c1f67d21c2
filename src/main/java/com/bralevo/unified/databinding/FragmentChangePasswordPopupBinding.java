/*
 * Binds the popup change-password layout, R.layout.fragment_change_password_popup, to a
 * FrameLayout root and nine required child views held in final fields. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only on request, and pass the root
 * to bind. bind tries each ID in turn and either builds the binding or throws a
 * NullPointerException naming the first missing ID. Compared with the full-screen binding above,
 * it has no header, footer, logo or background views, adds popupBackView, and uses AppCompat text
 * and edit widgets.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.LoadingView;

public final class FragmentChangePasswordPopupBinding implements ViewBinding {
  /**
   * Root of the popup layout; because bind casts to FrameLayout, the layout's root element must be
   * a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final AppCompatTextView loginErrorText;

  @NonNull
  public final AppCompatTextView loginExplanationText;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final AppCompatEditText newPasswordField;

  @NonNull
  public final AppCompatEditText oldPasswordField;

  /**
   * A FrameLayout looked up by its own ID among the root's children, kept separately from rootView
   * and required like every other field.
   */
  @NonNull
  public final FrameLayout popupBackView;

  @NonNull
  public final AppCompatEditText reEnterNewPasswordField;

  @NonNull
  public final AppCompatButton submitBtn;

  /**
   * Assigns the views without validating them; the non-null guarantee comes only from bind, so
   * direct callers must pass real views.
   */
  public FragmentChangePasswordPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull AppCompatTextView loginErrorText,
      @NonNull AppCompatTextView loginExplanationText, @NonNull LoadingView loginLoadingView,
      @NonNull AppCompatEditText newPasswordField, @NonNull AppCompatEditText oldPasswordField,
      @NonNull FrameLayout popupBackView, @NonNull AppCompatEditText reEnterNewPasswordField,
      @NonNull AppCompatButton submitBtn) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.loginErrorText = loginErrorText;
    this.loginExplanationText = loginExplanationText;
    this.loginLoadingView = loginLoadingView;
    this.newPasswordField = newPasswordField;
    this.oldPasswordField = oldPasswordField;
    this.popupBackView = popupBackView;
    this.reEnterNewPasswordField = reEnterNewPasswordField;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that inflate returns the inflated root, not the parent,
    // and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_change_password_popup, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, and id keeps the last ID tried; if popup_back_view and
    // submit_btn were both missing, only popup_back_view would be reported.
    missingId: {
      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.login_error_text;
      AppCompatTextView loginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorText == null) {
        break missingId;
      }

      id = R.id.login_explanation_text;
      AppCompatTextView loginExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (loginExplanationText == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      LoadingView loginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingView == null) {
        break missingId;
      }

      id = R.id.new_password_field;
      AppCompatEditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.old_password_field;
      AppCompatEditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = R.id.popup_back_view;
      FrameLayout popupBackView = ViewBindings.findChildViewById(rootView, id);
      if (popupBackView == null) {
        break missingId;
      }

      id = R.id.re_enter_new_password_field;
      AppCompatEditText reEnterNewPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (reEnterNewPasswordField == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Runs only when all nine lookups found a view; the cast fails with ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentChangePasswordPopupBinding((FrameLayout) rootView, controlsContainer,
          loginErrorText, loginExplanationText, loginLoadingView, newPasswordField,
          oldPasswordField, popupBackView, reEnterNewPasswordField, submitBtn);
    }
    // getResourceName turns the ID into its package:type/entry name so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
