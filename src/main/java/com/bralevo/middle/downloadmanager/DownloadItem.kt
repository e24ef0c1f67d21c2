/*
 * Tracks one download made of several DownloadFile objects, moving each from queue to
 * downloadedFiles or failedFiles as it finishes. A caller runs prepare, then calls downloadPart
 * repeatedly with a shared buffer, and each call advances only the head of the queue by one chunk.
 * The item settles as Downloaded or Failed once the queue is empty. reset returns every file to
 * the queue for another run, and setFiles reconciles the lists with a new file set, clearing
 * totals and the prepared flag when anything changed.
 */
package com.bralevo.middle.downloadmanager

import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt

class DownloadItem {

    companion object {
        private const val LOG_TAG = "DownloadItem"
    }

    enum class State {
        Non, InQueue, Downloaded, Downloading, Paused, Failed, Canceled
    }

    val id: String

    /**
     * Index 0 is the file in progress. CopyOnWriteArrayList iterates over a snapshot, so removing
     * files inside the loop in prepare doesn't throw ConcurrentModificationException.
     */
    val queue = CopyOnWriteArrayList<DownloadFile>()
    val downloadedFiles = CopyOnWriteArrayList<DownloadFile>()
    val failedFiles = CopyOnWriteArrayList<DownloadFile>()

    var state = DownloadItem.State.Non

    var exception:Exception? = null

    //bytes
    var totalSize: Long = 0
        internal set
    var downloadedSize: Long = 0
        internal set

    internal var isPrepared = false

    /**
     * When true, a file that fails in prepare is set aside instead of failing the whole item.
     */
    var isCleanUpWillBeHandledByClient = false

    constructor(id: String, files: List<DownloadFile>) {
        this.id = id
        queue.addAll(files)
    }

    constructor(id: String, downloadFile: DownloadFile) {
        this.id = id
        queue.add(downloadFile)
    }

    internal fun cancel() {
        state = DownloadItem.State.Canceled
    }

    internal fun cleanUp() {
        for (file in queue) {
            file.cleanUp()
        }
    }

    /**
     * Advances the item by one chunk of its first queued file, starting that file first if needed.
     * The file's resulting state decides the move: Downloaded goes to downloadedFiles, Failed goes
     * to failedFiles and keeps its exception, and Paused only closes the file, which stays queued.
     */
    internal fun downloadPart(buffer: ByteArray) {

        // A failed last file leaves the queue empty without setting the item's state, so this
        // branch on the next call is what ends the item as Failed.
        if (queue.isEmpty()) {
            if(exception != null){
                state = DownloadItem.State.Failed
            }
            else{
                state = DownloadItem.State.Downloaded
            }
            return
        }

        val downloadFile = queue[0]

        if (!downloadFile.isStarted()) {
            downloadFile.startDownload()
        }

        downloadFile.downloadPart(buffer)

        if (downloadFile.state == DownloadItem.State.Downloaded) {
            downloadFile.close()
            queue.remove(downloadFile)
            downloadedFiles.add(downloadFile)
            // Only this success path sets Downloaded at once; after a failure, state waits for the
            // next call.
            if (queue.isEmpty()) {
                state = DownloadItem.State.Downloaded
            }
        }
        else if (downloadFile.state == DownloadItem.State.Paused) {
            downloadFile.close()
        }
        else if (downloadFile.state == DownloadItem.State.Failed) {
            downloadFile.close()
            queue.remove(downloadFile)
            failedFiles.add(downloadFile)
            exception = downloadFile.exception
        }
    }

    val downloadedFilesCount: Int get() {
        return downloadedFiles.size
    }

    fun getFailedFiles(): List<File> {
        val arrayList: ArrayList<File> =  arrayListOf()
        for (f in failedFiles) {
            arrayList.add(f.destination)
        }
        return arrayList
    }

