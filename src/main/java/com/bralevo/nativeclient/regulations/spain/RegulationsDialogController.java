/*
 * Shows the Spain regulation dialogs on the current activity. Most requests show at once. While a
 * GameBusyEvent reports the game busy, a timeout dialog is held back and shown when the game turns
 * idle; if several are requested, the highest priority one is kept. Dialog actions reach the lobby
 * through RegulationListener.exitToLobby. onResume and onStop register and unregister this
 * controller with the default event bus, so busy state is tracked only between those calls.
 */
package com.bralevo.nativeclient.regulations.spain;

import android.view.View;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.event.regulation.GameBusyEvent;
import com.bralevo.nativeclient.regulations.RegulationCallback;
import com.bralevo.nativeclient.regulations.RegulationListener;
import com.bralevo.nativeclient.regulations.spain.ui.AbstractRegulationsDialog;
import com.bralevo.nativeclient.regulations.spain.ui.GameBetLimitDialog;
import com.bralevo.nativeclient.regulations.spain.ui.GameIntervalDialog;
import com.bralevo.nativeclient.regulations.spain.ui.GameLimitBoxWidget;
import com.bralevo.nativeclient.regulations.spain.ui.GameTimeLimitDialog;
import com.bralevo.nativeclient.regulations.spain.ui.SelfExclusionDialog;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.AbstractBoxWidget;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.nativeclient.widget.TypedMessageBoxWidget;

import de.greenrobot.event.EventBus;

public class RegulationsDialogController {

    private static final String TAG = RegulationsDialogController.class.getSimpleName();
    /**
     * At most one timeout dialog waits here while the game is busy; it is cleared once shown.
     */
    private AbstractRegulationsDialog mCurrentDialog;
    /**
     * Last busy state from GameBusyEvent; false until the first event, so earlier requests show at
     * once.
     */
    private boolean mIsBusy;

    public void onEvent(GameBusyEvent event) {
        this.mIsBusy = event.isBusy();
        // Shows the held dialog when the game turns idle and drops the reference so it shows only
        // once.
        if (!this.mIsBusy && mCurrentDialog != null) {
            mCurrentDialog.show(NativeClient.getCurrentActivity());
            this.mCurrentDialog = null;
        }
    }

    public void requestTimeoutDialog(RegulationListener listener) {
        AbstractRegulationsDialog requestedDialog = new GameTimeLimitDialog(listener);
        if (this.mIsBusy) {
            if (this.mCurrentDialog == null) {
                this.mCurrentDialog = requestedDialog;
            } else {
                // A strictly greater priority replaces the held dialog; on a tie the earlier
                // request stays.
                if (requestedDialog.getPriority() > this.mCurrentDialog.getPriority()) {
                    this.mCurrentDialog = requestedDialog;
                }
            }
        } else {
            requestedDialog.show(NativeClient.getCurrentActivity());
        }
    }

    public void requestLossDialog(RegulationListener listener) {

        new GameBetLimitDialog(listener).show(NativeClient.getCurrentActivity());
    }


    public void requestGameIntervalDialog(int seconds) {
        // Seconds become whole minutes by integer division: 2700 gives 45 and 90 gives 1.
        new GameIntervalDialog(seconds / 60).show(NativeClient.getCurrentActivity());
    }

    public void requestShowLimitsDialog(final RegulationListener listener) {
        new GameLimitBoxWidget(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, since the click calls it without a check.
                listener.exitToLobby();
            }
        }).show(NativeClient.getCurrentActivity());
    }

    public void requestShowSelfExclusionDialog(RegulationCallback callback) {
        new SelfExclusionDialog(callback, R.drawable.info).show(NativeClient.getCurrentActivity());
    }

    public void showInfoMessageDialog(String message, final RegulationListener listener) {

        MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message);
        builder.setPositiveButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_ok_title));
        // Without a listener the box only shows the message; with one, OK sends the player to the
        // lobby.
        if (listener != null) {
            builder.setPositiveRunnable(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                      listener.exitToLobby();
                    }
                    NCLog.i(TAG, "Game should be closed");
                }
            });
        }
        AbstractBoxWidget dialog = builder.build();
        dialog.show(NativeClient.getCurrentActivity());
    }

    public void showResponsibleGamingWarning(String message, final RegulationListener listener) {

        MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message);
        // Only the leave button gets an action here; continue has none set.
        builder.setPositiveButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_continue_title));
        builder.setNegativeButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_leave_title));
        if (listener != null) {
            builder.setNegativeRunnable(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Open dialogs are cleared first, so none remain when exitToLobby runs.
                        AbstractBoxWidget.clearAllDialogs();
                        listener.exitToLobby();
                    }

                    NCLog.i(TAG, "Game should be closed");
                }
            });
        }
        AbstractBoxWidget dialog = builder.build();
        dialog.show(NativeClient.getCurrentActivity());
    }

    public void showBetIsTooHighDialog() {
        // Takes no listener, so closing this box never leads to the lobby.
        String message = NativeClient.app().getResources().getString(R.string.com_pt_bet_is_too_high);
        TypedMessageBoxWidget.Builder builder =
            new TypedMessageBoxWidget.Builder(message, R.drawable.info);
        builder.setPositiveButtonTitle(
            NativeClient.app().getResources().getString(R.string.com_pt_ok_title));
        AbstractBoxWidget dialog = builder.build();
        dialog.show(NativeClient.getCurrentActivity());
    }

    public void onResume() {
        // Must be paired with onStop, so busy events reach onEvent only while the screen is
        // active.
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }
}
