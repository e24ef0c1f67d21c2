/*
 * One class serves both the game round start and end messages; execute looks at the parsed type to
 * report the round as running or finished.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class GameRoundNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String
) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        // These strings must match the registry keys in UCIPMapper: start passes true, end passes
        // false, and any other type makes no call.
        when (type) {
            "ucip.gameround.g2wGameRoundStartNotification" -> handler.ucipHandler.onGameRound(true)
            "ucip.gameround.g2wGameRoundEndNotification" -> handler.ucipHandler.onGameRound(false)
        }
    }
}
