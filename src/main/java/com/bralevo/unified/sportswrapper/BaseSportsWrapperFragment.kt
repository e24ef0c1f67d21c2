package com.bralevo.unified.sportswrapper

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.view.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A sports page (Kambi or a sportsbook) in a web view under the lobby header. The web view and
 * its client outlive the screen (kept in the companion), so the page is not loaded again each
 * time the player comes back to sports; the presenter registers the page's htcmd commands on
 * [webViewClient].
 */
abstract class BaseSportsWrapperFragment :
    HeaderFragment<SportsWrapperContract.Presenter, SportsWrapperContract.Navigator>(),
    SportsWrapperContract.View {

    override val configType: String
        get() = LobbyCommonStyles.CONFIG_SPORTS_WRAPPER

    override val screenName: String?
        get() = "sports"

    /**
     * The wrapper's config style: background, menu position and menu items.
     */
    val sportsWrapperStyle: SportsWrapperStyle by lazy {
        middle.lobbyRepository.commonStyles.requireConfigStyle(configType).let {
            it as? SportsWrapperStyle ?: SportsWrapperStyle(it)
        }
    }

    override val currentUrl: String
        get() = webView?.url.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView() {
        val container = findViewById<FrameLayout>(R.id.externalPageWebViewContainer) ?: return
        val page = webView ?: WebView(requireContext()).also { webView = it }
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        page.webViewClient = webViewClient ?: PageWebViewClient().also { webViewClient = it }
        (webViewClient as? PageWebViewClient)?.fragment = this
    }

    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        (webViewClient as? PageWebViewClient)?.takeIf { it.fragment === this }?.fragment = null
        super.onDestroyView()
    }

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun loadUrlInCustomTab(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override suspend fun runGeoComplyFlow() {
        withContext(Dispatchers.IO) {
            middle.geoComplyHelper.showDialogIfNeeded(childFragmentManager)
        }
    }

    override fun isWebViewWithUrl(): Boolean = !webView?.url.isNullOrEmpty()

    override fun refreshPage() {
        webView?.reload()
    }

    override fun showProgress() {
        findViewById<LoadingView>(R.id.externalPageLoadingView)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<LoadingView>(R.id.externalPageLoadingView)?.visibility = View.GONE
    }

    /**
     * A new web view and client: the old page, its history and its registered commands are
     * dropped.
     */
    override fun resetWebView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        webViewClient = null
        if (view != null) initWebView()
    }

    override fun scrollContentUp() {
        webView?.scrollTo(0, 0)
    }

    override fun executeJs(js: String) {
        webView?.evaluateJavascript(js, null)
    }

    /**
     * Runs the page's htcmd commands, tells the presenter of the page's loading and lets it
     * decide on the other urls.
     */
    private class PageWebViewClient : UnifiedWebViewClient() {
        var fragment: BaseSportsWrapperFragment? = null

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            shouldOverrideUrlLoading(view, request.url.toString())

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            onHtcmd(url) || fragment?.presenter?.shouldOverrideUrlLoading(url) == true

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            fragment?.presenter?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            fragment?.hideProgress()
            fragment?.presenter?.onPageFinished()
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            fragment?.presenter?.onPageTimeout()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var webView: WebView? = null

        /**
         * The client of the sports web view; null until a sports screen has shown its page.
         */
        var webViewClient: UnifiedWebViewClient? = null
            private set
    }
}
