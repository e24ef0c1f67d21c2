/*
 * Holds, in static fields, the app's network configuration, lobby network manager, OGP helper and
 * manager state. The default config is loaded when the class initializes, after a new default
 * HTTPS socket factory is installed, and any failure there aborts class initialization. init and
 * userNetworkConfigType pass the config to an async task that builds a manager. The
 * package-private setters are how a manager, helper and state are stored back here, and every
 * state change is pushed to the registered listeners.
 */
package com.bralevo.nativeclient.network;

import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class Network {
    /**
     * Runs during class initialization, so the HTTPS factory is in place before any config is
     * read; the RuntimeException thrown on failure surfaces as ExceptionInInitializerError the
     * first time Network is used.
     */
    private static NetworkConfig sNetworkConfig = initNetworkConfig();
    private static LobbyNetworkManager sNetworkManager;
    private static LobbyOgpHelper sLobbyOgpHelper;
    private static final List<NetworkManagerStateListener> sNetworkManagerStateListeners = new CopyOnWriteArrayList<NetworkManagerStateListener>();
    private static NetworkManagerState sState = NetworkManagerState.NotInited;
    private static final String LOG_TAG = Network.class.getSimpleName();

    public static void init() {
        // The task is started from a new thread, so init returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkManagerAsyncTask task = new NetworkManagerAsyncTask();
                task.execute(getNetworkConfig());
            }
        }).start();
    }

    public static NetworkConfig initNetworkConfig() {
        makeHttpsAvailable();
        try {
            // DEFAULT also applies any saved server language. Every checked failure is rethrown
            // unchecked because there is no other config to fall back on.
            return NetworkConfigFactory.getNetworkConfig(NetworkConfigFactory.Type.DEFAULT);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new RuntimeException("Can not load DEFAULT Network Configuration");
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RuntimeException("Can not load DEFAULT Network Configuration");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Can not load DEFAULT Network Configuration");
        }
    }

    static void useNetworkManager(LobbyNetworkManager manager) {
        sNetworkManager = manager;
    }

    static void useOgpHelper(LobbyOgpHelper lobbyOgpHelper) {
        sLobbyOgpHelper = lobbyOgpHelper;
    }

    public static LobbyNetworkManager getNetworkManager() {
        return sNetworkManager;
    }

    public static LobbyOgpHelper getLobbyOgpHelper() {
        return sLobbyOgpHelper;
    }

    public static NetworkConfig getNetworkConfig() {
        return sNetworkConfig;
    }

    public static boolean userNetworkConfigType(NetworkConfigFactory.Type config) {
        boolean changed = false;
        // Switches configs only after a manager has been built; in the NotInited or Initing state
        // the request is dropped and false is returned.
        if (!NetworkManagerState.Inited.equals(sState)) {
            NCLog.i(LOG_TAG, "Skipping re-reinit of network configuration because network manage is not initialized");
        } else {
            try {
                NetworkConfig remoteConfig = NetworkConfigFactory.getNetworkConfig(config);

                // Relies on NetworkConfig.equals; when the fetched config compares equal, the
                // current manager is kept and false is returned.
                if (!sNetworkConfig.equals(remoteConfig)) {
                    // The config is replaced before the new task runs, so getNetworkConfig reports
                    // the new config while getNetworkManager may still return the old manager.
                    sNetworkConfig = remoteConfig;
                    new NetworkManagerAsyncTask().execute(sNetworkConfig);
                    changed = true;
                } else {
                    NCLog.i(LOG_TAG, "Skipping re-reinit of network configuration as it is the same");
                }

            } catch (InterruptedException e) {
                // On any load failure sNetworkConfig stays as it was and the method returns false.
                e.printStackTrace();
                NCLog.e("Can not load remote network configuration. Use default instead");
            } catch (ExecutionException e) {
                e.printStackTrace();
                NCLog.e("Can not load remote network configuration. Use default instead");
            } catch (IOException e) {
                e.printStackTrace();
                NCLog.e("Can not load remote network configuration. Use default instead");
            }
        }
        return changed;

    }

    private static void makeHttpsAvailable() {
        try {
            SSLContext  sc = SSLContext.getInstance("SSL");
            // null trust managers select the platform's default certificate validation
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // keep the current default socket factory
        }
    }

    public static void addNetworkManagerStateListener(NetworkManagerStateListener listener) {
        sNetworkManagerStateListeners.add(listener);
    }

    public static void removeNetworkManagerStateListener(NetworkManagerStateListener listener) {
        sNetworkManagerStateListeners.remove(listener);
    }

    public static void reconnectNetworkManager() {

        Runnable reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                // Always disconnects first; with no connectivity the manager stays disconnected
                // and is flagged offline rather than reconnecting.
                sNetworkManager.disconnect();
                if (AndroidUtils.hasConnection()) {
                    sNetworkManager.connect();
                    sNetworkManager.setOffline(false);
                } else { //preparing for offline mode
                    sNetworkManager.setOffline(true);
                }

            }
        };

        // Moved off the main thread because connect may resolve a host name in
        // LobbyNetworkManager.connect, and Android forbids network calls on the main thread.
        if (AndroidUtils.isMainThread()) {
            new Thread(reconnectRunnable).start();
        } else {
            reconnectRunnable.run();
        }

    }

    private void disconnectOgpHelper() {
        if (sLobbyOgpHelper != null && sLobbyOgpHelper.isConnected()) {
            sLobbyOgpHelper.disconnect();
        }
    }

    static void setNetworkManagerState(NetworkManagerState state) {
        fireNetworkMangerStateChange(state);
    }

    static void fireNetworkMangerStateChange(NetworkManagerState state) {
        // The state is set before listeners run, so getState inside onStateChange already returns
        // the new value; the copy-on-write list lets a listener add or remove listeners during
        // this loop without affecting the current pass.
        sState = state;
        for (NetworkManagerStateListener listener :sNetworkManagerStateListeners) {
            listener.onStateChange(state);
        }
    }

    public static NetworkManagerState getState() {
        return sState;
    }


    public enum NetworkManagerState {
        NotInited,
        Inited,
        Initing
    }

    public interface NetworkManagerStateListener {
        void onStateChange(NetworkManagerState state);
    }

}
