/*
 * Hosts pages that a page opens as new windows by placing them in a container view. onCreateWindow
 * builds a fresh WebView and gives it the shared WebViewClient and a new instance of this client
 * bound to that view. It then adds the view to the container and hands it back through the
 * transport message. onCloseWindow reverses these steps for the view the client tracks. Because
 * each popup's client tracks its own view and shares the container, windows opened from a popup
 * land in the same container. Console messages from the opener and its popups all go to Logger.
 */
package com.bralevo.unified.externalpage

import android.annotation.SuppressLint
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bralevo.unified.utils.Logger

/**
 * Chrome client that shows pages opened as new windows in a popup WebView.
 */
open class DialogSupportChromeClient(
    @JvmField var popupWebView: WebView?,
    @JvmField val popupWebViewContainer: ViewGroup,
    @JvmField val webViewClient: WebViewClient? = null
) : WebChromeClient() {

    /**
     * Only the tracked view is torn down; for the opener's client that is the latest popup, since
     * popupWebView is overwritten on every onCreateWindow. It is hidden, detached from the
     * container, then destroyed.
     */
    override fun onCloseWindow(window: WebView) {
        if (window == popupWebView) {
            popupWebView?.visibility = View.GONE
            popupWebViewContainer.removeView(popupWebView)
            popupWebView?.destroy()
        }
    }

    /**
     * JS console logger. No need to override if you don't want
     */
    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
        onConsoleMessageRecieved(message, lineNumber, sourceID)
    }

    /**
     * Logs JS console messages.
     */
    private fun onConsoleMessageRecieved(message: String, lineNumber: Int, sourceID: String) {
        Logger.log("[JSCRASH] : Line $lineNumber of $sourceID errror: $message")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The opener's context gives the popup a window token so it can show dialogs.
        val newPopupWebView = WebView(view.context)
        with(newPopupWebView) {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // The opener's WebViewClient is reused only when one was given; otherwise the popup
            // keeps its default.
            this@DialogSupportChromeClient.webViewClient?.let { this.webViewClient = it }
            // Binding the nested client to the new view lets its onCloseWindow match that view.
            webChromeClient =
                object : DialogSupportChromeClient(
                    newPopupWebView,
                    this@DialogSupportChromeClient.popupWebViewContainer,
                    this@DialogSupportChromeClient.webViewClient
                ) {
                    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                        onConsoleMessageRecieved(message, lineNumber, sourceID)
                    }

                    fun onConsoleMessageRecieved(message: String, lineNumber: Int, sourceID: String) {
                        Logger.log("[JSCRASH] : Line $lineNumber of $sourceID errror: $message")
                    }

                    // Returning true marks the message as handled.
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                        onConsoleMessageRecieved(
                            consoleMessage.message(),
                            consoleMessage.lineNumber(),
                            consoleMessage.sourceId()
                        )
                        return true
                    }
                }
            settings.javaScriptEnabled = true
            settings.savePassword = false
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Recorded here so a later onCloseWindow for this view matches it.
        popupWebView = newPopupWebView
        popupWebViewContainer.addView(newPopupWebView)
        ((resultMsg.obj) as WebView.WebViewTransport).webView = popupWebView
        // The transport carries the new view back to WebView, which loads the requested page into
        // it once the message is sent.
        resultMsg.sendToTarget()

        // True tells WebView that a window was created.
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        onConsoleMessageRecieved(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
        return true
    }
}
