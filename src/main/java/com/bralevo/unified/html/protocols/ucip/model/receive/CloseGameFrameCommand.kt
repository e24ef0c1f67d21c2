/*
 * Parsed close-game-frame command from the game; it carries only its type, and executing it calls
 * the UCIP handler's closeGameCommand.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class CloseGameFrameCommand(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String
) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.closeGameCommand()
    }
}
