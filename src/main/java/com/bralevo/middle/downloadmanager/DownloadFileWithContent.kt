/*
 * Serves a download whose bytes are already held in a string: starting it wraps those bytes in an
 * in-memory stream and prepares the destination.
 */
package com.bralevo.middle.downloadmanager

import java.io.ByteArrayInputStream
import java.io.File

class DownloadFileWithContent(
    url: String,
    private val configsString: String?,
    destination: File) : DownloadFile(url, destination) {

    override val size: Long
        get() = configsString?.toByteArray()?.size?.toLong() ?: 0L

    /**
     * Long.MAX_VALUE compares as newer than any smaller stored update date, so the provider's date
     * check queues this file.
     */
    override val lastUpdate: Long
        get() = Long.MAX_VALUE

    /**
     * With a null configsString the stream stays null, so this stays false and startDownload runs
     * again on each call.
     */
    override fun isStarted(): Boolean {
        return inputStream != null
    }

    override fun startDownload() {
        inputStream = configsString?.toByteArray()?.let { bytes -> ByteArrayInputStream(bytes) }
        initDestination()
    }

}
