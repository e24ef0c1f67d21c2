/*
 * Turns server error notifications into popups whose OK button runs a follow-up behaviour. Error
 * parameters arrive as one flat list in which each value sits right after its key, so every lookup
 * finds the key's index and reads the next element. onError picks the behaviour from the fatal
 * flag, the error code or the "behaviour" parameter, and baseErrorNotification picks the popup
 * kind. The OK button holds the behaviour until pressed, then doBehaviour opens the login screen
 * or clears game state through the listener.
 */
package com.bralevo.nativeclient.sky;

import android.app.Activity;
import android.content.Intent;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.GameActivityStateListener;
import com.bralevo.nativeclient.activities.LoginActivity;
import com.bralevo.nativeclient.event.ErrorNotificationHandler;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.widget.MessageBoxType;
import com.bralevo.nativeclient.widget.TimeLimitPopUpWidget;
import com.bralevo.nativeclient.widget.TypedMessageBoxWidget;

import java.util.ArrayList;
import java.util.List;

public class SkyErrorNotificationHandler implements ErrorNotificationHandler {

  private static final String OPEN_LOGIN = "openLogin";
  private static final String LOGOUT_BEHAVIOUR = "logout";
  private static final String GAME_FATAL_BEHAVIOUR = "gameFatal";
  private static final String CLOSE_CLIENT_BEHAVIOUR = "closeClient";

  private Activity activity;
  /**
   * Receives every clearGameState call made after the user confirms a popup.
   */
  private GameActivityStateListener iClearGameState;

  public SkyErrorNotificationHandler(Activity activity, GameActivityStateListener iClearGameState) {
    this.activity = activity;
    this.iClearGameState = iClearGameState;
  }

  @Override
  public void onError(ErrorNotificationInfo errorNotificationInfo, boolean fatalError) {
    List<String> params = errorNotificationInfo.getErrorParams();
    String behaviour = null;

    if (params.contains("behaviour")) {
      // Example: params ["message", "m", "behaviour", "openLogin"] give index 2, so element 3,
      // "openLogin", becomes the behaviour.
      behaviour = params.get(params.indexOf("behaviour") + 1);
    }

    if (fatalError) {
      // A fatal error with no behaviour, or an empty one, falls back to gameFatal, which clears
      // game state once OK is pressed.
      if (behaviour == null || behaviour.isEmpty()) {
        behaviour = GAME_FATAL_BEHAVIOUR;
      }
      baseErrorNotification(errorNotificationInfo, behaviour);
    } else {
      // For non-fatal errors, codes 6 and 105 always use closeClient whatever the parameters say;
      // any other code passes the parsed behaviour on, which may be null.
      switch (errorNotificationInfo.getErrorCode()) {
        case 6: {
          baseErrorNotification(errorNotificationInfo, CLOSE_CLIENT_BEHAVIOUR);
          break;
        }
        case 105: {
          baseErrorNotification(errorNotificationInfo, CLOSE_CLIENT_BEHAVIOUR);
          break;
        }
        default: {
          baseErrorNotification(errorNotificationInfo, behaviour);
        }
      }
    }
  }


  private void baseErrorNotification(ErrorNotificationInfo errorNotificationInfo, String behaviour) {
    List<String> params = errorNotificationInfo.getErrorParams();
    String message = params.get(params.indexOf("message") + 1);
    String displayTypeString = params.get(params.indexOf("displayType") + 1);
    MessageBoxType displayType = MessageBoxType.getType(displayTypeString);
    int imageResId = displayType.getIconResId();
    String minutes = AndroidUtils.getResourceStringById(R.string.com_pt_sky_exit_minutes);

    // Code 710 never uses the passed behaviour: it either shows the time-limit popup or a plain
    // popup with the logout behaviour.
    if (errorNotificationInfo.getErrorCode() == 710) {
      int index = params.indexOf("messageId");
      if (params.get(index + 1).equals("rg_sessiontime_prompt")) {
        index = params.indexOf("extension_periods");
        List<String> times = new ArrayList<>();
        // Example: extension_periods "15,30" becomes two entries, "15 " and "30 ", each followed
        // by the localized minutes label.
        String[] timesArray = params.get(index + 1).split(",");
        for (int i = 0; i < timesArray.length; i++) {
          times.add(timesArray[i] + " " + minutes);
        }
        TimeLimitPopUpWidget timeLimitPopUpWidget = new TimeLimitPopUpWidget(message, times,
          imageResId);
        timeLimitPopUpWidget.show(activity);
      } else {
        createMessagePopup(message, imageResId, LOGOUT_BEHAVIOUR);
      }
    } else {
      createMessagePopup(message, imageResId, behaviour);
    }
  }

  /**
   * The behaviour is final so the anonymous Runnable can capture it and run it when OK is pressed.
   */
  private void createMessagePopup(String message, int imageResId, final String behaviour) {
    TypedMessageBoxWidget.Builder typedMessageWidget = new TypedMessageBoxWidget.Builder(message, imageResId);
    typedMessageWidget.setPositiveButtonTitle(NativeClient.app().getString(R.string.com_pt_ok_title));
    typedMessageWidget.setPositiveRunnable(new Runnable() {
      @Override
      public void run() {
        doBehaviour(behaviour);
      }
    });

    TypedMessageBoxWidget widget = (TypedMessageBoxWidget) typedMessageWidget.build();
    widget.show(activity);
  }

  private void doBehaviour(String behaviour) {
    // Each check calls equals on the constant, so a null or unknown behaviour matches no branch
    // and nothing happens.
    if (OPEN_LOGIN.equals(behaviour)) {
      goToLogin();
    } else if (LOGOUT_BEHAVIOUR.equals(behaviour)) {
      iClearGameState.clearGameState(false, true, false);
    } else if (GAME_FATAL_BEHAVIOUR.equals(behaviour)) {
      iClearGameState.clearGameState(false, true, false);
    } else if (CLOSE_CLIENT_BEHAVIOUR.equals(behaviour)) {
      iClearGameState.clearGameState(false, true, false);
    }
  }

  private void goToLogin() {
    // The login screen is started before game state is cleared.
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
    iClearGameState.clearGameState(false, true, false);
  }
}
