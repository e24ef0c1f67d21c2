/*
 * Reads a file from FileCache on the IO dispatcher, reports its url, date and content via
 * notifyFileLoaded, then returns the content.
 */
package com.bralevo.middle.configmanager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheFilesLoaderImpl(private val fileCache: FileCache) : FilesLoader() {
    override suspend fun loadFile(url: String): String = withContext(Dispatchers.IO){
            val cacheData = fileCache.load(url)
            notifyFileLoaded(url, cacheData.date, cacheData.content)
            return@withContext cacheData.content
        }

    }
