/*
 * Creates a WebView from the data, exposes the chat callbacks to page scripts as "callbacks", then
 * loads the URL.
 */
package com.bralevo.middle.chat

import android.webkit.WebView

inline fun initializeWebView(
    chatImpl: ChatImpl,
    data: String,
    url: String
): WebView {
    with(chatImpl) {
        return createWebView(data).apply {
            addJavascriptInterface(chatCallbacks, "callbacks")
            loadUrl(url)
        }
    }
}
