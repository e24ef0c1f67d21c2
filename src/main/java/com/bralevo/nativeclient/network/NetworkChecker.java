/*
 * Builds the lobby network manager in the background from a config and stores it in Network, and
 * separately offers a connectivity probe against any server. onPreExecute marks the state as
 * Initing. doInBackground then resolves the host, creates the JSON connector and an offline
 * manager, and hands the manager to the game context and the core helper. onPostExecute stores the
 * manager and a new OGP helper and marks the state as Inited. connect wraps checkNetwork in a
 * Single that is evaluated lazily and has a timeout.
 */
package com.bralevo.nativeclient.network;

import android.os.AsyncTask;

import com.bralevo.core.client.api.ConnectEvent;
import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import rx.Single;
import rx.functions.Func0;

public class NetworkChecker extends AsyncTask<NetworkConfig, Void, LobbyNetworkManager> {

    /**
     * Volatile because it is written by the ConnectEvent handler on whichever thread delivers that
     * event and read through isConnected from another thread.
     */
    private volatile boolean isConnected;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Network.setNetworkManagerState(Network.NetworkManagerState.Initing);
    }

    @Override
    protected LobbyNetworkManager doInBackground(NetworkConfig... params) {
        final NetworkConfig networkConfig = params[0];
        IConnector connector = null;
        LobbyNetworkManager manager = null;
        NCLog.d("NetWork", "initNetworkManager");
        // The port comes from a string in the config; a non-numeric value throws
        // NumberFormatException out of doInBackground.
        int port = Integer.valueOf(networkConfig.getServerPort());
        InetAddress host = null;
        try {
            host = InetAddress.getByName(networkConfig.getServerAddress());
            NCLog.d("NetWork", "host resolved");
        } catch (UnknownHostException e) {
            // A failed lookup leaves host null and construction goes on;
            // LobbyNetworkManager.connect later resolves the configured server address once a
            // connection exists.
            e.printStackTrace();
        }

        try {
            if (networkConfig.isSecuredConnection()) {
                connector = new NativeClientJsonSocketConnector(host, port, SSLContext.getDefault());
            } else {
                connector = new NativeClientJsonSocketConnector(host, port);
            }
            manager = new LobbyNetworkManager(connector);
            // Starts offline; reconnectNetworkManager clears the flag when it connects.
            manager.setOffline(true);
            if (GameContext.isRegistered()) {
                GameContext.set("getNetworkManager", manager);
            }
            CoreManager.getCoreHelper().reinitNetworkManager(manager);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return manager;
    }

    @Override
    protected void onPostExecute(LobbyNetworkManager lobbyNetworkManager) {
        super.onPostExecute(lobbyNetworkManager);
        // The manager is null only when SSLContext.getDefault failed.
        if (lobbyNetworkManager == null) {
            Network.setNetworkManagerState(Network.NetworkManagerState.NotInited);
        }
        Network.useNetworkManager(lobbyNetworkManager);
        Network.useOgpHelper(new LobbyOgpHelper(lobbyNetworkManager));
        Network.setNetworkManagerState(Network.NetworkManagerState.Inited);
    }


    public Single<Void> connect(final String serverPort, final String serverAddress, final boolean isSSl, int timoutSeconds) {
        // defer postpones checkNetwork until subscription, so each subscriber runs its own probe.
        return Single.defer(new Func0<Single<Void>>() {
            @Override
            public Single<Void> call() {
                Single<Void> single;
                try {
                    NetworkChecker.this.checkNetwork(serverPort, serverAddress, isSSl);
                    // Single.just(null) signals success with no value; any exception from
                    // checkNetwork, such as NumberFormatException for a bad port, becomes the
                    // error instead.
                    single = Single.just(null);
                } catch (Exception e) {
                    single = Single.error(e);
                }
                return single;
            }
        }).timeout(timoutSeconds, TimeUnit.SECONDS);
    }

    /**
     * Builds a separate offline manager for the given server, connects it and disconnects it again.
     * The manager is never published to Network.
     */
    public void checkNetwork(String serverPort, String serverAddress, boolean isSSl) {
        IConnector connector = null;
        LobbyNetworkManager manager = null;
        NCLog.d("NetWork", "initNetworkManager");
        int port = Integer.valueOf(serverPort);
        InetAddress host = null;
        try {
            host = InetAddress.getByName(serverAddress);
            NCLog.d("NetWork", "host resolved");
        } catch (UnknownHostException e) {
            // a null host would make LobbyNetworkManager.connect reach the configured server instead
            e.printStackTrace();
            return;
        }

        try {
            if (isSSl) {
                connector = new NativeClientJsonSocketConnector(host, port, SSLContext.getDefault());
            } else {
                connector = new NativeClientJsonSocketConnector(host, port);
            }
            manager = new LobbyNetworkManager(connector);
            manager.setOffline(true);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Registered before connect so that a ConnectEvent raised during connect is seen; the flag
        // is never reset, so a true from an earlier probe stays true on this instance.
        manager.registerEventHandler(new IEventHandler<ConnectEvent>() {
            @Override
            public void onEvent(ConnectEvent e) {
                NCLog.d("NetworkChecker", "onConnect");
                isConnected = true;
            }
        }, ConnectEvent.class);
        manager.connect();
        // The probe needs only the connect attempt, so the manager is disconnected right away.
        manager.disconnect();
    }

    public boolean isConnected() {
        return isConnected;
    }
}
