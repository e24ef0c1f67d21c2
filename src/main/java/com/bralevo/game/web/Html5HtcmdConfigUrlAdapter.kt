package com.bralevo.game.web

import android.net.Uri
import com.bralevo.middle.model.config.HtcmdConfig
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter

class Html5HtcmdConfigUrlAdapter(private val config: HtcmdConfig) : HtcmdUrlAdapter {

    companion object {
        private const val SCHEMA_HTCMD = "htcmd"
        private const val SCHEMA_SEPARATOR = ":"
        private const val NORMAL_SCHEMA_SEPARATOR = "$SCHEMA_HTCMD://"
    }

    override fun adapt(url: String): Htcmd? {
        // Returns early only when both the URL and the config are empty; in every other case, a
        // missing spec gives null on the next lines.
        if (url.isEmpty() && config.isEmpty()) return null
        val uri = Uri.parse(url.formatToNormalSeparator())
        val configSpec = config[uri] ?: return null

        val params = mutableMapOf<String, String>()
        val actionParams = uri.queryParameterNames
        if (actionParams != null && actionParams.isNotEmpty()) {
            // This local config is the spec's parameter list, empty when the spec has none, and it
            // hides the field of the same name.
            val config = configSpec.params ?: emptyArray()
            // If the spec lists no parameters, no query parameters are copied and the result has
            // an empty map.
            if (config.isNotEmpty()) {
                uri.queryParameterNames.forEach { queryParamName ->
                    val paramSpec = config.firstOrNull { it.key == queryParamName }
                    val queryParamValue = if (paramSpec != null) {
                        // A fixed spec value wins over the query value, and replaceKey renames the
                        // key; for example, with spec key "a", replaceKey "b" and no value, the
                        // query a=1 becomes b=1.
                        val key = paramSpec.replaceKey ?: paramSpec.key!!
                        val value = paramSpec.value
                            ?: uri.getQueryParameter(queryParamName)
                            ?: ""
                        key to value
                    } else {
                        // Query parameters that have no spec entry are copied under their own
                        // name, and a missing value becomes "".
                        val value = uri.getQueryParameter(queryParamName) ?: ""
                        queryParamName to value
                    }
                    params[queryParamValue.first] = queryParamValue.second
                }
            }
        }

        // Applies every spec entry that has a fixed value, even when it is absent from the query,
        // and overwrites any earlier entry under the same key.
        configSpec.params
            ?.filter { it.value != null }
            ?.forEach {
                val key = it.replaceKey ?: it.key!!
                val value = it.value!!
                params[key] = value
            }
        val action = configSpec.action
        // If the spec has no action, null is returned even though a spec matched.
        return if (action != null) {
            Htcmd(action = action,
                    url = uri.path ?: "",
                    params = params)
        } else {
            null
        }
    }

    /**
     * Urls created in older versions may use the "htcmd:" separator instead of the normal "://" one.
     *
     * The method replaces the part up to the first ":" with "htcmd://" in case it's the old schema
     */
    private fun String.formatToNormalSeparator(): String = this.normalizeUrlForOpenCustomTabAction().run {
        this.takeIf { this.startsWith(SCHEMA_HTCMD) && !this.startsWith(NORMAL_SCHEMA_SEPARATOR) }
                ?.let { NORMAL_SCHEMA_SEPARATOR + it.substringAfter(SCHEMA_SEPARATOR) }
                ?: this
    }

    /**
     * Encodes everything after "path=" for the openCustomTab action
     */
    private fun String.normalizeUrlForOpenCustomTabAction(): String =
        if (this.contains("openCustomTab")) {
            // For example, "...path=a?b=c" keeps the prefix and encodes "a?b=c", so its "?" and
            // "=" are not parsed as query parameters of the outer URI.
            this.substringBefore("path=") + "path=" + Uri.encode(this.substringAfter("path="))
        } else {
            this
        }
}
