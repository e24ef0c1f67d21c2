/*
 * Downloads app modules as a service that is both bound and driven by intents. Clients enqueue
 * module ids through the binder, and the id enqueued most recently sits at the head of a priority
 * queue. startDownload sends an intent back to this service, and its handler fetches the module's
 * JSON manifest and then each file, or a single zip archive. Start, progress, finish and failure
 * events are posted to registered remote listeners on the main thread; when none is registered,
 * finish and failure events are parked in a deferred queue that resumeDownload replays. Both
 * queues are saved through DownloadingServiceState after most changes and restored in onCreate,
 * while a reorder flag makes a running transfer stop early so a newly requested head can start.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.StatFs;

import com.bralevo.nativeclient.IntentHandlerService;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.appupdate.AppVersion;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor registers one handler per action string with putHandler, and createIntent builds
 * explicit intents carrying those same action strings, so every download, update or resume request
 * made through startService is routed back into this class.
 */
public class DownloadingService extends IntentHandlerService {

    /**
     * Action strings shared by putHandler and createIntent; startDownload sends
     * ACTION_DOWNLOAD_MODULE and startUpdate sends ACTION_UPDATE.
     */
    public static final String ACTION_DOWNLOAD_MODULE = "downloadmodule";
    public static final String ACTION_RESUME_DOWNLOAD = "resumedownload";
    public static final String ACTION_UPDATE = "update";
    /**
     * MODULE_ID holds a single id in a module-download intent but a String array in an update
     * intent; CONTENT_SERVER_URL is the base under which "<id>/<id>.json" and "<id>.zip" are
     * requested.
     */
    public static final String MODULE_ID = "moduleid";
    public static final String CONTENT_SERVER_URL = "contentserverurl";
    public static final String URLS_TO_DOWNLOAD = "urlstodownload";
    public static final String DOWNLOAD_SIZE = "downloadsize";
    /**
     * Failure codes passed to onDownloadFailed. fireDownloadFailed leaves the queue head in place
     * for ERROR_NO_FREE_SPACE_AVAILABLE and ERROR_CONNECTION_LOST, so resumeDownload retries that
     * module; for ERROR_CANNOT_CONNECT_TO_SERVER the head is dropped and the next download starts.
     */
    public static final int ERROR_CANNOT_CONNECT_TO_SERVER = 1002;
    public static final int ERROR_CONNECTION_LOST = 1001;
    public static final int ERROR_NO_FREE_SPACE_AVAILABLE = 1003;
    public static final String LOG_TAG = DownloadingService.class.getSimpleName();
    private final DownloadingServiceBinder binder = new DownloadingServiceBinder();
    /**
     * onCallbackDied keeps listenersCount in step when a client process dies without unregistering
     * its listener.
     */
    private final RemoteCallbackList<IDownloadingServiceListener> listeners = new RemoteCallbackList<IDownloadingServiceListener>() {
        @Override
        public void onCallbackDied(IDownloadingServiceListener callback) {
            listenersCount.decrementAndGet();
        }
    };
    /**
     * Mirrors the number of registered listeners so the fire methods can decide, before posting a
     * broadcast, whether anyone will receive it; zero makes finish and failure events go to
     * defferedActions instead.
     */
    private final AtomicInteger listenersCount = new AtomicInteger(0);
    /**
     * DownloadComparator puts later timestamps first, so the head is the entry enqueued most
     * recently; enqueueDownload gives a new request the current time to push it to the front.
     * Entries are matched by id only, through Download.equals.
     */
    private final Queue<Download> downloads = new PriorityQueue<Download>(11, new DownloadComparator());
    /**
     * Finish and failure events raised while no listener was registered, newest first; an
     * errorCode of -1 marks a finish rather than a failure.
     */
    private final Queue<ErrorInfo> defferedActions = new PriorityQueue<ErrorInfo>(11, new ErrorComparator());
    /**
     * Set by startDownload and fireStartDownloading, cleared by a non-deferred finish or failure;
     * enqueueDownload and resumeDownload read it to avoid starting a second transfer.
     */
    private final AtomicBoolean downloading = new AtomicBoolean(false);
    /**
     * Set by enqueueDownload when a different id becomes head while a transfer runs; downloadFile
     * and downloadFiles poll it to stop early, and the handlers then start the new head.
     */
    private final AtomicBoolean reorder = new AtomicBoolean(false);
    /**
     * Every broadcast is posted to this main-thread handler, so listener calls run one at a time
     * and beginBroadcast/finishBroadcast pairs never overlap.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate with references to both queues, so saveState and restoreState read and
     * refill the same objects the service uses.
     */
    private DownloadingServiceState state;

    public DownloadingService() {
        super(LOG_TAG);
        // Each action string gets its own handler object; the handler runs when an intent with
        // that action reaches the service.
        putHandler(ACTION_DOWNLOAD_MODULE, new DownloadModuleHandler());
        putHandler(ACTION_RESUME_DOWNLOAD, new ResumeDownloadHandler());
        putHandler(ACTION_UPDATE, new UpdateHandler());
    }

    /**
     * restoreState runs here, before any binder call or intent can touch the queues, so downloads
     * queued before the service was last destroyed come back; a JSON error is only printed and the
     * service carries on with whatever the queues hold.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        state = new DownloadingServiceState(downloads, defferedActions, getApplicationContext());
        try {
            state.restoreState();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends downloadEnqueued once per queued id to every listener, then saves state. The queue
     * snapshot is taken inside the posted callback on the main thread, separately for each
     * listener, so it shows the queue at broadcast time; the synchronized block only covers the
     * posting.
     */
    public void fireEnqueuedDownloads() {
        synchronized (downloads) {
            forEachListener(new Callback() {

                @Override
                public void call(IDownloadingServiceListener listener) throws RemoteException {
                    Download[] array = new Download[]{};
                    array = downloads.toArray(array);
                    for (int j = 0; j < array.length; j++) {
                        listener.downloadEnqueued(array[j].id);
                    }
                }
            });
        }
        saveServiceState();
    }

