/*
 * Resolves a URI to the CallbackUrls of the first configured URI pattern it matches, tried in
 * LinkedHashMap insertion order. A candidate must share scheme, host and path with the incoming
 * URI and then pass its query rules. ignoreUrlsWithParams rejects any incoming query, params lists
 * required names, and every query name on the key URI must be present. The String overload decodes
 * and parses its argument before delegating.
 */
package com.bralevo.middle.model.config

import android.net.Uri

class HtcmdConfig : LinkedHashMap<Uri, CallbackUrls>() {
    override fun get(uri: Uri): CallbackUrls? {
        return this.filterKeys { it.scheme == uri.scheme }
                .filterKeys { it.host == uri.host }
                .filterKeys { it.path == uri.path }
                .filter {
                    try {
                        val uriParameters = uri.queryParameterNames
                        // An incoming URI with no query string still passes this check even when
                        // ignoreUrlsWithParams is true.
                        return@filter if (it.value.ignoreUrlsWithParams && uriParameters != null && !uriParameters.isEmpty()) {
                            false
                        } else {
                            if (it.value.params != null && !it.value.params!!.isEmpty()) {
                                for (param in it.value.params!!) {
                                    // only parameters explicitly marked as non-optional are required
                                    if (param.isOptional == false && !uriParameters.contains(param.key)) {
                                        return@filter false
                                    }
                                }
                            }
                            var matches = true
                            for (param in it.key.queryParameterNames) {
                                // The value comparison only matters when the name is absent: key
                                // ?a=1 against incoming ?b=2 fails, because getQueryParameter("a")
                                // returns null.
                                if (!(uriParameters?.contains(param) == true || uri.getQueryParameter(param) == it.key.getQueryParameter(param))) {
                                    matches = false
                                    break
                                }
                            }
                            matches
                        }
                    } catch (e: UnsupportedOperationException) {
                        e.printStackTrace()
                        return@filter false
                    }
                }
                .firstNotNullOfOrNull { it.value }

    }

    operator fun get(key: String): CallbackUrls? = get(Uri.parse(Uri.decode(key)))
}
