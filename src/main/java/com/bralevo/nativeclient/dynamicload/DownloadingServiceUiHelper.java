/*
 * Moves download events from whatever thread reports them onto the main thread. Each post method
 * captures its arguments in a Call that invokes one listener method. The private post turns that
 * Call into a single Runnable on the main-looper Handler. When the Runnable runs, it calls that
 * method on each listener in list order. Because the list is walked when the Runnable runs,
 * listeners added or removed between posting and running change who is called.
 */
package com.bralevo.nativeclient.dynamicload;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper.IDownloadingServiceHelperListener;

import java.util.List;

/**
 * Hands the downloading service's events to the helper's listeners on the main thread.
 */
public class DownloadingServiceUiHelper {

    /**
     * The Handler is bound to the main looper whatever thread creates this helper, so callbacks
     * always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Arguments are final so the anonymous Call can capture them for the later run.
     */
    public void postProgress(final List<IDownloadingServiceHelperListener> listeners, final int downloadedSize, final int totalSize, final String id) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.onProgress(downloadedSize, totalSize, id); }
        });
    }

    public void postDownloadStarted(List<IDownloadingServiceHelperListener> listeners, final String id) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.downloadStarted(id); }
        });
    }

    public void postAnotherDownloadStarted(List<IDownloadingServiceHelperListener> listeners, final String id) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.anotherDownloadStarted(id); }
        });
    }

    public void postDownloadFinished(List<IDownloadingServiceHelperListener> listeners, final String id, final boolean deferred) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.downloadFinished(id, deferred); }
        });
    }

    public void postDownloadEnqueued(List<IDownloadingServiceHelperListener> listeners, final String id) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.downloadEnqueued(id); }
        });
    }

    public void postDownloadFailed(List<IDownloadingServiceHelperListener> listeners, final int errorCode, final String id, final boolean deferred) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.onDownloadFailed(errorCode, id, deferred); }
        });
    }

    public void postConnectionLost(List<IDownloadingServiceHelperListener> listeners, final int errorCode) {
        post(listeners, new Call() {
            public void on(IDownloadingServiceHelperListener l) { l.onConnectionLost(errorCode); }
        });
    }

    /**
     * One Call per event type keeps the null check and the main-thread posting in a single place,
     * post.
     */
    private interface Call {
        void on(IDownloadingServiceHelperListener listener);
    }

    private void post(final List<IDownloadingServiceHelperListener> listeners, final Call call) {
        // The null-or-empty check happens at posting time, and in that case nothing is queued.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // One Runnable per event, so events posted in order reach the listeners in that order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IDownloadingServiceHelperListener listener : listeners) {
                    call.on(listener);
                }
            }
        });
    }
}
