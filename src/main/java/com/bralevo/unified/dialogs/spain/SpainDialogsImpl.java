/*
 * Implements the SpainDialogs contract by building Alert dialogs that share an OK button and
 * showing them through the activity's fragment manager. The exception is showLimitsDialog, which
 * opens GameLimitDialog and returns its event stream. Message texts come from I18N, with bracketed
 * placeholders replaced by the caller's values where summary data is given.
 */
package com.bralevo.unified.dialogs.spain;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.unified.R;
import com.bralevo.unified.commons.dialogs.AlertDialogConstants;
import com.bralevo.unified.commons.dialogs.spain.SpainDialogs;
import com.bralevo.unified.commons.dialogs.spain.SpainDialogsEvent;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.dialogs.alert.Alert;

import rx.Observable;

public class SpainDialogsImpl implements SpainDialogs {

    @Override
    public void showTimeLimitProximityDialog(Activity activity) {
        String message = I18N.get("GAMEUI_SPAIN_REGULATION_TIME_LIMIT_APPROACH");
        Alert.Builder builder = builder(AlertDialogConstants.ALERT_ID_SPAIN_TIME_LIMIT_PROXIMITY, message);
        builder.alertIcon(R.drawable.info);
        showAlert(activity, "timeLimitProximity", builder);
    }

    @Override
    public void showLossLimitProximityDialog(Activity activity) {
        String message = I18N.get("GAMEUI_SPAIN_REGULATION_LOSS_PROXIMITY");
        Alert.Builder builder = builder(AlertDialogConstants.ALERT_ID_SPAIN_LOSS_LIMIT_PROXIMITY, message);
        builder.alertIcon(R.drawable.info);
        showAlert(activity, "lossLimitProximity", builder);
    }

    @Override
    public void showTimeoutDialog(Activity activity, String[] summaryData) {
        String message = I18N.get("GAMEUI_SPAIN_REGULATION_TIME_LIMIT_REACHED");
        // summaryData must hold at least two items: index 0 replaces [bets] and index 1 replaces
        // [wins]; a placeholder missing from the localized text simply stays unreplaced.
        message = message.replace("[bets]", summaryData[0]).replace("[wins]", summaryData[1]);
        // Request id 31 is also used by showLossDialog, so both summary alerts share that id.
        Alert.Builder builder = builder(31, message);
        builder.alertIcon(R.drawable.info);

        showAlert(activity, "spainTimeoutDialog", builder);
    }

    @Override
    public void showLossDialog(Activity activity, String[] summaryData) {
        String message = I18N.get("GAMEUI_SPAIN_REGULATION_LOSS_LIMIT_REACHED");
        message = message.replace("[bets]", summaryData[0]).replace("[wins]", summaryData[1]);
        Alert.Builder builder = builder(31, message);
        builder.alertIcon(R.drawable.info);
        showAlert(activity, "spainLossDialog", builder);
    }

    @Override
    public void showGameIntervalDialog(Activity activity, int seconds, String bets) {
        // Integer division drops the leftover seconds, e.g. 150 seconds shows as 2 in the elapsed
        // time.
        int minutes = seconds / 60;
        String message = I18N.get("GAMEUI_SPAIN_REGULATION_TIME_REMINDER");
        message = message.replace("[elapsed time]", String.valueOf(minutes)).replace("[bets]", bets);
        Alert.Builder builder = builder(AlertDialogConstants.ALERT_ID_SPAIN_GAME_INTERVAL_DIALOG, message);
        builder.alertIcon(R.drawable.info);

        showAlert(activity, "spainGameInterval", builder);
    }

    @Override
    public Observable<SpainDialogsEvent> showLimitsDialog(Activity activity) {
        // The cast requires a FragmentActivity, unlike showAlert, which also accepts a plain
        // Activity.
        return GameLimitDialog.show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    @Override
    public void showInfoMessageDialog(Activity activity, String message) {
        // This alert has no info icon, and the message is shown as passed in, without an I18N
        // lookup.
        Alert.Builder builder = builder(AlertDialogConstants.ALERT_ID_SPAIN_INFO_MESSAGE_DIALOG, message);
        showAlert(activity, "spainInfoMessageDialog", builder);
    }

    @Override
    public void showResponsibleGamingWarning(Activity activity, String message) {
        // The positive label set by builder is replaced with Continue, and a negative Leave button
        // is added with the negative button id.
        Alert.Builder builder = builder(AlertDialogConstants.ALERT_ID_SPAIN_RESP_GAMING_WARNING, message)
                .positiveButton(I18N.get("LOBBY_POPUP_CONTINUE"))
                .negativeButton(I18N.get("LOBBY_SPAIN_RESP_GAMING_LEAVE"))
                .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID);

        showAlert(activity, "spainRespGamingWarning", builder);
    }

    @Override
    public void showBetIsTooHighDialog(Activity activity) {
        String message = I18N.get("GAMEUI_SPAIN_REGULATION_BET_IS_TOO_HIGH");
        Alert.Builder builder = builder(AlertDialogConstants.ALERT_ID_SPAIN_BET_IS_TO_HIGH, message);
        builder.alertIcon(R.drawable.info);
        showAlert(activity, "spainBetIsToHighDialog", builder);
    }

    /**
     * Every alert gets the given request id, the message, and a positive OK button carrying the
     * positive id; callers may change the label afterwards.
     */
    private Alert.Builder builder(int requestId, String message) {
        return Alert.builder()
                .requestId(requestId)
                .message(message)
                .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                .positiveButton(I18N.get("LOBBY_POPUP_OK"));
    }

    private void showAlert(@NonNull Activity activity, @Nullable String tag, @NonNull Alert.Builder builder) {
        // A FragmentActivity uses its support fragment manager and any other activity uses the
        // framework fragment manager; the tag names the shown alert.
        if (activity instanceof FragmentActivity) {
            builder.show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        } else {
            builder.show(activity.getFragmentManager(), tag);
        }
    }
}
