/*
 * Base for reconnection driven by connectivity: it listens for system connectivity broadcasts and
 * forwards each one to the subclass's onConnectionChanged. Subclasses define the connected status,
 * the reconnect behaviour and any extra listeners. The receiver and the listeners are registered
 * on the first onResume, and onPause does nothing here, so the registration persists across
 * pauses.
 */
package com.bralevo.nativeclient.network.reconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Reconnection manager global interface
 */

public abstract class AbstractReconnectionManager {

    protected final Context context;
    private IntentFilter connectivityIntentFilter;
    private boolean registered;

    protected AbstractReconnectionManager(Context context) {
        this.context = context;
        connectivityIntentFilter = new IntentFilter();
        connectivityIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void onResume() {
        // The flag turns later onResume calls into no-ops, so neither the receiver nor the
        // subclass listeners are registered twice.
        if (!registered) {
            context.registerReceiver(connectionBroadcastReceiver, connectivityIntentFilter);
            registerListeners();
            registered = true;
        }
    }

    public void onPause() {
    }

    public abstract boolean isConnected();

    public abstract void reconnect();

    protected abstract void registerListeners();

    public boolean closeGameOnLostConnection() {
        return false;
    }

    private BroadcastReceiver connectionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectionChanged();
        }
    };

    protected abstract void onConnectionChanged();

    /**
     * Marker events that carry no data and are posted to report a reconnect's outcome.
     */
    public static class OnSuccessReconnectEvent {
    }

    public static class OnFailedReconnectEvent {
    }
}
