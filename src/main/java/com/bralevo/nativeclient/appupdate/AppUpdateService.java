/*
 * Runs app-update work in intent handlers and reports results to remote listeners over a binder.
 * The constructor registers three handlers: one fetches the version JSON and reports an
 * AppVersion, one downloads the package file while updating a progress notification, and one
 * prunes the download folder. Bound clients register IAppUpdateServiceListener callbacks and can
 * poll the fetching and downloading flags, which the handlers set around their blocking work.
 * Every event is broadcast on the main thread. A download success or failure that happens while no
 * listener is counted is queued, then replayed when the next listener registers.
 */
package com.bralevo.nativeclient.appupdate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bralevo.nativeclient.IntentHandlerService;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUpdateService extends IntentHandlerService {

    public static final String LOG_TAG = AppUpdateService.class.getSimpleName();
    public static final String CHECK_APP_VERSION_ACTION_KEY = "checkAppVersion";
    public static final String DOWNLOAD_LATEST_APP_PACKAGE = "downloadLatestAppPackage";
    public static final String CLEAN_DOWNLOADED_APPS = "cleanDownloadedApps";


    public static final String VERSION_XML_URL_KEY = "versionXmlUrl";
    public static final String DOWNLOAD_URL_KEY = "downloadUrl";
    public static final String DESTINATION_FILE_KEY = "destinationFile";
    public static final String DOWNLOADED_APPS_FOLDER_KEY = "downloadedAppsFolder";
    public static final String NEXT_APP_VERSION_FILE_NAME_KEY = "currentAppVersionFileNameKey";
    public static final String NEXT_APP_VERSION_FILE_SIZE_KEY = "currentAppVesuoinFileSizeKey";

    public static final int SUCCESS_RESPONSE = 0;
    public static final int FAILURE_RESPONSE = 1;
    public static final int PROGRESS_RESPONSE = 2;
    private final AppUpdateServiceBinder binder = new AppUpdateServiceBinder();

    /**
     * Set only while the version text is being downloaded, and read through the binder by
     * isFetchingXml.
     */
    private final AtomicBoolean fetchingInProgress = new AtomicBoolean(false);
    /**
     * Set from the start of a download handler run until its result callback or the empty-URL
     * branch clears it.
     */
    private final AtomicBoolean downloadingInProgress = new AtomicBoolean(false);
    private final RemoteCallbackList<IAppUpdateServiceListener> listeners = new RemoteCallbackList<IAppUpdateServiceListener>();
    /**
     * Main-looper handler; forEachListener posts every broadcast here, so
     * beginBroadcast/finishBroadcast pairs run one at a time on one thread and never nest.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so pending download results outlive a single service instance within the process;
     * every access is synchronized on the list itself.
     */
    private static final List<DeferredAction> deferredEvents = new ArrayList<DeferredAction>();
    /**
     * Registrations minus removals; a value of zero is what makes download results get queued in
     * deferredEvents.
     */
    private AtomicInteger listenerCount = new AtomicInteger(0);

    /**
     * Marker base for events queued while no listener is counted; fireDeferredAction picks the
     * replay by concrete subclass.
     */
    private abstract class DeferredAction {
    }

    /**
     * Queued success, holding the downloaded file path to pass to onAppDownloaded on replay.
     */
    private class DeferredDownloadFinished extends DeferredAction {
        private String filePath;

        private DeferredDownloadFinished(String filePath) {
            this.filePath = filePath;
        }

        private String getFilePath() {
            return filePath;
        }
    }

    private class DeferredDownloadFailed extends DeferredAction {
    }

    public AppUpdateService() {
        super("NativeClient App Update Service");
        putHandler(CHECK_APP_VERSION_ACTION_KEY, new CheckAppVersionIntentHandler());
        putHandler(DOWNLOAD_LATEST_APP_PACKAGE, new DownloadLatestAppPackageIntentHandler());
        putHandler(CLEAN_DOWNLOADED_APPS, new CleanDownloadedAppsIntentHandler());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Binder handed to every client; each AIDL method delegates to the enclosing service, and
     * getService gives a caller in the same process the service object itself.
     */
    public class AppUpdateServiceBinder extends IRemoteAppUpdateService.Stub {

        public AppUpdateService getService() {
            return AppUpdateService.this;
        }

        @Override
        public void addServiceListener(IAppUpdateServiceListener listener) throws RemoteException {
            AppUpdateService.this.addServiceListener(listener);
        }

        @Override
        public void removeServiceListener(IAppUpdateServiceListener listener) throws RemoteException {
            AppUpdateService.this.removeServiceListener(listener);
        }

        @Override
        public boolean isDownloading() throws RemoteException {
            return AppUpdateService.this.isDownloading();
        }

        @Override
        public boolean isFetchingXml() throws RemoteException {
            return AppUpdateService.this.isFetchingXml();
        }
    }

    /**
     * Registers, counts, then replays queued download results; the replay broadcasts are posted to
     * the main thread after this registration, so the new listener receives them.
     */
    private void addServiceListener(IAppUpdateServiceListener listener) {
        listeners.register(listener);
        listenerCount.incrementAndGet();
        fireDeferredActions();
    }

    private void removeServiceListener(IAppUpdateServiceListener listener) {
        listeners.unregister(listener);
        listenerCount.decrementAndGet();
    }

    public void onDestroy() {
        super.onDestroy();
        NCLog.d(LOG_TAG, "APP Update Service destroyed");
    }

    private boolean isDownloading() {
        return downloadingInProgress.get();
    }

    private boolean isFetchingXml() {
        return fetchingInProgress.get();
    }

    /**
     * Keeps only the expected next-version file in the downloaded-apps folder, and keeps it only
     * if its length equals the expected size.
     */
    private class CleanDownloadedAppsIntentHandler extends IntentHandlerService.IntentHandler {

        @Override
        public void handleIntent(Context context, Intent intent) {
            NCLog.d(LOG_TAG, "handleIntent clean app folde");
            String folder = intent.getStringExtra(DOWNLOADED_APPS_FOLDER_KEY);
            String nextAppFileName = intent.getExtras().getString(NEXT_APP_VERSION_FILE_NAME_KEY, "");
            int nextAppFileSize = intent.getIntExtra(NEXT_APP_VERSION_FILE_SIZE_KEY, -1);
            File folderFile = new File(folder);
            File[] files = folderFile.listFiles();
            // listFiles returns null when the path is missing or is not a directory; nothing is
            // deleted then.
            if (files == null) {
                return;
            }
            for (File file : files) {
                // Any other entry, file or directory, is removed together with its contents.
                if (!file.getName().equals(nextAppFileName)) {
                    removeRecursively(file);
                } else {
                    // A size mismatch counts as a bad download: expected 1048576 bytes but 524288
                    // on disk deletes it. Without the size extra, the default -1 never equals a
                    // length, so the file is deleted.
                    if (file.length() != nextAppFileSize) {
                        NCLog.d(LOG_TAG, "donwloaded file size is incorect. removing downloaded next version");
                        NCLog.d(LOG_TAG, "file name " + file.getAbsolutePath());
                        file.delete();
                    }
                }
            }
        }
    }

    private class CheckAppVersionIntentHandler extends IntentHandlerService.IntentHandler {

        @Override
        public void handleIntent(Context context, Intent intent) {
            // The cached version from preferences is the result reported when the static
            // force-update flag is set.
            AppVersion appVersion = AppVersion.fromPrefs(context);
            NCLog.i(LOG_TAG, "CheckAppVersionIntentHandler: " + appVersion);
            // The flag brackets only the blocking network read, so isFetchingXml is true just
            // while it runs.
            fetchingInProgress.set(true);
            String versionJson = HttpUtils.downloadText(intent.getStringExtra(VERSION_XML_URL_KEY), null);
            fetchingInProgress.set(false);
            NCLog.i(LOG_TAG, "versionJson: " + versionJson);
            // With the flag from AppVersion.fromValues set, the fetched text is ignored and the
            // cached version is reported even if the fetch failed; otherwise an empty or null
            // response reports failure and nothing else.
            if (!AppVersion.isUpdaterForceUpdate()) {
                if (TextUtils.isEmpty(versionJson)) {
                    fireFetchingXmlFailed();
                    return;
                } else {
                    // fromJson does not throw on bad JSON; it returns an AppVersion with default
                    // fields, which is still reported as received.
                    appVersion = AppVersion.fromJson(versionJson);
                }
            }
            fireAppVersionReceived(appVersion);
        }
    }

    private class DownloadLatestAppPackageIntentHandler extends IntentHandlerService.IntentHandler {
        private static final int NOTIFICATION_ID = 1;
        /**
         * Highest percentage reported so far; it lives on the handler instance, so every run
         * resets it.
         */
        private int lastProgress;

        @Override
        public void handleIntent(final Context context, Intent intent) {
            downloadingInProgress.set(true);
            // Starting below 0 lets the first progress callback, even at 0%, be reported.
            lastProgress = -1;
            final String downloadUrl = MultiDomainImpl.getInstance().processUrl(intent.getExtras().getString(DOWNLOAD_URL_KEY));
            final String destinationFilePath = intent.getExtras().getString(DESTINATION_FILE_KEY);
            final File destinationFile = new File(destinationFilePath);
            // Any earlier file at the destination is removed before the download writes there.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            final NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder nbBuilder = new NotificationCompat.Builder(context);
            nbBuilder.setContentTitle(context.getString(R.string.com_pt_donwload_notification_title))
                    .setContentText(context.getString(R.string.com_pt_downloading_is_in_progress_label))
                    .setSmallIcon(R.drawable.ic_action_download)
                    .setAutoCancel(false)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            Intent notificationIntent = new Intent();
            // Tapping the notification opens the activity whose class name comes from a string
            // resource.
            notificationIntent.setClassName(context, context.getString(R.string.activity_class));
            NCLog.d(LOG_TAG, context.getPackageName());
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            nbBuilder.setContentIntent(contentIntent);

            if (!TextUtils.isEmpty(downloadUrl)) {
                HttpUtils.downloadFile(downloadUrl, destinationFile, new HttpUtils.DownloadListener() {
                    @Override
                    public void onResult(boolean success, String error) {
                        // The flag is cleared before listeners are told, so a client polling
                        // isDownloading when the event arrives sees false.
                        downloadingInProgress.set(false);
                        if (!success) {
                            fireDownloadingFailed();
                        } else {
                            fireAppDownloaded(destinationFilePath);
                        }
                    }

                    @Override
                    public void onProgress(int current, int max) {
                        // Whole percent, truncated: current 512 of max 2048 gives (512/2048)*100 =
                        // 25.
                        final int progress = (int) (((float) current / (float) max) * 100);
                        // Only strictly increasing percentages pass, so each percent is broadcast
                        // and notified at most once per run.
                        if (progress > lastProgress) {
                            lastProgress = progress;
                            NCLog.d(LOG_TAG, "onProgress " + lastProgress);
                            // Both the deprecated percent callback and the byte-count callback are
                            // sent for each reported step.
                            fireDownloadingProgess(lastProgress);
                            fireDownloadingProgess(current, max);
                            nbBuilder.setProgress(100, lastProgress, false);
                            if (lastProgress < 100) {
                                mNotifyManager.notify(NOTIFICATION_ID, nbBuilder.build());
                            } else {
                                // At 100% the notification becomes dismissible, shows the finished
                                // label and drops its progress bar, since setProgress(0, 0, false)
                                // hides it.
                                nbBuilder.setAutoCancel(true).setContentText(context.getString(R.string.com_pt_update_downloaded_label)).setProgress(0, 0, false);
                                mNotifyManager.notify(NOTIFICATION_ID, nbBuilder.build());
                            }
                        }
                    }
                });
            } else {
                // No URL means no download; the flag is cleared and failure is reported at once,
                // queued if no listener is counted.
                downloadingInProgress.set(false);
                fireDownloadingFailed();
            }
        }
    }

    /**
     * Depth-first, so children are deleted before their directory, because File.delete cannot
     * remove a non-empty directory.
     */
    private void removeRecursively(File file) {
        if (file.isDirectory()) {
            for (File file1 : file.listFiles()) {
                removeRecursively(file1);
            }
        }
        NCLog.d(LOG_TAG, "removing " + file.getAbsolutePath());
        file.delete();
    }

    /**
     * One listener invocation, which forEachListener runs for each registered listener.
     */
    public interface Callback {
        public void call(IAppUpdateServiceListener listener) throws RemoteException;
    }

    /**
     * Version-check failures are not queued; with no listener registered they reach nobody.
     */
    private void fireFetchingXmlFailed() {
        forEachListener(new Callback() {
            @Override
            public void call(IAppUpdateServiceListener listener) throws RemoteException {
                listener.onFetchAppVersionFailed();
            }
        });
    }

    /**
     * Queues the event when no listener is counted, then broadcasts anyway; the broadcast reaches
     * whoever is registered when the main thread runs it.
     */
    private void fireDownloadingFailed() {

        synchronized (deferredEvents) {
            if (listenerCount.get() == 0) {
                deferredEvents.add(new DeferredDownloadFailed());
            }
        }

        forEachListener(new Callback() {
            @Override
            public void call(IAppUpdateServiceListener listener) throws RemoteException {
                listener.onDowloadFailed();
            }
        });
    }

    /**
     * Same queue-then-broadcast pattern as fireDownloadingFailed, carrying the file path.
     */
    private void fireAppDownloaded(final String filePath) {
        synchronized (deferredEvents) {
            if (listenerCount.get() == 0) {
                deferredEvents.add(new DeferredDownloadFinished(filePath));
            }
        }

        forEachListener(new Callback() {
            @Override
            public void call(IAppUpdateServiceListener listener) throws RemoteException {
                listener.onAppDownloaded(filePath);
            }
        });
    }

    private void fireAppVersionReceived(final AppVersion appVersion) {
        forEachListener(new Callback() {
            @Override
            public void call(IAppUpdateServiceListener listener) throws RemoteException {
                listener.onAppVersionReceived(appVersion);
            }
        });
    }

    @Deprecated
    private void fireDownloadingProgess(final int lastProgress) {
        forEachListener(new Callback() {
            @Override
            public void call(IAppUpdateServiceListener listener) throws RemoteException {
                listener.onDownloadingProgress(lastProgress);
            }
        });
    }

    private void fireDownloadingProgess(final long current, final long max) {
        forEachListener(new Callback() {
            @Override
            public void call(IAppUpdateServiceListener listener) throws RemoteException {
                listener.onDownloadingProgress2(current, max);
            }
        });
    }

    /**
     * Posts rather than calls, so handler threads never touch the callback list directly; items
     * are walked from the last index down to 0. A listener throwing RemoteException is logged and
     * skipped, so the others still get the call.
     */
    private void forEachListener(final Callback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int num = listeners.beginBroadcast();
                while (num > 0) {
                    num--;
                    try {
                        callback.call(listeners.getBroadcastItem(num));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                listeners.finishBroadcast();
            }
        };

        handler.post(runnable);
    }

    /**
     * Runs with the list lock held; Java monitors are reentrant, so the replayed fire methods can
     * lock it again. It is called right after a listener is counted, so the replays find a nonzero
     * count and queue nothing new, and the list is cleared once all have run.
     */
    private void fireDeferredActions() {
        synchronized (deferredEvents) {
            for (int i = 0; i < deferredEvents.size(); ++i) {
                fireDeferredAction(deferredEvents.get(i));
            }
            deferredEvents.clear();
        }
    }

    /**
     * Dispatches to the overload for the concrete subclass; any other DeferredAction type is
     * ignored.
     */
    private void fireDeferredAction(final DeferredAction deferredAction) {
        if (deferredAction instanceof DeferredDownloadFailed) {
            fireDeferredAction((DeferredDownloadFailed) deferredAction);
        } else if (deferredAction instanceof DeferredDownloadFinished) {
            fireDeferredAction((DeferredDownloadFinished) deferredAction);
        }
    }

    private void fireDeferredAction(DeferredDownloadFailed deferredDownloadFailed) {
        fireDownloadingFailed();

    }

    private void fireDeferredAction(DeferredDownloadFinished deferredDownloadFinished) {
        fireAppDownloaded(deferredDownloadFinished.getFilePath());
    }

    private void catchRemoteException(RemoteException e, String method) {
        NCLog.d(LOG_TAG, "Remote Exception on method " + method + " with message: " + e.getMessage());
    }
}
