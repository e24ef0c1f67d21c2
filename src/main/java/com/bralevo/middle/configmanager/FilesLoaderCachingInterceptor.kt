/*
 * Keeps the latest date and content reported for each URL and later copies them into a FileCache.
 * A mutex guards the map, since loads may report from different coroutines.
 */
package com.bralevo.middle.configmanager

import java.util.Date
import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FilesLoaderCachingInterceptor : FilesLoaderInterceptor {

    /**
     * One entry per URL; a later report for the same URL replaces the earlier one.
     */
    private val urlDataMap: MutableMap<String, FileCache.Data> = HashMap()
    private val mutex = Mutex()

    override suspend fun onFileLoaded(url: String, date: Date, content: String) {
        mutex.withLock {
            urlDataMap[url] = FileCache.Data.create(date, content)
        }
    }

    @Suppress("unused")
    suspend fun reset() {
        mutex.withLock {
            urlDataMap.clear()
        }
    }

    suspend fun writeToCache(fileCache: FileCache) {

        // Entries are copied while the lock is held, so the save loop runs without holding the
        // mutex.
        val dataList = LinkedList<Map.Entry<String, FileCache.Data>>().apply {
            mutex.withLock {
                addAll(urlDataMap.entries)
            }
        }

        dataList.forEach {
            val key = it.key
            val value = it.value
            fileCache.save(key, value.date, value.content)
        }
    }
}
