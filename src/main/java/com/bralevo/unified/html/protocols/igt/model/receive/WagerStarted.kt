/*
 * An IGT message marking the start of a wager; executing it calls igtHandler.wagerStarted on the
 * given handler.
 */
package com.bralevo.unified.html.protocols.igt.model.receive

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * A wager (game round) has started.
 */
class WagerStarted(message: String, version: String) : IGTMessage(message, version) {
    override fun execute(handler: MessageHandler) {
        handler.igtHandler.wagerStarted()
    }
}
