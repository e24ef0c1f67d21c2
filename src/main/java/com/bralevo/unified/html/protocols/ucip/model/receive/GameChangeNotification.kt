/*
 * Carries the new game code and an optional map of string options from a game change notification,
 * and hands both to the handler's gameChangeNotification; options stays null when the JSON has
 * none.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class GameChangeNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String,

    @SerializedName("gameCode")
    val gameCode: String,

    @SerializedName("options")
    val options: Map<String, String>?
) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.gameChangeNotification(gameCode, options)
    }
}
