package com.bralevo.middle.chat

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * This class is used to inject JS code after page load
 */
class PageScriptWebViewClient(
    private val webView: WebView,
    private val jsCode: String
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs on every finished load; the function wrapper keeps jsCode's variables out of global
        // scope.
        webView.loadUrl("javascript:(function() { $jsCode })()")
    }
}
