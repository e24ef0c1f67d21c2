/*
 * A NetEnt event with no arguments; executing it forwards to netEntHandler.gameRoundStarted on the
 * given handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "gameRoundStarted" event.
 */
class GameRoundStarted : NetEntMessage("gameRoundStarted") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.gameRoundStarted()
    }
}
