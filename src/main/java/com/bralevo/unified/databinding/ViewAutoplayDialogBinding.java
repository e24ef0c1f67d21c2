/*
 * Binds the view_autoplay_dialog layout: a LinearLayout root with title and label texts, confirm
 * and exit AppCompatButtons, two EditText inputs, two SwitchCompat toggles and two error-label
 * texts. inflate builds the tree and hands it to bind, which requires all twelve looked-up
 * descendants and throws on the first one missing. The rootLayout field is not found by id; it is
 * the root itself, so rootView and rootLayout refer to one object.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewAutoplayDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView autoplayTitle;

  @NonNull
  public final TextView autoplayWinLabel;

  @NonNull
  public final AppCompatButton comPtAutoplayBtnConfirm;

  @NonNull
  public final AppCompatButton comPtAutoplayBtnExit;

  @NonNull
  public final EditText comPtAutoplayLossEt;

  @NonNull
  public final EditText comPtAutoplaySingleWinEt;

  @NonNull
  public final SwitchCompat comPtAutoplaySingleWinSwitch;

  @NonNull
  public final SwitchCompat comPtAutoplayStopOnJackpot;

  @NonNull
  public final TextView comPtAutoplayStopOnJackpotLabel;

  /**
   * Same object as rootView: bind assigns it by casting rootView rather than searching for a
   * child, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView stopLossLabel;

  @NonNull
  public final TextView viewAutoplayLossErrLabel;

  @NonNull
  public final TextView viewAutoplayWinErrLabel;

  public ViewAutoplayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoplayTitle, @NonNull TextView autoplayWinLabel,
      @NonNull AppCompatButton comPtAutoplayBtnConfirm,
      @NonNull AppCompatButton comPtAutoplayBtnExit, @NonNull EditText comPtAutoplayLossEt,
      @NonNull EditText comPtAutoplaySingleWinEt,
      @NonNull SwitchCompat comPtAutoplaySingleWinSwitch,
      @NonNull SwitchCompat comPtAutoplayStopOnJackpot,
      @NonNull TextView comPtAutoplayStopOnJackpotLabel, @NonNull LinearLayout rootLayout,
      @NonNull TextView stopLossLabel, @NonNull TextView viewAutoplayLossErrLabel,
      @NonNull TextView viewAutoplayWinErrLabel) {
    this.rootView = rootView;
    this.autoplayTitle = autoplayTitle;
    this.autoplayWinLabel = autoplayWinLabel;
    this.comPtAutoplayBtnConfirm = comPtAutoplayBtnConfirm;
    this.comPtAutoplayBtnExit = comPtAutoplayBtnExit;
    this.comPtAutoplayLossEt = comPtAutoplayLossEt;
    this.comPtAutoplaySingleWinEt = comPtAutoplaySingleWinEt;
    this.comPtAutoplaySingleWinSwitch = comPtAutoplaySingleWinSwitch;
    this.comPtAutoplayStopOnJackpot = comPtAutoplayStopOnJackpot;
    this.comPtAutoplayStopOnJackpotLabel = comPtAutoplayStopOnJackpotLabel;
    this.rootLayout = rootLayout;
    this.stopLossLabel = stopLossLabel;
    this.viewAutoplayLossErrLabel = viewAutoplayLossErrLabel;
    this.viewAutoplayWinErrLabel = viewAutoplayWinErrLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; when attachToParent is true it must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.view_autoplay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoplayDialogBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so a break leaves the id of the absent view for the
    // message below; the lookup order decides which view is reported when several are missing.
    int id;
    missingId: {
      id = R.id.autoplay_title;
      TextView autoplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoplayTitle == null) {
        break missingId;
      }

      id = R.id.autoplay_win_label;
      TextView autoplayWinLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoplayWinLabel == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_btn_confirm;
      AppCompatButton comPtAutoplayBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplayBtnConfirm == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_btn_exit;
      AppCompatButton comPtAutoplayBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplayBtnExit == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_loss_et;
      EditText comPtAutoplayLossEt = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplayLossEt == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_single_win_et;
      EditText comPtAutoplaySingleWinEt = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplaySingleWinEt == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_single_win_switch;
      SwitchCompat comPtAutoplaySingleWinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplaySingleWinSwitch == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_stop_on_jackpot;
      SwitchCompat comPtAutoplayStopOnJackpot = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplayStopOnJackpot == null) {
        break missingId;
      }

      id = R.id.com_pt_autoplay_stop_on_jackpot_label;
      TextView comPtAutoplayStopOnJackpotLabel = ViewBindings.findChildViewById(rootView, id);
      if (comPtAutoplayStopOnJackpotLabel == null) {
        break missingId;
      }

      // This step leaves id unchanged and cannot break out; if rootView is not a LinearLayout, the
      // cast throws ClassCastException here before the later lookups run, instead of the
      // missing-view NullPointerException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.stop_loss_label;
      TextView stopLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopLossLabel == null) {
        break missingId;
      }

      id = R.id.view_autoplay_loss_err_label;
      TextView viewAutoplayLossErrLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoplayLossErrLabel == null) {
        break missingId;
      }

      id = R.id.view_autoplay_win_err_label;
      TextView viewAutoplayWinErrLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoplayWinErrLabel == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument; by this point the cast at the
      // rootLayout step has already succeeded, so this one cannot fail.
      return new ViewAutoplayDialogBinding((LinearLayout) rootView, autoplayTitle, autoplayWinLabel,
          comPtAutoplayBtnConfirm, comPtAutoplayBtnExit, comPtAutoplayLossEt, comPtAutoplaySingleWinEt,
          comPtAutoplaySingleWinSwitch, comPtAutoplayStopOnJackpot, comPtAutoplayStopOnJackpotLabel,
          rootLayout, stopLossLabel, viewAutoplayLossErrLabel, viewAutoplayWinErrLabel);
    }
    // Reached only through a break; the message names the missing view by resource name, so an
    // absent stop-loss label gives one ending in id/stop_loss_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
