/*
 * Shows the Spain regulation dialogs on one activity and turns the user's choices into platform
 * actions. Most request and show methods pass straight to the SpainDialogs instance. The limits
 * dialog and alert button clicks are the two paths back: one posts a limits event on the component
 * provider's bus, the other calls the regulation listener to leave the game. setRegulationListener
 * must be called before any path reaches exitToLobby.
 */
package com.bralevo.gameplatform.regulations.spain;

import android.app.Activity;
import android.os.Bundle;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.nativeclient.event.regulation.SetSpainRegulationsLimitsEvent;
import com.bralevo.nativeclient.regulations.RegulationListener;
import com.bralevo.unified.commons.dialogs.spain.SpainDialogs;
import com.bralevo.unified.commons.dialogs.spain.SpainDialogsEvent;

import rx.functions.Action1;

public class RegulationsDialogController {
    private static final String TAG = RegulationsDialogController.class.getSimpleName();

    private final Activity activity;
    private final ComponentProvider componentProvider;
    private final SpainDialogs dialogs;
    /**
     * Not final and set only through setRegulationListener, so it is null until then.
     */
    private RegulationListener regulationListener;

    public RegulationsDialogController(Activity activity, ComponentProvider componentProvider, SpainDialogs dialogs) {
        this.activity = activity;
        this.componentProvider = componentProvider;
        this.dialogs = dialogs;
    }
    public void setRegulationListener(RegulationListener regulationListener) {
        this.regulationListener = regulationListener;
    }
    public void requestTimeLimitProximityDialog() {
        dialogs.showTimeLimitProximityDialog(activity);
    }
    public void requestLossLimitProximityDialog() {
        dialogs.showLossLimitProximityDialog(activity);
    }
    public void requestTimeoutDialog(String[] summaryData) {
        dialogs.showTimeoutDialog(activity, summaryData);
    }
    public void requestLossDialog(RegulationListener listener, String[] summaryData) {
        dialogs.showLossDialog(activity, summaryData);
    }
    public void requestGameIntervalDialog(int playingTime, String totalBet) {
        dialogs.showGameIntervalDialog(activity, playingTime, totalBet);
    }
    public void requestShowLimitsDialog() {
        // Each event emitted by the limits dialog is handled on its own: SetLimits posts the
        // chosen loss, time, notice, bets and wins values as one event on the bus, ExitToLobby
        // leaves the game, and any other type does nothing.
        dialogs.showLimitsDialog(activity).subscribe(new Action1<SpainDialogsEvent>() {
            @Override
            public void call(SpainDialogsEvent spainDialogsEvent) {
                switch (spainDialogsEvent.getType()) {
                    case SetLimits:
                        componentProvider.getEventBus().post(new SetSpainRegulationsLimitsEvent(spainDialogsEvent.getLoss(),
                                spainDialogsEvent.getTime(), spainDialogsEvent.getNotice(), spainDialogsEvent.getBets(), spainDialogsEvent.getWins()));
                        break;
                    case ExitToLobby:
                        exitToLobby();
                        break;
                }
            }
        });
    }
    public void showInfoMessageDialog(String message) {
        dialogs.showInfoMessageDialog(activity, message);
    }
    public void showResponsibleGamingWarning(String msg) {
        dialogs.showResponsibleGamingWarning(activity, msg);
    }

    public void showBetIsTooHighDialog() {
        dialogs.showBetIsTooHighDialog(activity);
    }

    public void onAlertButtonClicked(int dialogId, int button, Bundle extras) {
        // dialog request ids and button type as passed by the dialogs
        switch (dialogId) {
            // Ids 32, 34 and 36 leave the game whatever button was pressed, while 37 leaves only
            // for button 108; every other id is ignored.
            case 32:
            case 34:
            case 36:
                exitToLobby();
                break;
            case 37:
                if (button == 108) {
                    exitToLobby();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires a listener set through setRegulationListener, since it is called here without a
     * check.
     */
    private void exitToLobby() {
        regulationListener.exitToLobby();
    }

}
