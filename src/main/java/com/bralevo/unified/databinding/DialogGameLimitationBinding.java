/*
 * Wraps the dialog_game_limitation layout: a LinearLayout root holding two Buttons, seven
 * TextViews, an EditText, an ImageView, three Spinners and a nested LinearLayout, each exposed as
 * a final field. bind resolves those fifteen children by id in a fixed order and throws on the
 * first absent one, while rootLayout is taken from the root itself without a lookup. inflate
 * creates the tree and passes its root to bind, so both overloads apply the same checks.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DialogGameLimitationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText editLoss;

  @NonNull
  public final TextView gamblingNoticeIntervalLabel;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView lossLimitError;

  @NonNull
  public final TextView lossLimitLabel;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView selfExclusionLabel;

  @NonNull
  public final ImageView selfexclusionCheckBox;

  @NonNull
  public final Spinner sessionTimer;

  @NonNull
  public final TextView sessionTimerError;

  @NonNull
  public final TextView sessionTimerLabel;

  @NonNull
  public final Spinner spinnerInterval;

  @NonNull
  public final Spinner spinnerSelfExclusion;

  public DialogGameLimitationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView dialogTitle, @NonNull EditText editLoss,
      @NonNull TextView gamblingNoticeIntervalLabel, @NonNull LinearLayout linearLayout2,
      @NonNull TextView lossLimitError, @NonNull TextView lossLimitLabel,
      @NonNull LinearLayout rootLayout, @NonNull TextView selfExclusionLabel,
      @NonNull ImageView selfexclusionCheckBox, @NonNull Spinner sessionTimer,
      @NonNull TextView sessionTimerError, @NonNull TextView sessionTimerLabel,
      @NonNull Spinner spinnerInterval, @NonNull Spinner spinnerSelfExclusion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.editLoss = editLoss;
    this.gamblingNoticeIntervalLabel = gamblingNoticeIntervalLabel;
    this.linearLayout2 = linearLayout2;
    this.lossLimitError = lossLimitError;
    this.lossLimitLabel = lossLimitLabel;
    this.rootLayout = rootLayout;
    this.selfExclusionLabel = selfExclusionLabel;
    this.selfexclusionCheckBox = selfexclusionCheckBox;
    this.sessionTimer = sessionTimer;
    this.sessionTimerError = sessionTimerError;
    this.sessionTimerLabel = sessionTimerLabel;
    this.spinnerInterval = spinnerInterval;
    this.spinnerSelfExclusion = spinnerSelfExclusion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLimitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLimitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the layout root itself so bind can cast it. The parent supplies
    // only layout params until addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_game_limitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLimitationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result at any step breaks out here and skips the constructor, leaving id at the
    // failed lookup for the error message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit_loss;
      EditText editLoss = ViewBindings.findChildViewById(rootView, id);
      if (editLoss == null) {
        break missingId;
      }

      id = R.id.gambling_notice_interval_label;
      TextView gamblingNoticeIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (gamblingNoticeIntervalLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.loss_limit_error;
      TextView lossLimitError = ViewBindings.findChildViewById(rootView, id);
      if (lossLimitError == null) {
        break missingId;
      }

      id = R.id.loss_limit_label;
      TextView lossLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (lossLimitLabel == null) {
        break missingId;
      }

      // Taken from the root directly rather than looked up, because findChildViewById searches
      // only the root's descendants. This step cannot break out and leaves id at
      // R.id.loss_limit_label. A root that is not a LinearLayout throws a ClassCastException here,
      // before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.self_exclusion_label;
      TextView selfExclusionLabel = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionLabel == null) {
        break missingId;
      }

      id = R.id.selfexclusionCheckBox;
      ImageView selfexclusionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selfexclusionCheckBox == null) {
        break missingId;
      }

      id = R.id.session_timer;
      Spinner sessionTimer = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimer == null) {
        break missingId;
      }

      id = R.id.session_timer_error;
      TextView sessionTimerError = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimerError == null) {
        break missingId;
      }

      id = R.id.session_timer_label;
      TextView sessionTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimerLabel == null) {
        break missingId;
      }

      id = R.id.spinner_interval;
      Spinner spinnerInterval = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInterval == null) {
        break missingId;
      }

      id = R.id.spinner_self_exclusion;
      Spinner spinnerSelfExclusion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelfExclusion == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same object, so the binding's two fields always
      // refer to one view.
      return new DialogGameLimitationBinding((LinearLayout) rootView, btnCancel, btnOk, dialogTitle,
          editLoss, gamblingNoticeIntervalLabel, linearLayout2, lossLimitError, lossLimitLabel,
          rootLayout, selfExclusionLabel, selfexclusionCheckBox, sessionTimer, sessionTimerError,
          sessionTimerLabel, spinnerInterval, spinnerSelfExclusion);
    }
    // For example, if only spinner_interval is missing, the thirteen lookups before it pass and
    // the message names spinner_interval.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
