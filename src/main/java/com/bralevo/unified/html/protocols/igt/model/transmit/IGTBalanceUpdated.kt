package com.bralevo.unified.html.protocols.igt.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.igt.model.receive.IGTMessage

/**
 * Sent to the game with the updated balance of the player.
 *
 */
class IGTBalanceUpdated(
    @SerializedName("Params")
    val balance:Long
) : IGTMessage("cust2rgsBalanceUpdated")

{
    /**
     * This message is only sent to the game, so handling it does nothing. The balance goes out
     * under "Params".
     */
    override fun execute(handler: MessageHandler) {

    }
}
