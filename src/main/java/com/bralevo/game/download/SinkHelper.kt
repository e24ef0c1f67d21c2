/*
 * Writes the absolute paths of files to a target file, one UTF-8 line per path, through a buffered
 * okio sink. The expected order is onStart, then onNext for each file, then onComplete. After an
 * error the sink is closed and dropped, so later onNext calls do nothing.
 */
package com.bralevo.game.download

import android.util.Log
import com.bralevo.unified.utils.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.BufferedSink
import okio.buffer
import okio.sink

private const val PACKAGE_FILE_SEPARATOR = "\n"
private const val LOG_TAG = "GamePackageManager"

class SinkHelper(private val file: File) {

    private var sink: BufferedSink? = null

    fun onStart() {
        try {
            // Opens the file for writing without append, replacing any earlier contents. If
            // opening fails, the sink stays null.
            sink = file.sink().buffer()
        } catch (e: FileNotFoundException) {
            onError(e)
        }
    }

    fun onNext(file: File) {
        try {
            // Does nothing when the sink is null, for example after a failed start or an error.
            sink?.writeUtf8(file.absolutePath)?.writeUtf8(PACKAGE_FILE_SEPARATOR)
        } catch (e: IOException) {
            onError(e)
        }
    }

    fun onError(throwable: Throwable) {
        // The field is cleared before closing, so a failed close still leaves later calls as
        // no-ops.
        val current = sink
        sink = null
        try {
            current?.close()
        } catch (e: IOException) {
            if (Logger.isLoggableLevel(Log.ERROR)) {
                Log.e(LOG_TAG, "Probably error while closing file: ${file.name}")
            }
        }
    }

    private fun handleException(throwable: Throwable) {
        onError(throwable)
    }

    fun onComplete() {
        try {
            // Close failures are only logged, and only when the logger allows error level.
            sink?.close()
        } catch (e: IOException) {
            if (Logger.isLoggableLevel(Log.ERROR)) {
                Log.e(LOG_TAG, "onComplete: Probably error while closing file: ${file.name}")
            }
        }
    }
}
