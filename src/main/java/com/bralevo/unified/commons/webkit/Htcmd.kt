package com.bralevo.unified.commons.webkit

import android.net.Uri

/**
 * A command from a page, htcmd://{action}{url}?{params}: its action, the url path and the
 * parameters (names as sent).
 */
data class Htcmd(
    val action: String,
    val url: String = "",
    val params: Map<String, String> = emptyMap()
) {

    operator fun get(paramName: String): String? = params[paramName]

    companion object {
        const val SCHEMA_HTCMD = "htcmd"

        fun isHtcmd(url: String?): Boolean = url != null && url.startsWith(SCHEMA_HTCMD)

        /**
         * Reads "htcmd://action?a=1" and the older "htcmd:action?a=1"; null for any other url.
         */
        fun parse(url: String?): Htcmd? {
            if (url == null || !isHtcmd(url)) return null
            val normal = if (url.startsWith("$SCHEMA_HTCMD://")) url else "$SCHEMA_HTCMD://" + url.substringAfter(":")
            val uri = Uri.parse(normal)
            val action = uri.host ?: return null
            val params = LinkedHashMap<String, String>()
            uri.queryParameterNames.forEach { name ->
                params[name] = uri.getQueryParameter(name) ?: ""
            }
            return Htcmd(action, uri.path ?: "", params)
        }

        /**
         * The deep link a deeplink command carries in its url parameter, else null.
         */
        fun toDeepLink(command: Htcmd): Uri? {
            if (command.action != HtcmdConstants.ACTION_DEEPLINK) return null
            val link = command.get(HtcmdConstants.PARAM_URL) ?: command.get(HtcmdConstants.PARAM_PATH) ?: return null
            return if (link.isEmpty()) null else Uri.parse(link)
        }
    }
}
