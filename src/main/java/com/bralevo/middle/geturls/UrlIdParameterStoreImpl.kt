/*
 * Keeps extra query parameters per URL type and merges them into URLs on request.
 * addUrlIdParameters stores the values under the given type. When repository.urlsMapping has that
 * type, it also stores them under the mapped key. processUrlId rewrites a URL only when parameters
 * exist for its type, and stored values replace query parameters of the same name. Updates and
 * merges hold the lock of the synchronized outer map.
 */
package com.bralevo.middle.geturls

import android.net.Uri
import com.bralevo.middle.data.Repository
import java.util.Collections
import java.util.HashMap

class UrlIdParameterStoreImpl(private val repository: Repository) : UrlIdParameterStore {
    private val urlIdsParameterMap = Collections.synchronizedMap(HashMap<String, MutableMap<String, String>>())

    override fun addUrlIdParameters(urlType: String, parameterMap: Map<String, *>) {
        synchronized(urlIdsParameterMap) {
            addUrlIdParametersInternal(urlType, parameterMap)

            if (repository.urlsMapping.containsKey(urlType)) {
                addUrlIdParametersInternal((repository.urlsMapping[urlType] as String), parameterMap)
            }
        }
    }

    private fun addUrlIdParametersInternal(urlType: String, parameterMap: Map<String, *>) {
        val internalMap = urlIdsParameterMap.getOrPut(urlType, { HashMap<String, String>() })
        // Null values are stored as empty strings; repeated calls overwrite the same keys and keep
        // the other keys.
        parameterMap.forEach { entry ->
            internalMap[entry.key] = entry.value?.toString() ?: ""
        }
    }

    private fun applyUrlIdParameters(urlId: String, url: String): String {
        val uri = Uri.parse(url)
        val newParameterMap = HashMap<String, String>().apply {
            // getQueryParameter gives the first value for each name, so repeated names collapse to
            // one entry.
            uri.queryParameterNames.forEach { name ->
                put(name, uri.getQueryParameter(name) ?: "");
            }
        }
        val uriBuilder = uri.buildUpon().clearQuery()
        synchronized(urlIdsParameterMap) {
            // Rechecks under the lock, so a type cleared after processUrlId's check returns the
            // URL unchanged.
            val parameterMap = urlIdsParameterMap[urlId] ?: return url

            // Example: "a?x=1&y=2" with stored {x=9} becomes x=9 and y=2, in HashMap iteration
            // order rather than the original order.
            parameterMap.forEach { entry ->
                newParameterMap[entry.key] = entry.value
            }

            newParameterMap.forEach { entry ->
                uriBuilder.appendQueryParameter(entry.key, entry.value)
            }
        }

        return uriBuilder.build().toString()
    }

    override fun clearUrlIdParameters(urlType: String?) {
        synchronized(urlIdsParameterMap) {
            // A null type does nothing, and only the exact key is removed, not its mapped alias.
            urlType?.let { urlIdsParameterMap.remove(it) }
        }
    }

    override fun processUrlId(urlType: String, url: String): String {
        return if (urlIdsParameterMap.containsKey(urlType)) {
            applyUrlIdParameters(urlType, url)
        } else {
            url
        }
    }
}
