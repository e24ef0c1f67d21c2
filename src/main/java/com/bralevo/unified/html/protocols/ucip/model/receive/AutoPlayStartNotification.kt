/*
 * Message parsed from the autoplay start notification; executing it forwards the bare event, with
 * no payload, to the UCIP handler's autoPlayStartNotification callback.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class AutoPlayStartNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String
): UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.autoPlayStartNotification()
    }
}
