package com.bralevo.unified.html.protocols.igt.model.transmit

import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.igt.model.receive.IGTMessage

/**
 * Asks the game to resume its auto spins.
 */
class IGTAutoSpinResume : IGTMessage("cust2rgsAutoSpinResume") {
    /**
     * This message is only sent to the game, so handling it does nothing.
     */
    override fun execute(handler: MessageHandler) {
    }
}
