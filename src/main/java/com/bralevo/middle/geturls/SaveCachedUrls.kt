/*
 * Persists fetched URL wrappers to multi-process preferences as a JSON array under a key chosen by
 * login state. It merges them with the stored array, so new entries replace stored ones of the
 * same type and stored types missing from the new batch are kept.
 */
package com.bralevo.middle.geturls

import android.text.TextUtils
import com.google.gson.Gson
import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper

class SaveCachedUrls(
    private val urls: Array<GetUrlsResponseUrlWrapper>?,
    private val impl: GetUrlsImpl,
) {
    suspend operator fun invoke() {
        // A null or empty array returns without touching preferences.
        urls
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val isLoggedIn = impl.repository.userInfo.isLoggedIn
                val cachedUrlsKey = if (isLoggedIn) {
                    "LoggedInCachedUrls"
                } else {
                    "LoggedOutCachedUrls"
                }
                val urlsMap = HashMap<String, GetUrlsResponseUrlWrapper>()
                // Duplicate types within the new batch collapse to the last one in array order.
                it.forEach { wrapper -> urlsMap[wrapper.urlType] = wrapper }

                val prefs = impl.prefs.MultiProcessPreferences()
                val oldUrlsJson = prefs.getString(cachedUrlsKey, "")
                // An empty stored string means nothing is cached yet, so the merge is skipped.
                if (!TextUtils.isEmpty(oldUrlsJson)) {
                    val oldUrlsArray = Gson().fromJson(
                            oldUrlsJson,
                        Array<GetUrlsResponseUrlWrapper>::class.java)
                    if (oldUrlsArray != null && oldUrlsArray.isNotEmpty()) {
                        oldUrlsArray.forEach { wrapper ->
                            if (!urlsMap.containsKey(wrapper.urlType)) urlsMap[wrapper.urlType] = wrapper
                        }
                    }
                }
                if (urlsMap.isNotEmpty()) {
                    val newUrlsArray = urlsMap.values.toTypedArray()
                    val newUrlsJson = Gson().toJson(newUrlsArray,
                        Array<GetUrlsResponseUrlWrapper>::class.java)
                    impl.prefs.MultiProcessPreferences().edit().putString(cachedUrlsKey, newUrlsJson).commit()
                }
            }
    }
}
