/*
 * Manages the downloadable game list module as a lazily created singleton. init creates the
 * module, registers it with ModulesProvider and obtains the downloading helper, so it must run
 * before any other method. downloadList asks the helper to fetch the module, and the inner
 * listener relays helper events to the registered Callbacks. When a download finishes, the
 * listener loads the new list into GamesProvider through addGames. The module's downloading flag,
 * set in downloadList and cleared when a download finishes or fails, allows one request at a time;
 * gamesAdded records whether a list has been loaded.
 */
package com.bralevo.nativeclient.dynamicload.gamelist;

import android.content.Context;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

public class GameListProvider {
    private GameListModule mGameListModule;
    private Callback mCallback;

    private boolean checkUpdates = true;
    private boolean gamesAdded = false;
    private static GameListProvider sInstance;
    private DownloadingServiceHelper downloadingHelper;

    /**
     * Creates the instance and initializes it with the application context on the first call;
     * later calls return the same object.
     */
    public static GameListProvider getInstance() {
        if( sInstance == null ) {
            sInstance = new GameListProvider();
            sInstance.init( NativeClient.app() );
        }
        return sInstance;
    }

    public void init(Context context) {
        mGameListModule = new GameListModule(context);

        ModulesProvider.addModule(GameListModule.ID, mGameListModule);
        downloadingHelper = DownloadingServiceHelper.getInstance();
    }

    public interface Callback {
        void onStartUpdate();
        void onProgress(int downloaded, int fileSize, String mId);
        void onUpdate();
        void onFailUpdate();
        void onPrepareUpdate();
    }

    public File getResourcesDir() {
        return mGameListModule.getModuleAssetsDir();
    }

    /**
     * Reports games as present exactly when the module's isBroken is false.
     */
    public boolean hasGames() {
        return !mGameListModule.isBroken();
    }

    public void downloadList() {
        // duplicated download requests are skipped
        if (!mGameListModule.isDownloading()) {
            mGameListModule.setDownloading(true);
            downloadingHelper.downloadModule(mGameListModule.getId());
        }
    }

    public void setCheckUpdates(boolean check) {
        checkUpdates = check;
    }

    public boolean isCheckUpdates() {
        return checkUpdates;
    }

    /**
     * Hands the cached or freshly loaded configuration and the assets path, with a trailing slash,
     * to GamesProvider. On IOException the module is marked not downloaded and gamesAdded stays
     * unchanged; a JSONException becomes a RuntimeException.
     */
    public void addGames() {
        try {
            GamesProvider.getInstance().setExternalGames(mGameListModule.getConfiguration(), getResourcesDir().getAbsolutePath()+"/");
            gamesAdded = true;
        } catch (IOException e) {
            e.printStackTrace();
            mGameListModule.setDownloaded(false);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("GameListModule JSON is broken");
        }
    }

    public boolean isListUpdated() {
        return gamesAdded;
    }

    /**
     * True only when the module is broken and HttpUtils reports its id as available.
     */
    public boolean isUpdateAvailable() {
        return mGameListModule.isBroken() &&
                HttpUtils.moduleAvailable(mGameListModule.getId());
    }

    public boolean isDownloading() {
        return mGameListModule.isDownloading();
    }

    /**
     * Copy-on-write, so callbacks can be added or removed while the listener is iterating over
     * them.
     */
    private List<Callback> callbacks = new CopyOnWriteArrayList<>();


    /**
     * The helper listener is registered only when the first callback arrives; a callback added
     * twice is notified twice.
     */
    public void setCallback(Callback callback) {
        if (callbacks.size() == 0) {
            downloadingHelper.addListener(mGameListModule.getId(), downloadingListener);
        }
        callbacks.add(callback);
    }

    /**
     * Unregisters the helper listener once the list is empty, so removing the last callback stops
     * all relaying.
     */
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
        if (callbacks.size() == 0) {
            downloadingHelper.removeListener(mGameListModule.getId(), downloadingListener);
        }
    }


    DownloadingServiceHelper.IDownloadingServiceHelperListener downloadingListener = new DownloadingServiceHelper.IDownloadingServiceHelperListener() {
        @Override
        public void onProgress(int downloaded, int fileSize, String mId) {
            for(Callback c : callbacks) {
                if (c != null) {
                    c.onProgress(downloaded, fileSize, mId);
                }
            }
        }

        @Override
        public void downloadStarted(String mId) {
            for(Callback c : callbacks) {
                if (c != null) {
                    c.onStartUpdate();
                }
            }
        }

        @Override
        public void anotherDownloadStarted(String mId) {}

        @Override
        public void downloadFinished(String mId, boolean deffered) {
            try {
                // gamesAdded is cleared first so that its becoming true proves this addGames call
                // succeeded; on failure the earlier value is restored. Example: a list loaded
                // earlier (true) followed by an IOException here leaves gamesAdded true, while the
                // callbacks get onFailUpdate.
                boolean wasAdded = gamesAdded;
                gamesAdded = false;
                addGames();
                boolean added = gamesAdded;
                if (!added) {
                    gamesAdded = wasAdded;
                }
                for(Callback c : callbacks) {
                    if (c != null) {
                        if (added) {
                            c.onUpdate();
                        } else {
                            c.onFailUpdate();
                        }
                    }
                }
            } finally {
                // Cleared in finally, so a RuntimeException from addGames still lets downloadList
                // start a new request, though the callbacks are then not notified.
                mGameListModule.setDownloading(false);
            }
        }

        @Override
        public void downloadEnqueued(String mId) {
            for(Callback c : callbacks) {
                if (c != null) {
                    c.onPrepareUpdate();
                }
            }
        }

        @Override
        public void onDownloadFailed(int reason, String mId, boolean canTrySilentReinstall) {
            NCLog.i( "DownloadingController: downloadFailed with code " + reason );
            for(Callback c : callbacks) {
                if (c != null) {
                    c.onFailUpdate();
                }
            }
            mGameListModule.setDownloading(false);
        }

        @Override
        public void onConnectionLost(int retryInSeconds) {
        }
    };

}
