/*
 * An IGT message marking the end of a wager; executing it calls igtHandler.wagerComplete on the
 * given handler.
 */
package com.bralevo.unified.html.protocols.igt.model.receive

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The wager (game round) is complete.
 */
class WagerComplete(message: String, version: String) : IGTMessage(message, version) {
    override fun execute(handler: MessageHandler) {
        handler.igtHandler.wagerComplete()
    }
}
