/*
 * A dialog that cannot be cancelled and hosts the reconnect view built by ReconnectDialogHelper.
 * It keeps whether the retry button is in its waiting state and when that wait began, and saves
 * both across recreation. The helper uses them to restore the button and reschedule the remaining
 * delay.
 */
package com.bralevo.nativeclient.network.reconnect;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.utils.AndroidUtils;

public class ReconnectDialogFragment extends DialogFragment {

    public static String BUTTON_KEY = "ButtonKey";
    public static String TIME_DELAY__KEY = "TimeDelayKey";
    private boolean stateButtonRetry = false;
    private long timeDelay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restored before the view is built, because createView reads these values to decide
        // whether to resume the countdown.
        if (savedInstanceState != null) {
            stateButtonRetry = savedInstanceState.getBoolean(BUTTON_KEY);
            timeDelay = savedInstanceState.getLong(TIME_DELAY__KEY);
        }

        return ReconnectDialogHelper.createView(inflater, container, this, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps cannot dismiss it; it is closed through the helper's hide.
        setCancelable(false);
        return AndroidUtils.createDialog(getActivity(), getTheme());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUTTON_KEY, stateButtonRetry);
        outState.putLong(TIME_DELAY__KEY, timeDelay);
    }

    public void setStateButtonRetry(boolean stateButtonRetry) {
        this.stateButtonRetry = stateButtonRetry;
    }

    public boolean getStateButtonRetry() {
        return stateButtonRetry;
    }

    public long getTimeDelay() {
        return timeDelay;
    }

    /**
     * Holds a start timestamp in milliseconds, not a duration.
     */
    public void setTimeDelay(long timeDelay) {
        this.timeDelay = timeDelay;
    }
}
