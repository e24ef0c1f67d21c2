/*
 * Carries a handshake with a protocol version string and a set of feature names, read from the
 * JSON keys "version" and "features", and passes both unchanged to the UCIP handler when executed.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class InitializationRequest(@SerializedName("_type") override val type: String,
                                 @SerializedName("version") val version: String,
                                 @SerializedName("features") val features: Set<String>) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.initializationRequest(version, features)
    }
}
