package com.bralevo.unified.externalpage

import android.os.Bundle
import android.webkit.URLUtil
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient

/**
 * State of one external page: what it opens (a full url or a url id the backend resolves), the
 * game it was opened for, and the page's htcmd handlers.
 */
class ExternalPageModel(
    private val middleLayer: MiddleLayer,
    private val webViewClient: UnifiedWebViewClient,
    private val url: String?,
    private val urlParams: Bundle?,
    override val currentGame: GameInfo?,
    private val openNewWindowUrlsInExternalBrowser: Boolean,
    private var stayOnPageAfterLogin: Boolean
) : ExternalPageContract.Model {

    override var backUrl: String? = null

    private var lastLoginCommand: Htcmd? = null

    override fun lastLoginCommand(): Htcmd? = lastLoginCommand

    override fun storeLastLoginCommand(command: Htcmd) {
        lastLoginCommand = command
    }

    /** The url id when the page was opened with one rather than a full url. */
    override fun getUrlId(): String? = url?.takeUnless { URLUtil.isNetworkUrl(it) }

    override fun openInExternalBrowser(): Boolean = openNewWindowUrlsInExternalBrowser

    override fun isOpenCashierAfterSignUp(): Boolean =
        middleLayer.repository.licenseeSettings.isOpenCashierAfterSignUp

    /**
     * A full url is opened as it is; a url id is resolved by the backend with the page's query
     * parameters.
     */
    override suspend fun getUrl(): String? {
        val url = url ?: return null
        if (URLUtil.isNetworkUrl(url)) return url
        val queryParams = urlParams?.keySet()?.associateWith { urlParams.get(it)?.toString() ?: "" }.orEmpty()
        return middleLayer.getUrls.getUrl(url, queryParams)
    }

    override fun stayOnPageAfterLogin(value: Boolean) {
        stayOnPageAfterLogin = value
    }

    override fun stayOnPageAfterLogin(): Boolean = stayOnPageAfterLogin

    override fun registerHtcmdCommandHandler(commandName: String, commandHandler: HtcmdCommandHandler) {
        webViewClient.registerHtcmdCommandHandler(commandName, commandHandler)
    }

    override fun unregisterHtcmdCommandHandler(handler: HtcmdCommandHandler) {
        webViewClient.unregisterHtcmdCommandHandler(handler)
    }
}
