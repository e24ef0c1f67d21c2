/*
 * Requests real play and has no payload beyond "_type". On execute, it calls the UCIP handler's
 * playForRealCommand with no arguments.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class PlayForRealCommand(@SerializedName("_type") override val type: String) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.playForRealCommand()
    }
}
