package com.bralevo.unified.commons.webkit

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of the lobby's web pages: an htcmd url (or a url the adapter maps to a command)
 * is dispatched to the handlers registered for its action and never loaded.
 */
open class UnifiedWebViewClient(
    private val htcmdUrlAdapter: HtcmdUrlAdapter? = null
) : WebViewClient() {

    interface StateChangedListener {
        fun onPageStarted(view: WebView, url: String)
        fun onPageFinished(view: WebView, url: String)
        fun onReceivedError(view: WebView, url: String?, description: String?)
    }

    val commandManager = HtcmdCommandManager()
    var stateListener: StateChangedListener? = null

    fun registerHtcmdCommandHandler(commandName: String, commandHandler: HtcmdCommandHandler) {
        commandManager.registerCommandHandler(commandName, commandHandler)
    }

    /**
     * Registers a handler that gets the command's parameters.
     */
    fun registerHtcmdCommandHandler(commandName: String, handler: (params: Map<String, String>) -> Unit): HtcmdCommandHandler {
        val commandHandler = object : HtcmdCommandHandler {
            override fun onCommand(command: Htcmd) = handler(command.params)
        }
        commandManager.registerCommandHandler(commandName, commandHandler)
        return commandHandler
    }

    fun unregisterHtcmdCommandHandler(commandHandler: HtcmdCommandHandler?) {
        commandManager.unregisterCommandHandler(commandHandler)
    }

    /**
     * Dispatches the command the url stands for; false when it stands for none.
     */
    fun onHtcmd(url: String): Boolean {
        val command = Htcmd.parse(url) ?: htcmdUrlAdapter?.adapt(url) ?: return false
        commandManager.handleCommand(command)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        onHtcmd(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = onHtcmd(url)

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        stateListener?.onPageStarted(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        stateListener?.onPageFinished(view, url)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        stateListener?.onReceivedError(view, failingUrl, description)
    }
}
