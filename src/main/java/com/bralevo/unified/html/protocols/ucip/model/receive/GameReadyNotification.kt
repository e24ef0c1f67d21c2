/*
 * Parsed game-ready notification carrying only its type; executing it calls the UCIP handler's
 * gameReadyNotification to report that the game has finished loading.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class GameReadyNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.gameReadyNotification()
    }
}
