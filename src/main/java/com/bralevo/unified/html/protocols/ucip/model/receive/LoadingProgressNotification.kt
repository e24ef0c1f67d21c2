/*
 * Reports loading progress as an integer read from the JSON key "progress". Executing it forwards
 * that value unchanged to the UCIP handler's progress hook.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class LoadingProgressNotification(@SerializedName("_type") override val type: String, @SerializedName("progress") val progress: Int) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.loadingProgressNotification(progress)
    }
}
