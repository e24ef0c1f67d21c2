/*
 * Returns a URL's content from the online loader, retrying failures, and falls back to the offline
 * loader if online loading throws. Cancellation, missing-file and unsupported-scheme errors are
 * rethrown instead of falling back.
 */
package com.bralevo.middle.configmanager

import com.bralevo.unified.utils.corouatines.withRetry
import java.io.FileNotFoundException
import kotlin.coroutines.cancellation.CancellationException
import java.net.UnknownServiceException

internal class FileLoaderImpl(
    private val onlineFileLoader: FilesLoader,
    private val offlineFileLoader: FilesLoader
) : FilesLoader() {

    private val retryTimes = 3
    /**
     * Gets the retry count from withRetry: a count of 3 or more stops retrying, and
     * FileNotFoundException is never retried.
     */
    private val retryPredicate: (Int, Throwable) -> Boolean = { retries: Int, err: Throwable ->
        (retries < retryTimes) && !isFileNotFound(err)
    }

    private fun isFileNotFound(throwable: Throwable): Boolean = throwable is FileNotFoundException

    override suspend fun loadFile(url: String): String? {

        try {
            // The online result, null included, is returned as is; only a thrown error leads on to
            // the offline loader.
            return withRetry(retryPredicate) {
                onlineFileLoader.loadFile(url)
            }
        } catch (e: Throwable) {
            // Missing files and unsupported schemes are not retried offline
            if (e is CancellationException || e is FileNotFoundException || e is UnknownServiceException) {
                throw e
            }
        }

        // Reached only after the online path threw some other error.
        return offlineFileLoader.loadFile(url)
    }
}
