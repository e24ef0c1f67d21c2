/*
 * A bound Android service that downloads items on a fixed pool of five worker threads and reports
 * progress, state changes and failures to registered listeners. An item moves from the queue
 * (downloadItems) to the active list (currentDownloads), or into pausedItems. addDownload appends
 * to the queue and wakes the workers through queueLock. pause and cancelDownload set
 * waitForRemoving, so workers wait in checkCancelation under cancelLock before they start their
 * next item. A worker keeps downloading parts until the item's state becomes Failed, Downloaded,
 * Canceled or Paused, so a pause or cancel takes effect only after the part in progress finishes.
 */
package com.bralevo.middle.downloadmanager

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GameState
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class DownloadService : Service() {

    companion object {
        const val LOG_TAG = "DownloadService"
        /**
         * Sizes the executor and also sets how many workers onCreate starts. Each worker loops
         * forever, so this is the upper limit on simultaneous downloads.
         */
        const val PARALLEL_DOWNLOADS = 5
        /**
         * 32 * 1024 = 32768 bytes. Each worker allocates one buffer and reuses it for every item.
         */
        const val BUFFER_SIZE = 32 * 1024
    }

    private val binder = DownloadServiceBinder()
    val executor: ExecutorService = Executors.newFixedThreadPool(PARALLEL_DOWNLOADS)
    /**
     * Runs reset and cleanUp for canceled queued or paused items, so cancelDownload does not do
     * that work itself.
     */
    private val cancelationExecutor: ExecutorService = Executors.newFixedThreadPool(3)

    /**
     * The waiting queue, taken in FIFO order by getItem through removeAt(0). Workers sleep on
     * queueLock while it is empty.
     */
    private val downloadItems: CopyOnWriteArrayList<DownloadItem> = CopyOnWriteArrayList()
    private val currentDownloads: CopyOnWriteArrayList<DownloadItem> = CopyOnWriteArrayList()

    /**
     * Holds paused items so that cancelDownload can cancel them and addDownload can requeue them.
     */
    private val pausedItems: MutableList<DownloadItem> = mutableListOf()
    private val queueLock = Object()
    private val cancelLock = Object()

    /**
     * True while pause or cancelDownload is changing the lists. checkCancelation keeps workers
     * waiting until it is cleared.
     */
    private val waitForRemoving = AtomicBoolean()

    interface DownloadServiceListener {
        fun onFailed(downloadItem: DownloadItem, exception: Exception?)
        fun onProgress(downloadItem: DownloadItem)
        fun stateChanged(downloadItem: DownloadItem)
    }

    private val listeners: CopyOnWriteArrayList<DownloadServiceListener> = CopyOnWriteArrayList()

    inner class DownloadServiceBinder : Binder() {
        fun getService(): DownloadService = this@DownloadService
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        // Submits one endless worker per pool thread, which leaves every executor thread occupied
        // by a worker.
        for (i in 0 until PARALLEL_DOWNLOADS) {
            executor.execute(DownloadWorker("worker $i"))
        }
    }

    inner class DownloadWorker(private val name: String) : Runnable {

        override fun run() {
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                var item: DownloadItem? = null
                try {
                    // Blocks until the queue has an item. From here until currentDownloads.add,
                    // the item is in neither list.
                    item = getItem()

                    val gameId = DownloadItemProvider.gameIdForDownloadItem(item)
                    val downloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)
                    val isUpdate: Boolean = downloadInfo != null && GameState.isUpdate(downloadInfo.state)
                    Logger.v(LOG_TAG, "$name started to download ${item.part} items in queue : ${downloadItems.size} isUpdate=${isUpdate}")

                    checkCancelation() // if download item was canceled with service is paused - waiting for cancelation complete.

                    // Takes cancelLock and then queueLock, the locks that cancelDownload and pause
                    // use. The state check and the move to Downloading therefore cannot interleave
                    // with either call. An item paused or canceled right after getItem shows up
                    // here as Paused or Canceled and is skipped.
                    val skipItem = synchronized(cancelLock) {
                        synchronized(queueLock) {
                            if (stopDownloading(item)) {
                                true
                            } else {
                                currentDownloads.add(item)
                                item.state = DownloadItem.State.Downloading
                                false
                            }
                        }
                    }
                    // For a canceled item, a worker does its own reset and cleanUp here, because
                    // cancelDownload does that work only for items still in the queue or in
                    // pausedItems.
                    if (skipItem) {
                        if (item.state == DownloadItem.State.Canceled) {
                            item.reset()
                            item.cleanUp()
                        }
                        fireStateChanged(item)
                        continue
                    }
                    fireStateChanged(item)

                    // A resumed item that was already prepared skips prepare and continues with
                    // downloadPart.
                    if (!item.isPrepared) {
                        fireProgress(item)
                        item.prepare()
                    }

                    fireProgress(item)
                    // The state can change inside downloadPart or from pause or cancelDownload on
                    // another thread. The loop checks it only between parts.
                    while (!stopDownloading(item)) {
                        item.downloadPart(buffer)
                        fireProgress(item)
                    }

                    // Failed files mark only a fresh download as Failed. An update keeps its state
                    // and goes through the non-failed branch.
                    if (!isUpdate && item.failedFiles.isNotEmpty()) { // we suppose to change a state only for fresh download item
                        item.state = DownloadItem.State.Failed
                    }
                    if (item.isFailed) {
                        handleFailed(item, item.exception)
                    } else {
                        if (item.state == DownloadItem.State.Canceled) {
                            item.reset()
                            item.cleanUp()
                        }
                        fireStateChanged(item)
                    }
                    currentDownloads.remove(item)
                } catch (e: Exception) {
                    Logger.e(LOG_TAG, e.message, e)
                    // An exception from getItem leaves item null, and then no listener is told.
                    if (item != null) { // this should not happen, but we have to notify clients that something unexpected happened
                        handleFailed(item, e)
                        currentDownloads.remove(item)
                    }
                }
            }
        }

        /**
         * Only Downloading and InQueue let the part loop continue.
         */
        private fun stopDownloading(item: DownloadItem): Boolean {
            val state = item.state
            return state == DownloadItem.State.Failed || state == DownloadItem.State.Downloaded ||
                state == DownloadItem.State.Canceled || state == DownloadItem.State.Paused
        }
    }

    internal fun addListener(listener: DownloadServiceListener) {
        listeners.add(listener)
    }

    internal fun removeListener(listener: DownloadServiceListener) {
        listeners.remove(listener)
    }

    /**
     * downloadItem.pause() sets the state under queueLock. A queued item is removed and reported
     * here. An active item is removed from currentDownloads, and its worker reports the Paused
     * state after its current part, through the branch that fires stateChanged.
     */
    internal fun pause(downloadItem: DownloadItem) {
        // Set before taking the lock so that a worker about to start an item waits in
        // checkCancelation instead.
        waitForRemoving.set(true)

        var wasQueued = false
        synchronized(queueLock) {
            downloadItem.pause()
            if (isDownloading(downloadItem)) {
                wasQueued = downloadItems.remove(downloadItem)
                currentDownloads.remove(downloadItem) // this item stops downloading only after complete running download part completes. It could block queue worker thread.
            }
            pausedItems.add(downloadItem)
            waitForRemoving.set(false)
        }
        notifyCancelation()
        if (wasQueued) {
            fireStateChanged(downloadItem)
        }
    }

    /**
     * Runs under cancelLock, so it cannot overlap a worker's start decision. A paused or queued
     * item is reported here and cleaned on cancelationExecutor. An item being downloaded is only
     * dropped from currentDownloads, and its worker resets and cleans it once it sees Canceled.
     */
    internal fun cancelDownload(downloadItem: DownloadItem) {
        waitForRemoving.set(true)

        synchronized(cancelLock) {
            downloadItem.state = DownloadItem.State.Canceled
            fun cleanUp() {
                downloadItem.reset()
                downloadItem.cleanUp()
            }

            if (pausedItems.contains(downloadItem)) {
                pausedItems.remove(downloadItem)
                fireStateChanged(downloadItem)
                cancelationExecutor.execute(
                    Runnable {
                        cleanUp()
                    }
                )
            } else {
                if (downloadItems.remove(downloadItem)) {
                    fireStateChanged(downloadItem)
                    cancelationExecutor.execute(
                        Runnable {
                            cleanUp()
                        }
                    )
                }
                currentDownloads.remove(downloadItem)
            }

            waitForRemoving.set(false)
            notifyCancelation()
        }
    }

    /**
     * Also resumes a paused item. It leaves pausedItems, is appended to the queue and later goes
     * to a worker.
     */
    internal fun addDownload(downloadItem: DownloadItem) {
        if (pausedItems.contains(downloadItem)) {
            pausedItems.remove(downloadItem)
        }

        downloadItems.add(downloadItem)
        downloadItem.state = DownloadItem.State.InQueue
        fireStateChanged(downloadItem)
        notifyDownloader()
    }

    private fun fireProgress(downloadItem: DownloadItem) {
        for (listener in listeners) {
            listener.onProgress(downloadItem)
        }
    }

    /**
     * If the client handles cleanup, only stateChanged is fired and the item keeps its data.
     * Otherwise the item is reset, cleaned and reported through onFailed.
     */
    private fun handleFailed(downloadItem: DownloadItem, exception: Exception?) {
        if (!downloadItem.isCleanUpWillBeHandledByClient) {
            downloadItem.reset()
            downloadItem.cleanUp()
            Logger.v(LOG_TAG, "handleFailed with reset downloadItem ${downloadItem.part}")
            fireFailed(downloadItem, exception)
        } else {
            Logger.v(LOG_TAG, "handleFailed without reset downloadItem ${downloadItem.part}")
            fireStateChanged(downloadItem)
        }
    }

    private fun fireFailed(downloadItem: DownloadItem, exception: Exception?) {
        for (listener in listeners) {
            listener.onFailed(downloadItem, exception)
        }
    }

    private fun fireStateChanged(downloadItem: DownloadItem) {
        for (listener in listeners) {
            listener.stateChanged(downloadItem)
        }
    }

    /**
     * Covers queued and active items. Paused items, and an item between getItem and the start
     * decision, are not counted.
     */
    fun isDownloading(downloadItem: DownloadItem): Boolean {
        return downloadItems.contains(downloadItem) || currentDownloads.contains(downloadItem)
    }

    private fun checkCancelation() {
        synchronized(cancelLock) {
            // The loop re-checks the flag after each wakeup. An interrupt is logged and the
            // waiting continues.
            while (waitForRemoving.get()) {
                try {
                    cancelLock.wait()
                } catch (e: InterruptedException) {
                    Logger.v(
                        LOG_TAG, "InterruptedException while checkCancelation"
                    )
                }
            }
        }
    }

    private fun notifyCancelation() {
        synchronized(cancelLock) {
            cancelLock.notifyAll()
        }
    }

    /**
     * Also holds the service's own monitor. notifyAll wakes every idle worker, and those that find
     * the queue empty again go back to waiting in getItem.
     */
    @Synchronized
    private fun notifyDownloader() {
        synchronized(queueLock) {
            queueLock.notifyAll()
        }
    }

    private fun getItem(): DownloadItem {
        synchronized(queueLock) {
            // The while loop makes a worker wait again when another worker has already taken the
            // only queued item.
            while (downloadItems.isEmpty()) {
                try {
                    queueLock.wait()
                } catch (e: InterruptedException) {
                    Logger.v(
                        LOG_TAG, "InterruptedException while downloading"
                    )
                }
            }
            return downloadItems.removeAt(0)
        }
    }
}
