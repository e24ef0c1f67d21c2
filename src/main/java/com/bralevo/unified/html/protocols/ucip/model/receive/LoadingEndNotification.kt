/*
 * Marks the end of loading and carries only its "_type". Executing it calls the UCIP handler's
 * loading-end hook with no arguments.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class LoadingEndNotification(@SerializedName("_type") override val type: String) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.loadingEndNotification()
    }
}
