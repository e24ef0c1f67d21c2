/*
 * Reacts to connectivity change broadcasts. When a connection is present and no user is logged in,
 * it downloads the remote network configuration on a new thread and logs whether that worked. When
 * the connection is gone and a lobby network manager exists, it disconnects the lobby OGP helper.
 * The connection check is taken once at the start and drives every branch.
 */
package com.bralevo.nativeclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralevo.nativeclient.network.LobbyNetworkManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkConfigFactory;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.utils.AndroidEssentials;

public class ConnectionStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connectionAvailable = AndroidUtils.hasConnection(context);
        AndroidEssentials.register();

        // The download runs on its own thread, so onReceive returns without waiting for it, and
        // its result only reaches the log.
        if (connectionAvailable && !UserStateManager.isLoggedIn())
            new Thread(new Runnable() {

                @Override
                public void run() {
                    boolean connectionState = Network
                            .userNetworkConfigType(NetworkConfigFactory.Type.REMOTE);
                    if (connectionState) {
                        NCLog.i("Network: USING NEW NETWORK CONFIGURATION FROM SERVER");
                    } else {
                        NCLog.i("Network: FAILED TO DOWNLOAD NETWORK CONFIGURATION FROM SERVER");
                    }

                }
            }).start();

        if (!connectionAvailable && UserStateManager.isLoggedIn()) {
        }

        NCLog.d("NetworkStateBroadcast", connectionAvailable ? "connected"
                : "connection lost");


        LobbyNetworkManager lobbyNetworkManager =Network.getNetworkManager();
        LobbyOgpHelper lobbyOgpHelper = Network.getLobbyOgpHelper();
        // With no network manager, only the logging and the config download above take place.
        if(lobbyNetworkManager!=null){
            boolean alreadyOnline = (!lobbyNetworkManager.isOffline()) && lobbyOgpHelper.isConnected();
            NCLog.i("AlreadyConnecterToServer: " + alreadyOnline);

            if (!connectionAvailable) {
                disconnectOgpHelper();
            } else {
                if (alreadyOnline) {
                    NCLog.e("ConnectionStateBroadCastReceiver: NetworkManager is already connected. Skipping disconnecting.");
                }
            }
        }
    }

    /**
     * Checks for null and for a live connection first, so calling it while already disconnected
     * makes no disconnect call.
     */
    private void disconnectOgpHelper() {
        LobbyOgpHelper helper = Network.getLobbyOgpHelper();
        if (helper != null && helper.isConnected()) {
            helper.disconnect();

        }
    }
}
