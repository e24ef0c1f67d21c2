/*
 * A reconnection policy that reports itself as always connected and reacts to each connectivity
 * change on the shared network pool. When connectivity is lost, it disconnects the current network
 * manager and fires a logout event. When connectivity returns, it asks Network to reconnect. It
 * also asks for the game to be closed when the connection is lost.
 */
package com.bralevo.nativeclient.network.reconnect;

import android.content.Context;

import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.event.LogoutEvent;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkThreadExecutor;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class DefaultReconnectionManager extends AbstractReconnectionManager {

    protected DefaultReconnectionManager(Context context) {
        super(context);
    }

    @Override
    public void reconnect() {
        // no logic here
    }

    @Override
    public boolean isConnected() {
        // always connected
        return true;
    }

    @Override
    protected void onConnectionChanged() {
        // The connectivity check and the disconnect or reconnect run on the shared pool, off the
        // thread that delivers the broadcast.
        NetworkThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Connectivity is read again inside the task, so the decision reflects the state
                // when the task runs, not when the broadcast arrived.
                if (!AndroidUtils.hasConnection()) {
                    Network.getNetworkManager().disconnect();
                    LobbyContext.getEventBus().fireEvent(new LogoutEvent());
                } else
                    Network.reconnectNetworkManager();
            }
        });
    }

    @Override
    protected void registerListeners() {
        // no logic here
    }

    @Override
    public boolean closeGameOnLostConnection() {
        return true;
    }
}
