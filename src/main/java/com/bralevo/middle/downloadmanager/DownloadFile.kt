/*
 * Holds the state of one file within a DownloadItem and moves its bytes from inputStream into the
 * destination file. A subclass opens inputStream in startDownload and then calls initDestination.
 * After that, repeated downloadPart calls each copy one buffer and add to the owner's
 * downloadedSize until the stream ends and the state becomes Downloaded. pause and reset set
 * isAppending, which decides whether the destination is reopened for appending or truncated.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.unified.utils.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

abstract class DownloadFile(
    val url: String,
    val destination: File
) {

	/**
	 * Set by pause and cleared by reset; initDestination passes it as FileOutputStream's append
	 * flag, so true keeps the bytes already on disk and false truncates the file.
	 */
	@Volatile
    var isAppending: Boolean = false

    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
	var downloadItem: DownloadItem? = null
    var exception: Exception? = null
        internal set

	@Volatile
    var state: DownloadItem.State = DownloadItem.State.InQueue
        internal set

    /**
     * Run once the item holding this file has downloaded in full.
     */
    var onDownloaded: (() -> Unit)? = null

    abstract fun isStarted() : Boolean
    abstract fun startDownload()
    abstract val size: Long
    abstract val lastUpdate: Long

    open fun prepare(owner: DownloadItem) {
	    this.downloadItem = owner
    }

    fun reset() {
        Logger.i("reset():${url}")
        state = DownloadItem.State.InQueue
        isAppending = false
        exception = null
    }

	fun pause() {
		Logger.i("pause():${url}")
		state = DownloadItem.State.Paused
		isAppending = true
	}

    /**
     * Copies one chunk per call and returns at once when the state is Downloaded, Failed or
     * Paused. Any exception from reading or writing marks the file Failed instead of propagating.
     */
    fun downloadPart(buffer: ByteArray) {
        if (state == DownloadItem.State.Downloaded
            || state == DownloadItem.State.Failed
            || state == DownloadItem.State.Paused
        ) {
            return
        }
        try {
            write(buffer)
        } catch (e: Exception) {
            failed(e)
        }
    }

    fun cleanUp() {
        Logger.v("cleanUp():${url}")
        if (destination.exists()) destination.delete()
    }

    fun failed(e: Exception) {
        Logger.e(e)
        state = DownloadItem.State.Failed
        exception = e
    }

    fun initDestination() {
        if (!destination.parentFile.exists()) {
            destination.parentFile.mkdirs()
        }
        outputStream = BufferedOutputStream(FileOutputStream(destination, isAppending))
    }

    fun finishDownload() {
        val stream = outputStream!!
		stream.flush()
        state = DownloadItem.State.Downloaded
    }

    private fun write(buffer: ByteArray) {
        val stream = inputStream!!
        val read = stream.read(buffer)
        // With an 8192-byte buffer, a 20000-byte body might arrive as 8192, 8192 and 3616, then
        // -1. That adds 20000 to downloadedSize over three calls and finishes on the fourth.
        if (read > 0) {
            val outputStream = outputStream!!
            outputStream.write(buffer, 0, read)
            downloadItem!!.downloadedSize += read
        } else {
            finishDownload()
        }
    }

// CLOSE

    fun close() {
		Logger.v("streams close()")
        // Each stream is closed in its own try, so a failure on the input still lets the output be
        // flushed and closed, and both fields end up null either way.
        try {
            if (inputStream != null) {
                inputStream?.close()
            }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            inputStream = null
        }
        try {
			if(outputStream != null) {
				outputStream?.flush()
				outputStream?.close()
			}
		} catch (e: Exception) {
			Logger.e(e)
		} finally {
			outputStream = null
		}
    }

    //Equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects of the same runtime class with equal url and destination match; state,
        // streams and owner are ignored, as in hashCode.
        if (javaClass != other?.javaClass) return false
        other as DownloadFile
        if (url != other.url) return false
        if (destination != other.destination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + destination.hashCode()
        return result
    }
}
