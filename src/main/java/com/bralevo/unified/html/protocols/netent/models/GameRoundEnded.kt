/*
 * A NetEnt event with no arguments; executing it forwards to netEntHandler.gameRoundEnded on the
 * given handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "gameRoundEnded" event.
 */
class GameRoundEnded : NetEntMessage("gameRoundEnded") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.gameRoundEnded()
    }
}
