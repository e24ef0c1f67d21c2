package com.bralevo.unified.html.game

import android.webkit.JavascriptInterface
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.MessageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * What an HTML game's page posts its protocol messages to: `window.nwHost.postMessage(json)` (the
 * lobby's messages reach the page through its `window.nw.sendToCP`, see MessageSender). Each message
 * is mapped by the game's integration type and executed on the screen's [MessageHandler] in [scope],
 * in the order the page posted them.
 */
class GameMessageBridge(private val gameInfo: GameInfo, private val handler: MessageHandler, scope: CoroutineScope) {

    private val messages = Channel<String?>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (message in messages) MessageHelper.messageToExecutable(message, gameInfo).execute(handler)
        }
    }

    /** Called by the page's script, on the web view's JavaScript thread. */
    @JavascriptInterface
    fun postMessage(message: String?) {
        messages.trySend(message)
    }

    companion object {
        /** The name the page finds the bridge under (window.nwHost). */
        const val NAME = "nwHost"
    }
}
