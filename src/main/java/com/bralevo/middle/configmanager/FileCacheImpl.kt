/*
 * A disk cache of text content keyed by URL, kept in the app's cache directory or a named
 * subfolder of it. Each file is named with its last-modified time in milliseconds, an underscore,
 * and an id built from the URL's host and path. On first use the folder is scanned and those names
 * are parsed back into an in-memory map from id to time and file. Every public method first runs
 * that lazy scan, then reads or changes the map and files while holding one mutex.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import android.net.Uri
import android.util.Pair
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okio.buffer
import okio.sink
import okio.source

internal class FileCacheImpl(
  context: Context, cacheName: String?
) : FileCache {

  private val cacheFolder: File
  private val mutex = Mutex()

  // cacheFileId -> (last modified time, file)
  private var cacheFileMap: MutableMap<String, Pair<Date, File>>? = null

  init {
    val cacheRootFolder = context.applicationContext.cacheDir
    cacheFolder = cacheName?.let { File(cacheRootFolder, it) } ?: cacheRootFolder
  }

  /**
   * The outer null test skips the lock once the map exists; the inner test stops a second caller
   * that also saw null from scanning the folder again.
   */
  private suspend fun checkInitialization() {
    if (cacheFileMap == null) {
      mutex.withLock {
        if (cacheFileMap == null) {
          initialize()
        }
      }
    }
  }

  override suspend fun clear() {
    checkInitialization()
    mutex.withLock {
      // Only files tracked in the map are deleted, and each entry is removed as its file goes.
      val i = cacheFileMap!!.iterator()
      while (i.hasNext()) {
        val entry = i.next()
        val cachedFile = entry.value.second
        cachedFile.delete()
        i.remove()
      }
    }
  }

  /**
   * Returns the stored last-modified time, or null when the URL's id has no entry.
   */
  override suspend fun contains(fileUrl: String): Date? {
    checkInitialization()
    val cacheFileId = getCacheFileId(fileUrl)
    var lastModified: Date? = null
    mutex.withLock {
      if (cacheFileMap!!.containsKey(cacheFileId)) {
        val modificationTimeAndFile = cacheFileMap!![cacheFileId]
        lastModified = modificationTimeAndFile!!.first
      }
    }
    return lastModified
  }

  private fun getCacheFileId(fileUrl: String): String {
    val downloadUrl = Uri.parse(fileUrl)
    return downloadUrl.host?.replace('.', '_') + downloadUrl.path?.replace('/', '_')
  }

  private fun getCacheFileName(fileUrl: String, lastModified: Date): String {
    // Example: time 1000 with the URL above gives "1000_a_b_c_d.json".
    return "${lastModified.time}_${getCacheFileId(fileUrl)}"
  }

  private fun initialize() {
    cacheFileMap = HashMap()
    if (!cacheFolder.exists()) {
      cacheFolder.mkdirs()
    } else {
      for (cachedFile in cacheFolder.listFiles()) {
        val cacheFileName = cachedFile.name
        // The time has no underscore, so splitting at the first one leaves the whole id even when
        // the id holds underscores.
        val separatorIdx = cacheFileName.indexOf('_')
        val cacheFileId = cacheFileName.substring(separatorIdx + 1)
        val modificationTime = cacheFileName.substring(0, separatorIdx).toLong()
        cacheFileMap!![cacheFileId] = Pair.create(Date(modificationTime), cachedFile)
      }
    }
  }

  override suspend fun load(fileUrl: String): FileCache.Data {
    // The work runs on the IO dispatcher because it reads a file from disk.
    return withContext(Dispatchers.IO)
    {
      checkInitialization()
      val cacheFileId = getCacheFileId(fileUrl)
      var containsFile = false
      mutex.withLock {
        containsFile = cacheFileMap!!.containsKey(cacheFileId)
      }
      if (containsFile) {
        lateinit var lastModified: Date
        var content: String? = null
        mutex.withLock {
          val modificationTimeAndFile = cacheFileMap!![cacheFileId]
          lastModified = modificationTimeAndFile!!.first
          val file = modificationTimeAndFile.second
          if (file != null) {
            val source = file.source().buffer()
            content = source.readUtf8()
            source.close()
          }
        }
        FileCache.Data.create(lastModified, content!!)
      } else {
        throw FileCache.NoCachedFileException("URL: $fileUrl")
      }
    }
  }

  override suspend fun save(fileUrl: String, lastModified: Date, fileContent: String) {
    checkInitialization()
    val cacheFileId = getCacheFileId(fileUrl)
    val cacheFileName = getCacheFileName(fileUrl, lastModified)
    mutex.withLock {
      val cacheFile = File(cacheFolder, cacheFileName)
      val sink = cacheFile.sink().buffer()
      sink.writeUtf8(fileContent)
      sink.flush()
      sink.close()
      // The map keeps one entry per id, so the latest save's time and file replace any earlier
      // one, and the earlier file is removed from disk.
      val previous = cacheFileMap!!.put(
        cacheFileId, Pair.create(
          lastModified, cacheFile
        )
      )
      // A save with the same time yields the same name, so that file was just overwritten and must
      // be kept.
      if (previous != null && previous.second != cacheFile) {
        previous.second.delete()
      }
    }
  }
}
