/*
 * Reminder message box whose title is a resource format string filled with the played minutes. It
 * has an info icon and an OK button, and no OK action is assigned.
 */
package com.bralevo.nativeclient.regulations.spain.ui;

import android.app.Activity;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;

public class GameIntervalDialog extends AbstractRegulationsDialog {
    private int mPlayedTimeMinutes;

    /**
     * @param playedTimeMinutes session time.
     */
    public GameIntervalDialog(int playedTimeMinutes) {
        mPlayedTimeMinutes = playedTimeMinutes;
    }

    @Override
    protected void showWidget(Activity currentActivity) {
        String message = NativeClient.app().getResources().getString(R.string.com_pt_time_reminder);
        // The resource string is a format pattern taking the minutes as its single argument; for
        // example, 60 is inserted for an hour of play.
        title = String.format(message, mPlayedTimeMinutes);
        resIdImage = R.drawable.info;
        positiveButtonTitle = NativeClient.app().getResources().getString(R.string.com_pt_ok_title);
        super.showWidget(currentActivity);
    }

    @Override
    public int getPriority() {
        // -1 is the lowest of the three regulation dialog priorities.
        return -1;
    }
}
