/*
 * Holds direct references to the views of the phone-verification dialog layout, so callers reach
 * them without repeated lookups. Either inflate overload parses R.layout.dialog_phone_verification
 * and hands the result to bind. bind locates each required child by id and passes all eleven, with
 * the root cast to ScrollView, to the constructor. A binding is produced only when every lookup
 * succeeds, so each field is non-null afterwards; a layout lacking any of these ids makes bind
 * throw instead of returning a partial binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.TimerProgressView;

public final class DialogPhoneVerificationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonResend;

  @NonNull
  public final TextView buttonSupport;

  @NonNull
  public final FrameLayout containerProgress;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final TimerProgressView progress;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the references as given and checks nothing itself; bind is the path that guarantees
   * every view is present.
   */
  public DialogPhoneVerificationBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonContinue, @NonNull Button buttonResend,
      @NonNull TextView buttonSupport, @NonNull FrameLayout containerProgress,
      @NonNull EditText inputCode, @NonNull TimerProgressView progress,
      @NonNull TextView textDescription, @NonNull TextView textDescription2,
      @NonNull TextView textError, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.buttonResend = buttonResend;
    this.buttonSupport = buttonSupport;
    this.containerProgress = containerProgress;
    this.inputCode = inputCode;
    this.progress = progress;
    this.textDescription = textDescription;
    this.textDescription2 = textDescription2;
    this.textError = textError;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build the root's layout params from; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when attachToParent is true,
   * so the returned binding wraps the layout's own root rather than parent. Passing parent still
   * lets the inflater build layout params for it. attachToParent true needs a non-null parent,
   * since parent.addView is called directly.
   */
  @NonNull
  public static DialogPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order, from button_cancel to text_title, so when several are
   * missing the error names the earliest one. For example, if button_cancel and button_continue
   * exist but button_resend does not, id still holds R.id.button_resend at the break, and the
   * exception names that resource.
   */
  @NonNull
  public static DialogPhoneVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_resend;
      Button buttonResend = ViewBindings.findChildViewById(rootView, id);
      if (buttonResend == null) {
        break missingId;
      }

      id = R.id.button_support;
      TextView buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.container_progress;
      FrameLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.progress;
      TimerProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_description_2;
      TextView textDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; any other root type fails here with
      // ClassCastException even when every child was found.
      return new DialogPhoneVerificationBinding((ScrollView) rootView, buttonCancel, buttonContinue,
          buttonResend, buttonSupport, containerProgress, inputCode, progress, textDescription,
          textDescription2, textError, textTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
