/*
 * An IGT message that passes the game's close request to the handler's igtHandler.closeGame when
 * executed.
 */
package com.bralevo.unified.html.protocols.igt.model.receive

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The game asks to be closed.
 */
class CloseGame(message: String, version: String) : IGTMessage(message, version) {
    override fun execute(handler: MessageHandler) {
        handler.igtHandler.closeGame()
    }
}
