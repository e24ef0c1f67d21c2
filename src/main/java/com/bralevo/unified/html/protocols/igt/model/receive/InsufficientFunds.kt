package com.bralevo.unified.html.protocols.igt.model.receive

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The player's balance does not cover the bet.
 */
class InsufficientFunds(message: String, version: String) : IGTMessage(message, version) {
    override fun execute(handler: MessageHandler) {
        handler.igtHandler.insufficientFunds()
    }
}