    /**
     * Drains the parked events newest first and replays them with deffered=true, which only
     * broadcasts: the queue and the downloading flag were already updated when each event was
     * first raised. errorCode below zero becomes downloadFinished, any other code
     * onDownloadFailed.
     */
    private void runDefferedActions() {
        while (true) {
            ErrorInfo action = defferedActions.poll();
            if (action == null) {
                break;
            }
            if (action.errorCode < 0) {
                fireStopDownloading(action.moduleId, true);
            } else {
                fireDownloadFailed(action.errorCode, action.moduleId, true);
            }

        }
    }

    /**
     * Parked outcomes are replayed before anything else so a reconnecting client hears them first.
     * Only with a connection is the queue rebroadcast and, if idle, the head started; after
     * ERROR_CONNECTION_LOST or ERROR_NO_FREE_SPACE_AVAILABLE that head is still the failed module,
     * so it is retried.
     */
    public void resumeDownload() {
        runDefferedActions();
        if (AndroidUtils.hasConnection(getApplicationContext())) {
            fireEnqueuedDownloads();
            if (!isDownloading() && downloads.size() > 0) {
                NCLog.i("DownloadingService resumeDownload: " + downloads.peek().id);
                startDownload(downloads.peek().id);
            }
        }
    }

    public boolean isDownloading() {
        return downloading.get();
    }

    /**
     * Probes availability by fetching the module JSON into the module's temp resources folder,
     * replacing that file. Any I/O or URI error returns false.
     */
    public boolean moduleAvailable(String moduleId) {
        boolean result = true;
        ModuleResource module = ModulesProvider.getModuleById(moduleId, NativeClient.app());
        String serverUrl = HttpUtils.getServerUrl();
        // The probe URL has the form "<server>/<id>/<id>.json"; for id "m1" that is
        // "<server>/m1/m1.json", written to "m1.json" in the temp folder.
        String moduleUrl = serverUrl + "/" + moduleId;
        String jsonFile = moduleId + ".json";
        String url = moduleUrl + "/" + jsonFile;
        File fileJ = new File(module.getTempResourcesDir(), jsonFile);
        // HttpURLConnection reports an HTTP status of 400 or above as an IOException from
        // getInputStream, so such a response also makes result false.
        try {
            downloadFile(url, fileJ, null, NativeClient.app());
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } catch (URISyntaxException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }


    /**
     * With an empty queue, or when id is already the head, id is added only if absent and started
     * when idle. Otherwise the queue is rebuilt with id first and reorder set if a transfer is
     * running. Example: A(100) is downloading with B(50) queued; enqueuing C at time 200 gives
     * C(200), A(100), B(50) and reorder true, so A's transfer stops and C starts.
     */
    public void enqueueDownload(String id) {
        synchronized (downloads) {
            NCLog.i("ReorderDownloads Before: " + Arrays.toString(downloads.toArray()));
            // Cleared up front and set again only by the rebuild branch, so enqueuing the id that
            // is already at the head leaves a running transfer alone.
            reorder.set(false);
            Queue<Download> newDownloads = new PriorityQueue<Download>(11, new DownloadComparator());
            String lastDownload = "";
            Download elem = downloads.peek();
            if (elem != null) {
                lastDownload = elem.id;
            }
            if (downloads.size() == 0 || id.equals(lastDownload)) {

                // contains compares with Download.equals, which looks at ids only, so the
                // timestamp of this probe object plays no part.
                if (downloads.contains(new Download(id, System.currentTimeMillis()))) {
                    NCLog.d(LOG_TAG, "Trying to enqueue download that is already enqueued");
                    if (!isDownloading()) {
                    }
                } else {
                    boolean added = downloads.offer(new Download(id, System.currentTimeMillis()));
                    fireEnqueuedDownloads();
                    NCLog.i("DownloadingService with id " + id + " added: " + added);
                    if (!isDownloading()) {
                        startDownload(id);
                    }
                }
            } else {
                // The new entry carries the current time, later than every old entry, which makes
                // it the head once the queue is refilled.
                newDownloads.offer(new Download(id, System.currentTimeMillis()));
                while (true) {
                    Download i = downloads.poll();
                    if (i == null) {
                        break;
                    }
                    // Old entries keep their original timestamps and order; an earlier entry with
                    // the same id is dropped so the id appears once.
                    if (!i.id.equals(id)) {
                        try {
                            newDownloads.offer(i);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // downloads is final and also referenced by state, so its contents are replaced in
                // place instead of swapping in newDownloads.
                downloads.clear();
                downloads.addAll(newDownloads);
                // reorder is true only when a transfer was running; when idle the new head is
                // simply started below.
                reorder.set(isDownloading());

                NCLog.i("ReorderDownloads After: " + Arrays.toString(downloads.toArray()));
                NCLog.i("ReorderDownloads After new: " + Arrays.toString(newDownloads.toArray()));
                fireEnqueuedDownloads();
                if (!isDownloading()) {
                    startDownload(id);
                }
            }

        }
    }

    /**
     * downloading is set before the worker thread starts, so a call arriving meanwhile sees a
     * running download. The id "update_id" runs startUpdate; any other id is sent as an
     * ACTION_DOWNLOAD_MODULE intent carrying the id and the current server URL.
     */
    private void startDownload(String id) {
        downloading.set(true);
        if (id.equals("update_id")) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    startUpdate();
                }
            }).start();
        } else {
            NCLog.i("DownloadingService startDownload");

            new Thread(new Runnable() {
                public void run() {
                    Bundle extras = new Bundle();
                    extras.putString(MODULE_ID, id);
                    extras.putString(CONTENT_SERVER_URL, HttpUtils.getServerUrl());
                    Intent intent = createIntent(extras, ACTION_DOWNLOAD_MODULE);
                    getApplicationContext().startService(intent);
                    NCLog.i("Start DownloadModuleIntent");

                }
            }).start();

        }
    }

