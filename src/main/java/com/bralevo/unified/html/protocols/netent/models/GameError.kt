/*
 * A NetEnt event without arguments; executing it calls netEntHandler.gameError on the given
 * handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "gameError" event.
 */
class GameError : NetEntMessage("gameError") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.gameError()
    }
}
