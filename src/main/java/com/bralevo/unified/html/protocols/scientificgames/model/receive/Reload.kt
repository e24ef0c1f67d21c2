/*
 * Carries the url from a reload event, which may be null, and passes it to the protocol handler's
 * reload callback when the message is executed.
 */
package com.bralevo.unified.html.protocols.scientificgames.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.scientificgames.SGMapper.TYPE

class Reload(@SerializedName(TYPE) override val type: String,
             @SerializedName("url") val url: String?) : SGMessage() {

    override fun execute(handler: MessageHandler) {
        handler.sgHandler.reload(url)
    }
}
