/*
 * Downloads a JSON map of LoadUrls keyed by assets structure and returns the entry for this
 * context's assets structure, or throws NullPointerException when that key is missing.
 */
package com.bralevo.middle.configmanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.model.config.LoadUrls

internal suspend fun ConfigManager.downloadLoadPhpInIo(
    filesLoader: FilesLoader,
    url: String,
): LoadUrls {
    val loadPhpJson = filesLoader.loadFile(url)
    val loadPhpMap: Map<String, LoadUrls> = Gson().fromJson(
        loadPhpJson, object : TypeToken<Map<String, LoadUrls>?>() {}.type
    )
    // The lookup key comes from the context, not from the url.
    val buildVariant = ConfigManager.getAssetsStructure(context)

    return loadPhpMap[buildVariant]
        ?: throw NullPointerException("Can't find LoadUrls for assets structure: '$buildVariant'")
}
