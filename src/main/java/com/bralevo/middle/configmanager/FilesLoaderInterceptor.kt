/*
 * Callback that FilesLoader.notifyFileLoaded calls for each loaded file.
 */
package com.bralevo.middle.configmanager

import java.util.Date

interface FilesLoaderInterceptor {
    suspend fun onFileLoaded(url: String, date: Date, content: String)
}