    val files: List<File> get() {
        val arrayList: ArrayList<File> =  arrayListOf()
        for (f in downloadedFiles) {
            arrayList.add(f.destination)
        }
        for (f in queue) {
            arrayList.add(f.destination)
        }
        return arrayList
    }

    val progressPercentage: Int get() {
        // The tiny addend keeps a zero totalSize from dividing by zero, so the result is 0. For
        // example, 512 of 2048 bytes gives 24.99999…, which rounds to 25.
        return (downloadedSize / (totalSize + 0.000001) * 100).roundToInt()
    }

    /** How many files the item downloads, for the logs. */
    val part: Int
        get() = getTotalFilesCount()

    fun getTotalFilesCount(): Int {
        return queue.size + downloadedFiles.size + failedFiles.size
    }

    internal val isDownloaded: Boolean
        get() = state == DownloadItem.State.Downloaded

    internal val isFailed: Boolean
        get() = state == DownloadItem.State.Failed

    internal fun pause() {
        for (file in queue) {
            file.pause()
        }
        state = DownloadItem.State.Paused
    }

    /**
     * Each queued file prepares itself against this item. Without client cleanup, the first
     * failing file fails the whole item and returns, leaving later files unprepared.
     */
    internal fun prepare() {
        isPrepared = true
        for (file in queue) {
            file.prepare(this)

            if(file.state == DownloadItem.State.Failed){
                if(isCleanUpWillBeHandledByClient) {
                    exception = file.exception
                    file.close()
                    queue.remove(file)
                    failedFiles.add(file)
                }
                else{
                    state = DownloadItem.State.Failed
                    exception = file.exception
                    return
                }
            }
        }
    }

    /**
     * Failed files go back first, then downloaded ones, after whatever is still queued. Sizes,
     * state and exception are cleared so the item restarts from scratch.
     */
    internal fun reset() {

        isPrepared = false

        downloadedSize = 0
        totalSize = 0
        queue.addAll(failedFiles)
        failedFiles.clear()
        queue.addAll(downloadedFiles)
        downloadedFiles.clear()

        state = DownloadItem.State.Non
        exception = null

        for (file in queue) {
            file.reset()
        }
    }

    /**
     * Matches the item to fileList using DownloadFile equality. Downloaded or queued files not in
     * the list are cleaned up and dropped, and new files are appended to the queue. failedFiles is
     * left untouched.
     */
    internal fun setFiles(fileList: List<DownloadFile>) {

        val filesToDelete = LinkedList<DownloadFile>()
        for (file in downloadedFiles) {
            if (!fileList.contains(file)) {
                file.cleanUp()
                filesToDelete.add(file)
            }
        }

        var changed = false

        if(!filesToDelete.isEmpty()) {
            downloadedFiles.removeAll(filesToDelete.toSet())
            // Emptied so the same list can collect the queue's removals.
            filesToDelete.clear()
            changed = true
        }

        for (file in queue){
            if (!fileList.contains(file)) {
                file.cleanUp()
                filesToDelete.add(file)
            }
        }

        if(!filesToDelete.isEmpty()) {
            queue.removeAll(filesToDelete.toSet())
            changed = true
        }

        for (file in fileList) {
            if (!downloadedFiles.contains(file) && !queue.contains(file)) {
                queue.add(file)
                changed = true
            }
        }

        // Any change invalidates the byte totals, so the item has to be prepared again.
        if(changed) {
            totalSize = 0
            downloadedSize = 0
            isPrepared = false
        }
    }

    override fun toString(): String {
        return "DownloadItem{" +
                "id='" + id + '\''.toString() +
                ", queue=" + queue +
                ", downloadedFiles=" + downloadedFiles +
                ", failedFiles=" + failedFiles +
                ", state=" + state +
                ", exception=" + exception +
                ", totalSize=" + totalSize +
                ", downloadedSize=" + downloadedSize +
                ", prepared=" + isPrepared +
                ", cleanUpWillBeHandledByClient=" + isCleanUpWillBeHandledByClient +
                '}'.toString()
    }

}
