/*
 * Builds a lobby network manager off the main thread from a NetworkConfig and publishes it through
 * Network. onPreExecute marks the state as initializing. doInBackground resolves the host, picks a
 * TLS or plain socket connector, creates the manager in offline mode, and hands it to the game
 * context and the core helper. onPostExecute then runs on the main thread: it resets the state to
 * not-inited when no manager came back, or else installs the manager and an OGP helper wrapping it
 * and marks it inited.
 */
package com.bralevo.nativeclient.network;

import android.os.AsyncTask;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.game.context.GameContext;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class NetworkManagerAsyncTask extends AsyncTask<NetworkConfig, Void, LobbyNetworkManager> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set before the background work starts, so code reading the state sees initialization in
        // progress.
        Network.setNetworkManagerState(Network.NetworkManagerState.Initing);
    }

    @Override
    protected LobbyNetworkManager doInBackground(NetworkConfig... params) {
        // Only the first config is used and any further arguments are ignored.
        NetworkConfig config = params[0];

        LobbyNetworkManager networkManager = null;

        NCLog.d("NetWork", "initNetworkManager");
        // The port arrives as a string; Integer.valueOf throws NumberFormatException for a
        // non-numeric value, and that exception is not caught here.
        int nPort =Integer.valueOf( config.getServerPort());
        InetAddress addr = null;

        try {
            NCLog.d("NetWork", "initNetworkManager - " + config.getServerAddress());
            addr = InetAddress.getByName(config.getServerAddress());
            NCLog.d("NetWork", "host resolved");
        } catch (UnknownHostException e) {
            // On a failed lookup the trace is printed and execution continues with addr still
            // null.
            e.printStackTrace();
        }

        try {
                IConnector connector;
                // SSLContext.getDefault is the call here that declares NoSuchAlgorithmException;
                // if it throws, networkManager is never assigned and null is returned.
                if (config.isSecuredConnection())
                    connector = new NativeClientJsonSocketConnector(addr,  nPort, SSLContext.getDefault());
                else
                    connector = new NativeClientJsonSocketConnector(addr, nPort);

                networkManager = new LobbyNetworkManager(connector);
                networkManager.setOffline(true);

                if (GameContext.isRegistered())
                    GameContext.set("getNetworkManager", networkManager);

                CoreManager.getCoreHelper().reinitNetworkManager(networkManager);


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return networkManager;
    }

    @Override
    protected void onPostExecute(LobbyNetworkManager networkManager) {
        super.onPostExecute(networkManager);


        // A null manager means the background step failed before creating one, so the state goes
        // back to not-inited instead of staying at initializing.
        if (networkManager == null)
            Network.setNetworkManagerState(Network.NetworkManagerState.NotInited);

        else {
            Network.useNetworkManager(networkManager);
            Network.useOgpHelper(new LobbyOgpHelper(networkManager));
            Network.setNetworkManagerState(Network.NetworkManagerState.Inited);
        }
    }
}
