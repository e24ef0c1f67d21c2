/*
 * Message with type "cust2rgToggleSound". The sound state goes as a string in "Params", and the
 * version keeps its default.
 */
package com.bralevo.unified.html.protocols.igt.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.igt.model.receive.IGTMessage

/**
 * Toggles the sound of the game
 *
 */
class IGTToggleSound (
    @SerializedName("Params")
    val isSoundEnabled:String

) : IGTMessage("cust2rgToggleSound") {
    /**
     * No handler callback runs for this message.
     */
    override fun execute(handler: MessageHandler) {

    }
}
