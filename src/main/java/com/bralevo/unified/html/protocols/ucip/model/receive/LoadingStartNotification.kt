/*
 * Marks the start of loading and holds only its "_type". On execute, it calls the UCIP handler's
 * loading-start hook with no arguments.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class LoadingStartNotification(@SerializedName("_type") override val type: String) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.loadingStartNotification()
    }
}
