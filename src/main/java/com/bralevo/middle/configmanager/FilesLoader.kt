/*
 * Base for loaders whose subclasses implement loadFile. Registered interceptors are told about a
 * loaded file only when notifyFileLoaded is called, and they are called in the order they were
 * added.
 */
package com.bralevo.middle.configmanager

import com.bralevo.unified.utils.corouatines.asyncIO
import java.util.Date
import java.util.LinkedList

abstract class FilesLoader {

    /**
     * Duplicates are allowed, and each registration is notified separately.
     */
    private val interceptorList: MutableList<FilesLoaderInterceptor> = LinkedList()

    fun addInterceptor(interceptor: FilesLoaderInterceptor) {
        interceptorList.add(interceptor)
    }

    suspend fun loadFileAsAsync(url: String) = asyncIO {
        loadFile(url)
    }

    suspend fun notifyFileLoaded(url: String, date: Date, content: String) {
        interceptorList.forEach {
            it.onFileLoaded(url, date, content)
        }
    }

    /**
     * Removes only the first matching registration.
     */
    fun removeInterceptor(interceptor: FilesLoaderInterceptor) {
        interceptorList.remove(interceptor)
    }

    abstract suspend fun loadFile(url: String): String?
}
