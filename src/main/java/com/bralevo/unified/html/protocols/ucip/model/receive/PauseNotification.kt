/*
 * Carries a flag from the JSON key "pause" and hands it to the UCIP handler's pauseNotification on
 * execute, so true and false travel as the same message type.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class PauseNotification(@SerializedName("_type") override val type: String,
                             @SerializedName("pause") val pause: Boolean) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.pauseNotification(pause)
    }
}
