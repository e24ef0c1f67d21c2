/*
 * Extracts a zip archive into a destination directory on the IO dispatcher and reports progress to
 * an optional SinkHelper. unpackZipObservable calls onStart, then the File overload opens the
 * archive and hands it to the ZipFile overload. That overload writes each entry, calls onNext for
 * each extracted file and calls onComplete at the end. Failures go to onError and are printed
 * rather than thrown, so callers learn of them only through the observer.
 */
package com.bralevo.game.download

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

object ZipUtils {
    /**
     * Entries are handled in archive order, and one 1024-byte buffer is reused for every file. The
     * archive is closed in finally whether extraction succeeded or not, so the passed ZipFile
     * cannot be used afterwards.
     */
    suspend fun unpackZip(zipFile: ZipFile, destDir: File, unzipObserver: SinkHelper? = null) {
        /*
         * Start unzip process.
         */
        withContext(Dispatchers.IO + Job()) {

            val buffer = ByteArray(1024)
            try {
                /*
                 * if specified destination directory does not exist, create it
                 */
                if (!destDir.exists()) {
                    destDir.mkdir()
                }
                /*
                 * loop over all zip files
                 */
                zipFile.entries().asSequence().forEach { zipEntry ->
                    // Get entry file path and name
                    val newZipEntryFile = File(destDir, zipEntry.name)
                    // Log absolute path
                    val normalizedNewEntryFilePath = newZipEntryFile.absoluteFile
                    Logger.d { normalizedNewEntryFilePath.toString() }
                    // zip directory traversal vulnerability check / Zip Path Traversal Vulnerability
                    val destCanonicalPath = destDir.canonicalPath
                    val entryCanonicalPath = newZipEntryFile.canonicalPath
                    // Canonical paths resolve '..' segments. An entry '../x/a' under destination
                    // /d becomes /x/a and is rejected. Appending the separator stops a sibling
                    // such as /dx from passing the prefix test for /d.
                    if (entryCanonicalPath == destCanonicalPath ||
                        entryCanonicalPath.startsWith(destCanonicalPath + File.separator)
                    ) {
                        if (zipEntry.isDirectory) {
                            newZipEntryFile.mkdirs()
                        } else {
                            // The parent chain is created first because FileOutputStream fails
                            // when the parent directory is missing; directory entries get no
                            // onNext.
                            newZipEntryFile.parentFile?.mkdirs()
                            FileOutputStream(newZipEntryFile).use { out ->
                                zipFile.getInputStream(zipEntry).use { input ->
                                    var len = input.read(buffer)
                                    while (len > 0) {
                                        out.write(buffer, 0, len)
                                        len = input.read(buffer)
                                    }
                                }
                            }
                        /*
                         * call unzipObserver onNext with current file
                         * (if specified)
                         */
                            unzipObserver?.onNext(newZipEntryFile)
                        }
                    } else {
                        // Throwing here ends the loop, so later entries are skipped and files
                        // already written stay on disk; the catch below turns this into onError.
                        throw SecurityException(
                            "Found Zip Path Traversal Vulnerability with:" +
                                    "destinationPath: " + destDir.canonicalPath + "" +
                                    "zipEntryFilePath: " + newZipEntryFile + ".canonicalPath"
                        )
                    }
                }
                // Reached only after every entry was handled without an exception.
                unzipObserver?.onComplete()
            } catch (e: IOException) {
                // The error is swallowed after it is reported, so the suspend call returns
                // normally on failure.
                unzipObserver?.onError(e)
                e.printStackTrace()
            } catch (e: SecurityException) {
                unzipObserver?.onError(e)
                e.printStackTrace()
            } finally {
                try {
                    zipFile.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * unzip the specified zip file into specified destination directory
     *
     * @param zipFile - zip file to unpack
     * @param destDir - destination directory to unpack to
     */
    suspend fun unpackZip(zipFile: File, destDir: File, unzipObserver: SinkHelper? = null) {
        // Only FileNotFoundException from opening the archive is caught here and reported through
        // onError; other IOExceptions thrown by the ZipFile constructor reach the caller.
        try {
            val zip = ZipFile(zipFile)
            unpackZip(zip, destDir, unzipObserver)
        } catch ( e: FileNotFoundException ) {
            Logger.e{"[UNZIP] Er: ${e.message}"}
            unzipObserver?.onError(e)
        }
    }

    /**
     * notify the observer about the start, then unpack the zip file
     */
    suspend fun unpackZipObservable(zipFile: File, destDir: File, unzipObserver: SinkHelper? = null) {
        // onStart fires before the archive is opened, so an observer may see onStart followed
        // directly by onError.
        unzipObserver?.onStart()
        unpackZip(zipFile, destDir, unzipObserver)
    }
}
