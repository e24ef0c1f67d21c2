/*
 * Process-wide client for DownloadingService. It binds to the service, registers one binder
 * listener with it, and fans each service callback out to app listeners kept per module id plus a
 * broadcast group. onStart binds; onServiceConnected then subscribes and asks the service to
 * resume; onStop unsubscribes and unbinds. Each callback is handed to DownloadingServiceUiHelper
 * for delivery and also updates the matching ModuleResource flags. Requests made while unbound are
 * dropped, except update(), which is remembered and sent once the connection comes up.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.List;

public class DownloadingServiceHelper {
    /**
     * Reserved key in the listener map whose listeners receive callbacks for every module id.
     */
    public static final String BROADCAST_ID = "broadcast_listeners";
    private final Context context;

    private IDownloadingService service;
    /**
     * Set when update() runs before the binder is available; onServiceConnected clears it and
     * replays update() once.
     */
    private boolean updateRequested = false;

    /**
     * Callbacks delivered to app code through DownloadingServiceUiHelper. anotherDownloadStarted
     * and onConnectionLost are raised by this class itself rather than forwarded one-to-one from
     * the service.
     */
    public interface IDownloadingServiceHelperListener {
        void onProgress(int downloadedSize, int totalSize, String id);
        void downloadStarted(String id);
        void downloadFinished(String id, boolean deferred);
        void downloadEnqueued(String id);
        void onDownloadFailed(int errorCode, String id, boolean deferred);
        void anotherDownloadStarted(String id);
        void onConnectionLost(int errorCode);
    }

    /**
     * Supplies empty defaults for five callbacks, so subclasses still have to implement
     * anotherDownloadStarted and onConnectionLost. Being a non-static inner class, it can only be
     * instantiated through a DownloadingServiceHelper instance.
     */
    public abstract class SimpleDownloadingListener implements IDownloadingServiceHelperListener {

        @Override
        public void downloadStarted(String id) {}

        @Override
        public void downloadFinished(String id, boolean deferred) {}

        @Override
        public void downloadEnqueued(String id) {}

        @Override
        public void onProgress(int downloadedSize, int totalSize, String id) {}

        @Override
        public void onDownloadFailed(int errorCode, String id, boolean deferred) {}

    }

    /**
     * Holder idiom: JVM class initialization builds INSTANCE exactly once, lazily, on the first
     * getInstance() call.
     */
    private static class InstanceHolder {
        static final DownloadingServiceHelper INSTANCE = new DownloadingServiceHelper();
    }

    private DownloadingServiceHelper() {
        context = NativeClient.app();
    }

    public static DownloadingServiceHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Listeners keyed by module id plus BROADCAST_ID; registration is deduplicated per key.
     */
    private DownloadingServiceListeners listeners = new DownloadingServiceListeners();

    private DownloadingServiceUiHelper uiHelper = new DownloadingServiceUiHelper();

    public void addListener(String gameId, IDownloadingServiceHelperListener listener) {
        listeners.addListener(gameId, listener);
    }

    public void removeListener(String gameId, IDownloadingServiceHelperListener listener) {
        listeners.removeListener(gameId, listener);
    }

    public void addBroadcastListener(IDownloadingServiceHelperListener listener) {
        listeners.addListener(BROADCAST_ID, listener);
    }

    public void removeBroadcastListener(IDownloadingServiceHelperListener listener) {
        listeners.removeListener(BROADCAST_ID, listener);
    }

    /**
     * One shared connection object; onStart and onStop must pass this same instance to bindService
     * and unbindService.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface returns the service object directly when it lives in this process,
            // otherwise a Proxy around the binder.
            service = IDownloadingService.Stub.asInterface(binder);
            // Subscribing here means every connection or reconnection registers serviceListener
            // again and asks the service to resume.
            subscribeToService();
            if (updateRequested) {
                updateRequested = false;
                update();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference sends the request methods down their unbound branches until
            // the next onServiceConnected.
            service = null;
        }
    };

    public void onStart() {
        Intent intent = new Intent(context, DownloadingService.class);
        // The connection result arrives asynchronously in connection.onServiceConnected, so
        // service is still null right after this call returns.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void onStop() {
        // With no binder held, the listener removal is skipped; unbindService always runs.
        if (service != null) {
            try {
                service.removeDownloadingServiceListener(serviceListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                NCLog.e(e.toString());
            }
        }
        // Cleared before unbinding so later calls take their unbound paths; unbindService does not
        // invoke onServiceDisconnected.
        service = null;
        try {
            // Unbinding a connection that is not bound, for example onStop without a prior
            // onStart, throws IllegalArgumentException, which is logged here.
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            NCLog.e(e.toString());
        }
    }

    /**
     * Called only from onServiceConnected, right after service is assigned. A RemoteException on
     * the first call also skips resumeDownload.
     */
    private void subscribeToService() {
        try {
            service.addDownloadingServiceListener(serviceListener);
            service.resumeDownload();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder callbacks from the service, which can arrive on a binder thread; delivery to app
     * listeners is delegated to uiHelper.
     */
    public final IDownloadingServiceListener serviceListener = new IDownloadingServiceListener.Stub() {

        @Override
        public void onProgress(int downloadedSize, int totalSize, String id) throws RemoteException {
            // Each event goes first to listeners of that module id, then to broadcast listeners. A
            // listener registered under both keys receives it twice.
            uiHelper.postProgress(listeners.get(id), downloadedSize, totalSize, id);
            uiHelper.postProgress(broadcastListeners(), downloadedSize, totalSize, id);
        }

        @Override
        public void downloadStarted(String id) throws RemoteException {
            uiHelper.postDownloadStarted(listeners.get(id), id);
            uiHelper.postDownloadStarted(broadcastListeners(), id);
            // getAllExept also includes the broadcast group, so broadcast listeners receive both
            // downloadStarted and anotherDownloadStarted for the same id.
            uiHelper.postAnotherDownloadStarted(listeners.getAllExept(id), id);
            ModulesProvider.getModuleById(id, context).setDownloading(true);
        }

        @Override
        public void downloadFinished(String id, boolean deferred) throws RemoteException {
            NCLog.i("DownloadingServiceHelper", "downloadFinished (" + id + ") and listeners: " + listeners.get(id));
            ModuleResource module = ModulesProvider.getModuleById(id, context);
            module.setDownloading(false);
            module.setUpdated(true);
            module.setDownloaded(true);
            // The stored module version becomes the app's own version code at the moment the
            // download finishes.
            module.setVersion(AndroidUtils.getApplicationVersionCode(NativeClient.app()));
            uiHelper.postDownloadFinished(listeners.get(id), id, deferred);
            uiHelper.postDownloadFinished(broadcastListeners(), id, deferred);
        }

        @Override
        public void downloadEnqueued(String id) throws RemoteException {
            uiHelper.postDownloadEnqueued(listeners.get(id), id);
            uiHelper.postDownloadEnqueued(broadcastListeners(), id);
        }

        @Override
        public void onDownloadFailed(int errorCode, String id, boolean deferred) throws RemoteException {
        	NCLog.e("DownloadingServiceHelper: downloadFailed with code " + errorCode);
            ModulesProvider.getModuleById(id, context).setDownloading(false);
            uiHelper.postDownloadFailed(listeners.get(id), errorCode, id, deferred);
            uiHelper.postDownloadFailed(broadcastListeners(), errorCode, id, deferred);

            // For error code 1001 only, every registered listener, of every module and the
            // broadcast group, also receives onConnectionLost after the per-id failure posts.
            if (errorCode == 1001) {
                uiHelper.postConnectionLost(listeners.getAll(), errorCode);
            }
        }
    };


    public void update() {
        if (service == null) {
            // Remembered so onServiceConnected can send this request later; downloadModule has no
            // such replay.
            updateRequested = true;
            NCLog.i("Service is not binded");
            return;
        }
        try {
            // Enqueued under the fixed id "update_id", so the update goes through the same service
            // queue and callbacks as module downloads.
            service.enqueueDownload("update_id");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void downloadModule(String id) {
        if (service == null) {
            // The request is dropped; apart from this log line, the caller gets no sign of it.
            NCLog.i("Service is not binded");
            return;
        }
        try {
            service.enqueueDownload(id);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public boolean isDownloading() {
        try {
            // The log expression also calls service.isDownloading(), so a bound call makes two
            // remote transactions.
            Log.d("AppUpdateController", " sservice != null " + (service != null) + " service.isDownloading() " + (service != null && service.isDownloading()));
            // Reports false when unbound or when the remote call throws RemoteException.
            return (service != null) && service.isDownloading();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true only when the remote resume call completes. It returns false when unbound or on
     * RemoteException.
     */
    public boolean resume() {
        if (service != null) {
            try {
                service.resumeDownload();
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Never null, because listeners.get returns an empty list for an absent key.
     */
    private List<IDownloadingServiceHelperListener> broadcastListeners() {
        return listeners.get(BROADCAST_ID);
    }
}
