/*
 * Asks the host to switch to the game named by the JSON key "gameCode", with an optional map of
 * string "options".
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class SwitchGameCommand(@SerializedName("_type") override val type: String,
                                 @SerializedName("gameCode") val gameCode: String,
                                 @SerializedName("options") val options: Map<String, String>?) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.switchGameCommand(gameCode, options)
    }

}
