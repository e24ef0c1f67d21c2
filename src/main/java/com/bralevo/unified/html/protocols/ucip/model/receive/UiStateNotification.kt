/*
 * Reports whether the UI is busy, read from the JSON key "busy", and forwards that flag to the
 * UCIP handler's uiStateNotification when executed.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class UiStateNotification(@SerializedName("_type") override val type: String,
                               @SerializedName("busy") val busy: Boolean) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.uiStateNotification(busy)
    }

}
