package com.bralevo.unified.utils

import android.content.Context
import android.webkit.URLUtil
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.ClientType
import com.bralevo.unified.commons.webkit.ExternalPageParams
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Helpers of the lobby screens: opening configured URLs in the right mode, client type query
 * parameters, last login dates and file sizes.
 */
object Utils {

    const val CLIENT_TYPE_PARAM = "clienttype"

    private const val DEFAULT_LAST_LOGIN_FORMAT = "dd/MM/yyyy HH:mm"

    /**
     * Hands [url] (a URL type id or a full URL) to [open] with the scope it opens in and its page
     * name. The scope follows the URL's screen context only when the licensee switches client
     * types between casino and sports; otherwise it is not specified.
     */
    @JvmStatic
    @JvmOverloads
    fun openUrlWithMode(
        context: Context,
        getUrls: GetUrls,
        url: String,
        clientType: ClientType?,
        open: ((String, FragmentScope?, String) -> Unit)? = null
    ) {
        val scope = if (clientType?.enabled == true) getUrls.getScopeForUrl(url) else FragmentScope.getDefault()
        val pageName = if (URLUtil.isValidUrl(url)) url else getUrls.getUrlMapping(url, true)
        if (open != null) {
            open(url, scope, pageName)
        } else {
            (context.applicationContext as LobbyApplication).middleLayer.lobby
                .openUrl(context, ExternalPageParams(url, scope = scope, pageName = pageName))
        }
    }

    /**
     * Opens the registration page in its mode, see [openUrlWithMode].
     */
    @JvmStatic
    fun openRegistrationWithMode(
        context: Context,
        middleLayer: IMiddleLayer,
        open: (String, FragmentScope?, String) -> Unit
    ) = openUrlWithMode(
        context,
        middleLayer.getUrls,
        UrlType.REGISTRATION.id,
        middleLayer.repository.licenseeSettings.clientType,
        open
    )

    /**
     * The query parameter that tells a page which client type opens it; empty when the licensee
     * does not use client types.
     */
    @JvmStatic
    fun clientTypeParamMap(clientType: ClientType?): Map<String, String> {
        val value = clientType?.takeIf { it.enabled }?.defaultValue ?: return emptyMap()
        return mapOf(CLIENT_TYPE_PARAM to value)
    }

    /**
     * A relative [url] is resolved against [baseUrl]; a full URL, or one that cannot be resolved,
     * is returned as it is.
     */
    @JvmStatic
    fun handleRelativeUrl(url: String, baseUrl: String?): String {
        if (URLUtil.isValidUrl(url) || baseUrl.isNullOrEmpty()) return url
        return try {
            URL(URL(baseUrl), url).toString()
        } catch (e: Exception) {
            Logger.e(e)
            url
        }
    }

    /**
     * The last login date, received in the licensee's response format and time zone, shown in its
     * header format at the server's local time: the device's offset from the server is taken off,
     * as the clocks do. Empty when there is no date or it does not parse.
     */
    @JvmStatic
    fun getLastLoginDateInServerTimezone(
        context: Context,
        lastLoginDate: String?,
        repository: Repository,
        offsetFromCurrentTimezone: Long
    ): String {
        if (lastLoginDate.isNullOrEmpty()) return ""
        val lastLogin = repository.licenseeSettings.lastLogin
        return try {
            val parser = SimpleDateFormat(lastLogin.responseTimeFormat ?: DEFAULT_LAST_LOGIN_FORMAT, Locale.US)
            lastLogin.responseTimeZone?.let { parser.timeZone = TimeZone.getTimeZone(it) }
            val date = parser.parse(lastLoginDate) ?: return ""
            val formatter = SimpleDateFormat(lastLogin.headerTimeFormat ?: DEFAULT_LAST_LOGIN_FORMAT, context.getAppLangLocale())
            formatter.format(date.time - offsetFromCurrentTimezone)
        } catch (e: Exception) {
            Logger.e(e)
            ""
        }
    }

    /**
     * Bytes as B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5 KB".
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
