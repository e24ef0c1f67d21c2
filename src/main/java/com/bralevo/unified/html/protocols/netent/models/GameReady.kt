/*
 * A NetEnt event without arguments; executing it calls netEntHandler.gameReady on the given
 * handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "gameReady" event.
 */
class GameReady : NetEntMessage("gameReady") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.gameReady()
    }
}
