/*
 * Shows a confirmation dialog for leaving a game for the lobby and stores the user's "do not show
 * again" choice. Each show call rebuilds the dialog through init, in the restored language, and
 * keeps the given runnable. Yes runs the runnable and closes the dialog, while No only closes it.
 * Every close goes through hide, and the dismiss listener writes the checkbox state to
 * LobbyConfig.
 */
package com.bralevo.nativeclient.controllers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class FromGameToLobbyController {

  private final Context context;
  
  private Dialog goToLobby;
  private Runnable closeRunnable;

  public FromGameToLobbyController(Context context) {
    this.context = context;
  }

  @SuppressLint("NewApi")
  private void init() {
    // Applied before the dialog is inflated, so the strings set below come from the restored
    // language.
    AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
    goToLobby = new Dialog(context, R.style.CustomDialog);
    goToLobby.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Not cancelable, so back presses and outside touches do not close it; only the two buttons
    // do.
    goToLobby.setCancelable(false);

    goToLobby.setContentView(R.layout.go_to_lobby_alert_builder);
    goToLobby.setTitle(null);

    final CheckBox showAgain = (CheckBox)goToLobby.findViewById(R.id.show_again_check_box);
    
    final Button positiveButton = (Button)goToLobby.findViewById(R.id.positive_btn);
    final Button negativeButton = (Button)goToLobby.findViewById(R.id.negative_btn);

    positiveButton.setBackgroundResource(R.drawable.button_background);
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Runs the caller's action before dismissing; show sets closeRunnable before the dialog
        // appears.
        closeRunnable.run();
        hide();
      }
    });
    negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });

    goToLobby.setOnDismissListener(new DialogInterface.OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether Yes or No, so the checkbox state is saved either way.
        LobbyConfig.setDoNotShowAgain(showAgain.isChecked());
      }
    });

    positiveButton.setText(NativeClient.app().getString(R.string.com_pt_yes_button_title));
    negativeButton.setText(NativeClient.app().getString(R.string.com_pt_no_button_title));

    ((TextView)goToLobby.findViewById(R.id.favorite_popup_text)).setText(NativeClient.app().getString(R.string.com_pt_go_to_lobby_main_text));
    ((TextView)goToLobby.findViewById(R.id.show_again_text_view)).setText(NativeClient.app().getString(R.string.com_pt_check_box_show_again));
  }
  
  public void show(Runnable onCloseRunnable) {
    init();
    this.closeRunnable = onCloseRunnable;
    goToLobby.show();
  }

  private void hide() {
    if (goToLobby != null) {
      goToLobby.dismiss();
    }
    // Cleared so that the next show builds a fresh dialog.
    goToLobby = null;
  }
  
}
