/*
 * Message box built from the bet-limit exit string, the info icon and an OK title. Its OK action
 * asks the listener given at construction to exit to the lobby. All inherited fields are assigned
 * before the parent's showWidget runs.
 */
package com.bralevo.nativeclient.regulations.spain.ui;

import android.app.Activity;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.regulations.RegulationListener;

public class GameBetLimitDialog extends AbstractRegulationsDialog {
    private RegulationListener mListener;

    public GameBetLimitDialog(RegulationListener listener) {
        mListener = listener;
    }

    @Override
    public int getPriority() {
        // Priority 0 sits between GameIntervalDialog (-1) and GameTimeLimitDialog (1).
        return 0;
    }

    @Override
    protected void showWidget(Activity currentActivity) {
        title = NativeClient.app().getResources().getString(R.string.com_pt_bet_limit_exit_dialog);
        resIdImage = R.drawable.info;
        positiveButtonTitle = NativeClient.app().getResources().getString(R.string.com_pt_ok_title);
        // The runnable captures mListener, so the listener is only used when OK is tapped, not
        // when the dialog is built.
        positiveRunnable = new Runnable() {
            @Override
            public void run() {
                mListener.exitToLobby();
            }
        };
        super.showWidget(currentActivity);
    }
}
