/*
 * Message box built from the time-limit exit string, the info icon and an OK title. Its OK action
 * asks the listener given at construction to exit to the lobby. All inherited fields are assigned
 * before the parent's showWidget runs.
 */
package com.bralevo.nativeclient.regulations.spain.ui;

import android.app.Activity;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.regulations.RegulationListener;

public class GameTimeLimitDialog extends AbstractRegulationsDialog {
    private RegulationListener mListener;

    public GameTimeLimitDialog(RegulationListener listener) {
        mListener = listener;
    }

    @Override
    protected void showWidget(Activity currentActivity) {
        title = NativeClient.app().getResources().getString(R.string.com_pt_time_limit_exit_dialog);
        resIdImage = R.drawable.info;
        positiveButtonTitle = NativeClient.app().getResources().getString(R.string.com_pt_ok_title);
        // The runnable captures mListener, so the listener is only used when OK is tapped.
        positiveRunnable = new Runnable() {
            @Override
            public void run() {
                mListener.exitToLobby();
            }
        };
        super.showWidget(currentActivity);
    }

    @Override
    public int getPriority() {
        // Priority 1 is the highest of the three regulation dialogs, above GameBetLimitDialog (0)
        // and GameIntervalDialog (-1).
        return 1;
    }
}