    /**
     * MODULE_ID carries the array of every module to update, and CONTENT_SERVER_URL is the content
     * update URL plus "/" plus the stored version, passed through processUrl. If processUrl throws
     * RemoteException the URL extra stays unset and the intent is still sent.
     */
    private void startUpdate() {
        NCLog.i("DownloadingService startUpdate");
        Bundle extras = new Bundle();
        extras.putStringArray(MODULE_ID,
                ModulesProvider.getAllModulesToUpdate(NativeClient.app()));


        try {
            AppVersion appVersion = AppVersion.fromPrefs(getSharedPreferences("version_prefs", MODE_PRIVATE));
            String url = appVersion.getContentUpdateUrl() + "/" + appVersion.getVersion();
            extras.putString(CONTENT_SERVER_URL, MultiDomainImpl.getInstance().processUrl(url));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Intent intent = createIntent(extras, ACTION_UPDATE);
        getApplicationContext().startService(intent);
    }

    private Intent createIntent(Bundle args, String action) {
        Intent intent = new Intent(getApplicationContext(), DownloadingService.class);
        intent.setAction(action);
        // A null args bundle is replaced with an empty Bundle before putExtras.
        intent.putExtras(args == null ? new Bundle() : args);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance, which forwards to this service.
        return binder;
    }

    /**
     * Unregistering first keeps the count right for a repeated add. Example: a new listener gives
     * previous 0 and register true, so +1; the same listener again gives previous 1 and register
     * true, so a net 0.
     */
    public void addDownloadingServiceListener(IDownloadingServiceListener listener) {
        int previous = listeners.unregister(listener) ? 1 : 0;
        listenersCount.addAndGet((listeners.register(listener) ? 1 : 0) - previous);
        NCLog.i("DownloadingController addServiceListener");
    }

    public void removeDownloadingServiceListener(IDownloadingServiceListener listener) {
        // The count drops only when unregister really removed the listener, so removing one twice
        // cannot push it below the registered number.
        if (listeners.unregister(listener)) {
            listenersCount.decrementAndGet();
        }
        NCLog.i("DownloadingController removeServiceListener");
    }

    /**
     * Fetches the module JSON, builds a ModuleModel and fills resources with a URL-to-destination
     * entry for each file that still needs downloading, adding sizes to progressInfo. Broken
     * required modules not yet in required are visited recursively with the same map and counters.
     * temp or zipFile writes into the temp folder, otherwise straight into the resources folder.
     */
    private void getResourcesAndTotalDownloadSize(final ProgressInfo progressInfo,
            Map<String, File> resources,
            String serverUrl, String moduleId,
            Context context, boolean temp, List<String> required, boolean zipFile, int moduleSize) throws JSONException, URISyntaxException, IOException {
        ModuleResource module = ModulesProvider.getModuleById(moduleId, context);
        final String moduleUrl = serverUrl + "/" + moduleId;
        String jsonFile = moduleId + ".json";
        final String url = moduleUrl + "/" + jsonFile;
        File dir;
        if (temp || zipFile) {
            dir = module.getTempResourcesDir();
        } else {
            dir = module.getResourcesDir();
        }
        // The installed resources folder is always checked for existing files, whichever folder
        // the download goes to.
        File resDir = module.getResourcesDir();
        final File fileJ = new File(dir, jsonFile);

        try {
            DownloadProgressListener listener = new DownloadProgressListener() {
                @Override
                public void onProgress(int read, int downloaded, int total) {
                }
            };
            downloadFile(url, fileJ, listener, context);
            JSONObject json = JsonLoader.getExternalJson(fileJ, getApplicationContext());
            String baseFileUrl = moduleUrl;
            // In zip mode every file maps to "<server>/<id>.zip" with no location appended, so all
            // entries share one URL.
            if (zipFile) {
                baseFileUrl += ".zip";
            }
            NCLog.i("Downloaded JSON:" + json.toString());
            ModuleModel model;
            // In zip mode the model is built from the id and the size measured by the caller, not
            // from the downloaded JSON.
            if (zipFile) {
                model = new ModuleModel(moduleId, moduleSize);

            } else {
                model = new ModuleModel(json);
            }
            final List<ModuleModel.FileModel> files = model.getFiles();
            for (int i = 0; i < files.size(); i++) {
                ModuleModel.FileModel fileJson = files.get(i);
                String fileLocation = fileJson.getLocation();
                String fileUrl = baseFileUrl;
                if (!zipFile) {
                    fileUrl = fileUrl + "/" + fileLocation;
                }
                // file is where a download is written; realFile is the installed copy checked for
                // an existing, complete version.
                File file = new File(dir, fileLocation);
                File realFile = new File(resDir, fileLocation);
                // Skip locations that would resolve outside the module folders
                if (!isInsideDirectory(dir, file) || !isInsideDirectory(resDir, realFile)) {
                    NCLog.d(LOG_TAG, "Skipping file location outside module folder: " + fileLocation);
                    continue;
                }

                // An installed file of the right size counts toward both downloaded and total and
                // is not fetched. Example: a(100) installed and b(50) missing gives downloaded
                // 100, total 150 and resources {b}.
                int fileSize = fileJson.getSize();
                if (realFile.exists() && realFile.length() == fileSize) {
                    progressInfo.setDownloaded(progressInfo.getDownloaded() + fileSize);
                } else {
                    if ((temp || zipFile) && file.exists() && file.length() == fileSize) {
                        // Already fully downloaded into the temp folder; not added to the total
                        progressInfo.setDownloaded(progressInfo.getDownloaded() + fileSize);
                        continue;
                    } else {
                        // resources is keyed by URL, so entries sharing a URL, as all entries do
                        // in zip mode, collapse into one download.
                        resources.put(fileUrl, file);
                    }
                }
                progressInfo.setTotal(progressInfo.getTotal() + fileSize);
            }
            try {
                // getRequiredModules throws JSONException for a module without a dependency list;
                // that is logged as having no dependencies and the rest of this module's work
                // stands.
                List<String> modules = model.getRequiredModules();
                for (int j = 0; j < modules.size(); j++) {
                    // Only broken dependencies are fetched; adding each one to required before
                    // recursing makes every dependency visited at most once.
                    if (ModulesProvider.getModuleById(modules.get(j), context).isBroken()
                            && !required.contains(modules.get(j))) {
                        required.add(modules.get(j));
                        getResourcesAndTotalDownloadSize(progressInfo, resources, serverUrl, modules.get(j),
                                context, temp, required, zipFile, 0);
                    }
                }
            } catch (JSONException e1) {
                NCLog.d(LOG_TAG, "Module '" + moduleId + "' does not depend on other modules");
            }

            // In zip mode the JSON copy written to the temp folder is removed after use.
            if (zipFile) {
                fileJ.delete();
            }

        } catch (IOException e) {
            throw e;
        } catch (URISyntaxException e) {
            throw e;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator appended to the base stops
     * "/x/mod" from accepting "/x/modB/f", and the base folder itself is also rejected.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Start events are broadcast even with no listeners and are never deferred.
     */
    private void fireStartDownloading(final String id) {
        downloading.set(true);
        forEachListener(new Callback() {

            @Override
            public void call(IDownloadingServiceListener listener) throws RemoteException {
                listener.downloadStarted(id);
            }
        });
        saveServiceState();
    }

    private void fireDownloadFailed(final int errorCode, final String id) {
        fireDownloadFailed(errorCode, id, false);
    }

    /**
     * A first-time call records the outcome: it clears downloading, drops the head and starts the
     * next download unless the error is no-space or connection-lost, saves state, and parks the
     * event when no listener is registered. A replay from runDefferedActions (deffered true) only
     * broadcasts.
     */
    private void fireDownloadFailed(final int errorCode, final String id, boolean deffered) {
        if (!deffered) {
            downloading.set(false);
            NCLog.i("DownloadingController listenersCount hash: " + listenersCount.hashCode());
            if (errorCode != ERROR_NO_FREE_SPACE_AVAILABLE && errorCode != ERROR_CONNECTION_LOST) {
                removeAndStartNextDownload(id);
            }
            saveServiceState();
            if (listenersCount.get() == 0) {
                NCLog.i("DownloadingController defferedAction downloadfailed");
                defferedActions.offer(new ErrorInfo(errorCode, id, System.currentTimeMillis()));
                return;
            }
        }
        forEachListener(new Callback() {

            @Override
            public void call(IDownloadingServiceListener listener) throws RemoteException {
                listener.onDownloadFailed(errorCode, id, deffered);
            }
        });
    }

    private void fireStopDownloading(final String id) {
        fireStopDownloading(id, false);
    }

    /**
     * Same shape as fireDownloadFailed, except the head is always removed and the next download
     * started; a parked finish is stored with errorCode -1.
     */
    private void fireStopDownloading(final String id, boolean deffered) {
        if (!deffered) {
            downloading.set(false);
            removeAndStartNextDownload(id);
            saveServiceState();
            if (listenersCount.get() == 0) {
                defferedActions.offer(new ErrorInfo(-1, id, System.currentTimeMillis()));
                return;
            }
        }
        NCLog.i("DownloadingService", "fireStopDownloading with listeners: " + listenersCount.get());

        forEachListener(new Callback() {

            @Override
            public void call(IDownloadingServiceListener listener) throws RemoteException {
                listener.downloadFinished(id, deffered);
            }
        });

    }

    /**
     * poll removes the head, not id by name; startDownload for the next entry sets downloading
     * back to true right after the caller cleared it.
     */
    private void removeAndStartNextDownload(String id) {
        synchronized (downloads) {
            downloads.poll();
            if (downloads.size() > 0) {
                startDownload(downloads.peek().id);
            }
        }
    }

    /**
     * Called for every chunk read, so each read posts one broadcast to the main thread.
     */
    private void fireProgress(final int downloaded, final int total, final String moduleId) {
        forEachListener(new Callback() {

            @Override
            public void call(IDownloadingServiceListener listener) throws RemoteException {
                listener.onProgress(downloaded, total, moduleId);
            }
        });
    }

    /**
     * Runs on the main looper. beginBroadcast fixes the count for this pass; a RemoteException
     * from one listener, for example a dead process, is printed and the remaining listeners are
     * still called. finishBroadcast must follow every beginBroadcast or the next broadcast fails.
     */
    private void forEachListener(final Callback callback) {
        Runnable runnable = new Runnable() {
            public void run() {


                int i = listeners.beginBroadcast();
                while (i > 0) {
                    i--;
                    try {
                        callback.call(listeners.getBroadcastItem(i));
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
     * Downloads each resource in turn, turning per-file progress into a running total across the
     * whole module or update, and stops after the current file once reorder is set.
     */
    private void downloadFiles(Map<String, File> resources, DownloadProgressListener listener, Context context, boolean overwrite,
            final ProgressInfo progressInfo) throws IOException, URISyntaxException {
        Set<String> urls = resources.keySet();
        // A one-element array lets the anonymous listener add to a captured local. Example:
        // downloaded starts at 100; reading 8192 bytes reports 8292 against progressInfo's total.
        final int[] downloadedProgress = new int[]{progressInfo.getDownloaded()};
        DownloadProgressListener fileDownloadListener = new DownloadProgressListener() {
            @Override
            public void onProgress(int read, int downloaded, int total) {
                downloadedProgress[0] += read;
                if (listener != null) {
                    listener.onProgress(read, downloadedProgress[0], progressInfo.getTotal());
                }
            }
        };

        // resources is a HashMap, so files are fetched in its unspecified key order.
        for (String url : urls) {
            File destinationFile = resources.get(url);
            downloadFile(url, destinationFile, fileDownloadListener, context);
            if (reorder.get()) {
                break;
            }
        }
    }

    /**
     * Reads the whole response into memory with EntityUtils.toByteArray and writes it in one go,
     * reporting a single progress step with read, downloaded and total all equal to the byte
     * count. Any status other than 200 throws IOException.
     */
    public void downloadFileWithAndroidHttpClient(final String urlPath, File destinationFile,
            DownloadProgressListener listener) throws ClientProtocolException, IOException, URISyntaxException {
        URL url = new URL(urlPath);
        // The multi-argument URI constructor quotes characters illegal in a URI, so a path "a
        // b.png" is requested as "a%20b.png".
        URI uri = new URI(url.getProtocol(),
                url.getUserInfo(),
                url.getHost(),
                url.getPort(),
                url.getPath(),
                url.getQuery(),
                url.getRef());
        HttpUriRequest request = new HttpGet(uri.toString());
        HttpClient httpClient = new DefaultHttpClient();
        if (destinationFile.getParentFile() != null) {
            destinationFile.getParentFile().mkdirs();
        }
        // The destination is created or truncated before the request, so a failed request leaves
        // an empty or partial file.
        FileOutputStream fos = new FileOutputStream(destinationFile);
        BufferedOutputStream out = new BufferedOutputStream(fos);

        try {
            HttpResponse response = httpClient.execute(request);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();

            if (statusCode != 200) {
                throw new IOException("Download failed, HTTP response code " + statusCode + " - " + statusLine.getReasonPhrase());
            }
            byte[] bytes = EntityUtils.toByteArray(response.getEntity());
            out.write(bytes);
            out.flush();
            if (listener != null) {
                listener.onProgress(bytes.length, bytes.length, bytes.length);
            }
            NCLog.i("Android HTTPClient Downloaded file: " + url);
        } finally {
            out.close();
        }
    }

    /**
     * Streams one URL into destinationFile. Other files are truncated and written from scratch; a
     * .zip file is appended to and resumed with a Range request from its current length. Example:
     * 3000 bytes on disk and a 206 reply of length 7000 give totalSize 10000, and a first read of
     * 4096 reports onProgress(7096, 7096, 10000).
     */
    private void downloadFile(String urlPath, File destinationFile, DownloadProgressListener listener, Context context)
            throws IOException, URISyntaxException {
        if (destinationFile.getParentFile() != null) {
            destinationFile.getParentFile().mkdirs();
        }

        InputStream is = null;
        // Only .zip files are appended to and resumed from their current length.
        boolean resumeDownload = destinationFile.getName().endsWith(".zip");
        FileOutputStream fos = new FileOutputStream(destinationFile, resumeDownload);
        int alreadyDownloaded = resumeDownload ? (int) destinationFile.length() : 0;
        BufferedOutputStream out = new BufferedOutputStream(fos);
        HttpURLConnection urlConnection = null;

        try {
            int downloadedSize = alreadyDownloaded;
            URL url = new URL(urlPath);
            // Rebuilt through the multi-argument URI constructor so spaces and other illegal
            // characters in the path are percent-encoded before connecting.
            url = new URI(url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    url.getQuery(),
                    url.getRef()).toURL();
            urlConnection = (HttpURLConnection) url.openConnection();
            // A read that waits longer than 10000 ms throws SocketTimeoutException, an
            // IOException, which fails this file.
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // The "connection: close" header asks the server to close the connection after this
            // response.
            urlConnection.setRequestProperty("connection", "close");

            if (resumeDownload) {
                urlConnection.setRequestProperty("Range", "bytes=" + (downloadedSize) + "-");
            }
            urlConnection.connect();
            // A 200 reply means the server ignored the Range header and is sending the whole file,
            // so the appended bytes are dropped and counting restarts at zero.
            if (resumeDownload && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                fos.getChannel().truncate(0);
                alreadyDownloaded = 0;
                downloadedSize = 0;
            }

            is = urlConnection.getInputStream();
            // getContentLength returns -1 when the length is unknown, so totalSize is then one
            // less than the bytes already on disk.
            int totalSize = urlConnection.getContentLength() + alreadyDownloaded;
            String encoding = urlConnection.getContentEncoding();

            byte data[] = new byte[8192];
            int bufferLength = 0;
            boolean addToProgress = true;
            int lastDownloadedSize = downloadedSize;
            // The loop ends at end of stream (-1) or on a zero-length read.
            while ((bufferLength = is.read(data)) > 0) {
                out.write(data, 0, bufferLength);
                downloadedSize += bufferLength;
                if (listener != null) {
                    // The first callback folds alreadyDownloaded into read, so downloadFiles'
                    // running sum counts the resumed bytes exactly once.
                    if (addToProgress) {
                        addToProgress = false;
                        listener.onProgress(bufferLength + alreadyDownloaded, downloadedSize, totalSize);
                    } else {
                        listener.onProgress(bufferLength, downloadedSize, totalSize);
                    }
                }
                // Stops mid-file when a different download became head; the partial file is
                // handled after the finally block.
                if (reorder.get()) {
                    break;
                }
                // Logs roughly every 10000 bytes. The percentage divides by totalSize / 100, which
                // is 0 when totalSize is below 100 (for example 50), and the resulting
                // ArithmeticException only skips that log line.
                if (downloadedSize - lastDownloadedSize > 10000) {
                    try {
                        NCLog.i("DownloadingService", "(" + lastDownloadedSize / (totalSize / 100) + "% ) " + downloadedSize + " / " + totalSize);
                        lastDownloadedSize = downloadedSize;
                    } catch (ArithmeticException e) {
                        e.printStackTrace();
                    }
                }
            }
            out.flush();
            NCLog.i("Resource downloaded: " + urlPath);
            NCLog.i("File saved: " + destinationFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            NCLog.i("Error downloading url: " + urlPath);
            throw e;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            NCLog.i("Error downloading url: " + urlPath);
            throw e;
        } finally {

            try {
                // The nested finally closes the output stream, input stream and connection even
                // when sync throws.
                fos.getFD().sync();
            } finally {
                out.close();

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        NCLog.d(LOG_TAG, "Error on closing input stream.");
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        // After an early stop a partial non-zip file is deleted; a partial .zip is kept so the
        // next attempt resumes it with a Range request.
        if (reorder.get() && !resumeDownload) {
            destinationFile.delete();
        }
    }

    /**
     * read is the byte count for this step, downloaded the running total and total the expected
     * size.
     */
    private interface DownloadProgressListener {
        void onProgress(int read, int downloaded, int total);
    }

    public interface Callback {
        void call(IDownloadingServiceListener listener) throws RemoteException;
    }

    /**
     * Later timestamps compare first, so poll returns the newest parked event.
     */
    private static class ErrorComparator implements Comparator<ErrorInfo> {
        @Override
        public int compare(ErrorInfo lhs, ErrorInfo rhs) {
            boolean lhsLater = lhs.timestamp > rhs.timestamp;
            return lhsLater ? -1 : 1;
        }
    }

    /**
     * Later timestamps compare first, so the most recently enqueued download is the head.
     */
    private static class DownloadComparator implements Comparator<Download> {
        @Override
        public int compare(Download lhs, Download rhs) {
            boolean lhsLater = lhs.timestamp > rhs.timestamp;
            return lhsLater ? -1 : 1;
        }
    }

    /**
     * Each AIDL method forwards to the service; calls from another process run on binder threads,
     * so the queue methods synchronize on downloads.
     */
    public class DownloadingServiceBinder extends IDownloadingService.Stub {

        @Override
        public void addDownloadingServiceListener(IDownloadingServiceListener listener) throws RemoteException {
            DownloadingService.this.addDownloadingServiceListener(listener);
        }

        @Override
        public void removeDownloadingServiceListener(IDownloadingServiceListener listener) throws RemoteException {
            DownloadingService.this.removeDownloadingServiceListener(listener);
        }

        @Override
        public void enqueueDownload(String id) throws RemoteException {
            DownloadingService.this.enqueueDownload(id);
        }

        @Override
        public boolean isDownloading() throws RemoteException {
            return DownloadingService.this.isDownloading();
        }

        @Override
        public void resumeDownload() throws RemoteException {
            DownloadingService.this.resumeDownload();
        }

        @Override
        public boolean moduleAvailable(String id) throws RemoteException {
            return DownloadingService.this.moduleAvailable(id);
        }
    }

    /**
     * Queue entry; the timestamp only orders the queue, while identity for contains and remove is
     * the id.
     */
    public static class Download {
        public String id;
        public long timestamp;

        Download(String id, long timestamp) {
            this.id = id;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object o) {
            return this == o ? true : id.equals(((Download) o).id);

        }

        @Override
        public String toString() {
            return id;
        }
    }

    /**
     * A parked finish or failure event; errorCode -1 marks a finish. clone copies field values,
     * and the fields are Integer, String and long, which cannot be changed through a copy.
     */
    public static class ErrorInfo implements Cloneable {

        private Integer errorCode;
        private String moduleId;
        private long timestamp;

        public ErrorInfo(Integer _errorCode, String _moduleId, long timestamp) {
            errorCode = _errorCode;
            moduleId = _moduleId;
            this.timestamp = timestamp;
        }

        public void setErrorCode(Integer _errorCode) {
            errorCode = _errorCode;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public void setModuleId(String _moduleId) {
            moduleId = _moduleId;
        }

        public String getModuleId() {
            return moduleId;
        }

        @Override
        public ErrorInfo clone() {
            try {
                return (ErrorInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e); //won't happen
            }
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

    }

    /**
     * Announces the start, checks for a module zip, collects what must be fetched, checks free
     * space, downloads and, in zip mode, unpacks into the temp folder and copies the module into
     * place. Finally it reports finish or failure, or starts a new head if a reorder interrupted
     * the work.
     */
    private class DownloadModuleHandler extends IntentHandler {

        @Override
        public void handleIntent(Context context, Intent intent) {
            boolean zipAvailable = false;
            Bundle extras = intent.getExtras();
            final String moduleId = extras.getString(MODULE_ID);
            fireStartDownloading(moduleId);
            boolean failed = false;

            Map<String, File> resources = new HashMap<String, File>();

            String serverUrl = extras.getString(CONTENT_SERVER_URL);

            ModuleResource module = ModulesProvider.getModuleById(moduleId, context);
            File rootDir = module.getResourcesDir();
            boolean unzipped = false;

            try {

                String moduleZip = serverUrl + "/" + moduleId + ".zip";
                // Any size of zero or less means no zip, and files are then fetched one by one
                // straight into the resources folder.
                int size = (int) HttpUtils.requestSize(moduleZip);
                zipAvailable = size > 0;

                ProgressInfo progressInfo = new ProgressInfo(0, 0);
                getResourcesAndTotalDownloadSize(progressInfo, resources, serverUrl, moduleId, context, false, new ArrayList<String>(),
                        zipAvailable, size);

                DownloadProgressListener dListener = new DownloadProgressListener() {
                    @Override
                    public void onProgress(int read, int downloaded, int total) {
                        fireProgress(downloaded, total, moduleId);
                    }
                };

                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                long availableSpace = AndroidUtils.getAvailableFreeSpaceInternalInMegabytes(rootDir);
                // Integer division to megabytes, doubled in zip mode where the archive and its
                // unpacked files both sit in the temp folder. Example: 3,500,000 bytes gives 3 MB,
                // 6 MB with a zip, which fails with 5 MB free; totals under 1 MB become 0 and
                // always pass.
                long total = progressInfo.getTotal() / (1024 * 1024);
                if (zipAvailable) {
                    total *= 2;
                }
                if (availableSpace < total)
                 {
                    // The whole queue is cleared, so although no-space keeps the head,
                    // resumeDownload has nothing left to restart.
                    downloads.clear();
                    fireDownloadFailed(ERROR_NO_FREE_SPACE_AVAILABLE, moduleId);
                    return;
                }

                downloadFiles(resources, dListener, context, true, progressInfo);

                // Unpacking is skipped when a reorder stopped the transfer, leaving the partial
                // zip to be resumed later. unpackZip receives progressInfo's total as its
                // downloaded value, so each entry reports total out of total.
                if (zipAvailable && !reorder.get()) {
                    // Unpack from zip, just downloaded
                    File zip = new File(module.getTempResourcesDir(), module.getId() + ".zip");
                    rootDir = module.getResourcesDir();

                    // The archive is unpacked into the temp folder and, if that succeeded, the module
                    // is then copied into place. The zip is deleted whether or not unpacking succeeded.
                    unzipped = unpackZip(zip.getAbsolutePath(),
                            module.getTempResourcesDir().getAbsolutePath(), moduleId, progressInfo.getTotal());
                    zip.delete();

                    if (unzipped) {
                        ModulesProvider.copyModuleFromTempFolder(moduleId);
                    }

                    if (!unzipped) {
                        failed = true;
                    } else {
                        failed = false;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } catch (JSONException e) {
                e.printStackTrace();
                failed = true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
                failed = true;
            }
            // Reached when the reorder arrived during unpacking. Re-timestamping makes the
            // finished module the head again, so the poll in fireStopDownloading removes it rather
            // than the newly requested module, which then starts.
            if (reorder.get() && zipAvailable && unzipped) {
                downloads.remove(new Download(moduleId, 0));
                downloads.add(new Download(moduleId, System.currentTimeMillis()));

            }
            // The interrupted module gets no finish or failure event; enqueueDownload kept it in
            // the queue behind the new head, and the new head starts at once.
            if (reorder.get() && (!zipAvailable || !unzipped)) {
                reorder.set(false);
                if (downloads.size() > 0) {
                    fireEnqueuedDownloads();
                    startDownload(downloads.peek().id);
                }
            } else {
                if (!failed) {
                    fireStopDownloading(moduleId);
                } else {
                    // Failure is reported as connection-lost when the device has no connection at
                    // this moment, otherwise as cannot-connect.
                    int errorCode = ERROR_CANNOT_CONNECT_TO_SERVER;
                    if (!AndroidUtils.hasConnection(context)) {
                        errorCode = ERROR_CONNECTION_LOST;
                    }
                    fireDownloadFailed(errorCode,
                            moduleId);
                }
            }
        }
    }

    /**
     * For each module to update, clears its temp folder and collects changed files into temp
     * folders, checks free space against the temp folder, then downloads everything. A collection
     * error for one module marks the update failed, but files already collected are still
     * downloaded. Finish and failure events use the id "update_id".
     */
    private class UpdateHandler extends IntentHandler {

        @Override
        public void handleIntent(Context context, Intent intent) {
            NCLog.i("DownloadingController UpdateHandler");
            Bundle extras = intent.getExtras();
            String[] moduleIds = extras.getStringArray(MODULE_ID);
            fireStartDownloading("update_id");
            boolean failed = false;

            Map<String, File> resources = new HashMap<String, File>();

            ProgressInfo progressInfo = new ProgressInfo(0, 0);

            String serverUrl = extras.getString(CONTENT_SERVER_URL);
            for (int i = 0; i < moduleIds.length; i++) {
                try {
                    // With the temp folder emptied, the temp-file shortcut in
                    // getResourcesAndTotalDownloadSize cannot count leftovers from an earlier
                    // attempt for these modules.
                    AndroidUtils.removeDirectory(ModulesProvider
                            .getModuleById(moduleIds[i], NativeClient.app()).getTempResourcesDir());
                    // Broken modules are skipped. Errors for one module are logged, the loop goes
                    // on with the next module, and the update then ends as failed.
                    if (!ModulesProvider.getModuleById(moduleIds[i], NativeClient.app()).isBroken()) {
                        // required starts with every update id, so the recursion never refetches a
                        // dependency that is already part of this update.
                        getResourcesAndTotalDownloadSize(progressInfo, resources,
                                serverUrl, moduleIds[i], context, true,
                                new ArrayList<String>(Arrays.asList(moduleIds)), false, 0);
                    }
                } catch (JSONException e) {
                    failed = true;
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    failed = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    failed = true;
                    e.printStackTrace();
                }
            }

            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long availableSpace = AndroidUtils.getAvailableFreeSpaceInternalInMegabytes(ModuleResource.getTempDir(NativeClient.app()));
            // Same integer megabyte rounding as in the module download, but without doubling,
            // since no archive is unpacked here.
            long total = progressInfo.getTotal() / (1024 * 1024);

            if (availableSpace < total) {
                downloads.clear();
                fireDownloadFailed(ERROR_NO_FREE_SPACE_AVAILABLE, "update_id");
                return;
            }

            Set<String> urls = resources.keySet();
            NCLog.i("UPDATE FILES: " + urls.toString());
            try {
                downloadFiles(resources, new DownloadProgressListener() {
                    @Override
                    public void onProgress(int read, int downloaded, int total) {
                        fireProgress(downloaded, total, "update_id");
                    }
                }, context, true, progressInfo);
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
            } catch (URISyntaxException e) {
                failed = true;
                e.printStackTrace();
            }

            // An interrupted update sends no finish or failure event; the new head is announced
            // and started instead.
            if (reorder.get()) {
                reorder.set(false);
                if (downloads.size() > 0) {
                    fireEnqueuedDownloads();
                    startDownload(downloads.peek().id);
                }
            } else {
                if (!failed) {
                    fireStopDownloading("update_id");
                } else {
                    int errorCode = ERROR_CANNOT_CONNECT_TO_SERVER;
                    if (!AndroidUtils.hasConnection(context)) {
                        errorCode = ERROR_CONNECTION_LOST;
                    }
                    fireDownloadFailed(errorCode, "update_id");
                }
            }
        }
    }

    /**
     * Lets an ACTION_RESUME_DOWNLOAD intent run the same path as the binder's resumeDownload.
     */
    private class ResumeDownloadHandler extends IntentHandler {

        @Override
        public void handleIntent(Context context, Intent intent) {
            NCLog.i("DownloadingController ResumeDownloadHandler");
            resumeDownload();
        }
    }

    /**
     * Byte counters shared by the recursive calls of getResourcesAndTotalDownloadSize and read by
     * downloadFiles for its starting offset and reported total.
     */
    private class ProgressInfo {

        private int downloaded;
        private int total;

        ProgressInfo(int downloaded, int total) {
            setDownloaded(downloaded);
            setTotal(total);
        }

        public int getDownloaded() {
            return downloaded;
        }

        public void setDownloaded(int downloaded) {
            this.downloaded = downloaded;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // State is saved one last time so the queue survives until the next onCreate restores it.
        saveServiceState();
        NCLog.d(LOG_TAG, "DownloadingService destroyed");
    }

    /**
     * Called after most queue and status changes; a JSON error is only printed and the previous
     * saved state stays whatever saveState left.
     */
    private void saveServiceState() {


        try {
            state.saveState();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams every file entry of the archive into dest, creating parent folders as needed, and
     * reports progress once per entry. Any IOException, including an archive with no entries,
     * makes it return false.
     */
    private boolean unpackZip(String pathToZip, String dest, String moduleId,
            int downloaded) {

        byte[] buffer = new byte[1024];
        boolean result = true;
        ZipInputStream zis = null;
        try {

            File folder = new File(dest);
            if (!folder.exists()) {
                // mkdir creates only the last folder level, so dest's parent must already exist.
                folder.mkdir();
            }
            // The separator appended to the canonical path stops a sibling such as "destB" from
            // passing the prefix check below.
            String destPath = folder.getCanonicalPath() + File.separator;

            zis =
                    new ZipInputStream(new FileInputStream(pathToZip));
            ZipEntry ze = zis.getNextEntry();
            // An empty stream, or a file that is not a zip archive, yields no first entry and is
            // treated as a failed unpack.
            if (ze == null) {
                throw new IOException();
            }
            while (ze != null) {

                // Directory entries are skipped because mkdirs on each file's parent creates the
                // folders anyway.
                if (ze.isDirectory()) {
                    ze = zis.getNextEntry();
                    continue;
                }
                String fileName = ze.getName();
                File newFile = new File(dest + File.separator + fileName);
                // Skip entries that would be written outside the destination folder
                if (!newFile.getCanonicalPath().startsWith(destPath)) {
                    ze = zis.getNextEntry();
                    continue;
                }
                NCLog.i("file unzip : " + newFile.getAbsoluteFile());

                // create all non exists folders
                // else you will hit FileNotFoundException for compressed folder
                new File(newFile.getParent()).mkdirs();
                FileOutputStream fos = new FileOutputStream(newFile);

                try {
                    int len;
                    // zis.read returns only the current entry's bytes and -1 at its end, so each
                    // file receives exactly its own content.
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    fos.close();
                }
                ze = zis.getNextEntry();
                // Reports downloaded out of downloaded, so listeners see the module as fully
                // transferred while it unpacks.
                fireProgress(downloaded, downloaded, moduleId);
            }

            zis.closeEntry();
            zis.close();

            NCLog.i("Done");

        } catch (IOException ex) {
            ex.printStackTrace();
            result = false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
