/*
 * Shows and hides a single reconnect dialog and wires its two buttons. Static state connects these
 * steps: the manager passed to show, the pending runnable that restores the retry button, and a
 * shown flag. Pressing retry greys out the button. Five seconds later, the runnable hides the
 * progress dialog if the manager reports connected, or else re-enables the button. Pressing close
 * logs out, posts a logout-or-disconnected event and hides the dialog. Hiding dismisses the
 * fragment, cancels the pending runnable and clears both references.
 */
package com.bralevo.nativeclient.network.reconnect;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.fragments.ProgressDialogHelper;
import com.bralevo.nativeclient.network.Network;

import de.greenrobot.event.EventBus;

public class ReconnectDialogHelper {

    private static AbstractReconnectionManager reconnectionManager;
    private static Runnable reconnectRunnable;
    public static String LOG_TAG = "ReconnectDialog";
    /**
     * Set by show and hide whether or not a fragment was actually added or removed.
     */
    public static boolean isShown = false;


    /**
     * The fragment tag by which the single dialog is found.
     */
    private static String DIALOG_TAG = ReconnectDialogHelper.class.getSimpleName();


    public static void show(Activity activity, AbstractReconnectionManager reconnectionManager) {
        ReconnectDialogHelper.reconnectionManager = reconnectionManager;
        show(activity);
    }

    public static void show(Activity activity) {
        isShown = true;
        show(activity.getFragmentManager());
    }

    public static void hide(Activity activity) {
        isShown = false;
        hide(activity.getFragmentManager());
    }



    static View createView(LayoutInflater inflater, ViewGroup container, final DialogFragment state,
                                  final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reconnect_dialog, container, false);
        final Button button = (Button) view.findViewById(R.id.retry_button);
        Button closeButton = (Button) view.findViewById(R.id.close_button);

        // set button state after rotate or other recreate view
        long currentTime = System.currentTimeMillis();
        // If the fragment was recreated mid-wait, the rest of the 5000 ms is rescheduled; for
        // example, a wait started at 10000 and rebuilt at 12000 gives 3000.
        if (state != null && ((ReconnectDialogFragment) state).getStateButtonRetry()){
            // Must come before the post below, because this call creates the reconnectRunnable
            // bound to the new button.
            setPropertyForButton(button);
            long startTime =((ReconnectDialogFragment) state).getTimeDelay();
            int timeDelay = 5000 - (int)(currentTime - startTime);
            NativeClient.app().postDelayed(reconnectRunnable, timeDelay);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                ((ReconnectDialogFragment) state).setStateButtonRetry(true);
                ((ReconnectDialogFragment) state).setTimeDelay(startTime);
                // Writes the new state into the bundle the view was created from, when one exists.
                if (savedInstanceState != null)state.onSaveInstanceState(savedInstanceState);
                setPropertyForButton(button);
                // Relies on setPropertyForButton just above having created the runnable that is
                // posted here.
                NativeClient.app().postDelayed(reconnectRunnable, 5000);
            }
        });
        // The close button may be absent from the layout, so its listener is attached only when it
        // exists.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Network.getLobbyOgpHelper().performLogout();
                    EventBus.getDefault().post(new LogoutOrDisconnectedEvent());
                    hide(state.getActivity());
                }
            });
        }
        return view;
    }

    private static void setPropertyForButton(final Button button) {
        button.setText(R.string.com_pt_reconnection_reconnecting_button_title);
        button.setEnabled(false);
        // The grey lighting filter marks the button as busy until the runnable clears it.
        button.getBackground().setColorFilter(new LightingColorFilter(0xA0A0A0, 0));
        // Each call replaces the stored runnable, and hide cancels whichever runnable is stored at
        // that time.
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                // A null manager, as after hide, counts as not connected and re-enables the
                // button.
                if (reconnectionManager != null && reconnectionManager.isConnected()) {
                    ProgressDialogHelper.hide(NativeClient.getCurrentActivity());
                } else {
                    button.setText(R.string.com_pt_reconnection_retry_button_title);
                    button.setEnabled(true);
                    button.getBackground().clearColorFilter();
                }
            }
        };
    }

    private static void show(FragmentManager fragmentManager) {
        // Shows at most one dialog, and only while the app is visible; otherwise nothing is shown,
        // although isShown has already been set.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null && (NativeClient.app().isAppVisible())) {
            ReconnectDialogFragment reconnectDialogFragment = new ReconnectDialogFragment();
            reconnectDialogFragment.show(fragmentManager, DIALOG_TAG);
        }
    }

    private static void hide(FragmentManager fragmentManager) {
        // When the app is not visible, nothing is dismissed and the runnable and the manager stay
        // in place.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) != null && (NativeClient.app().isAppVisible())) {
            ((DialogFragment)fragmentManager.findFragmentByTag(DIALOG_TAG)).dismissAllowingStateLoss();
            NativeClient.app().removeDelayedRunnable(reconnectRunnable);
            reconnectRunnable = null;
            reconnectionManager = null;
        }
    }
}
