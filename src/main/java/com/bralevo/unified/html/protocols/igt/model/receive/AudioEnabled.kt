/*
 * Carries the audio flag read from the JSON "Params" field and, when executed, passes it to the
 * IGT handler's audioEnabled callback.
 */
package com.bralevo.unified.html.protocols.igt.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Request received when game activates audio
 */
class AudioEnabled (message: String, version: String,
                    @SerializedName("Params")
                    val isEnabled:Boolean
)
    : IGTMessage(message, version) {
    override fun execute(handler: MessageHandler) {
        handler.igtHandler.audioEnabled(isEnabled)
    }
}
