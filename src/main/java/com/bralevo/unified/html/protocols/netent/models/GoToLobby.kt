/*
 * A NetEnt event without arguments; executing it calls netEntHandler.goToLobby on the given
 * handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "goToLobby" event.
 */
class GoToLobby : NetEntMessage("goToLobby") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.goToLobby()
    }
}
