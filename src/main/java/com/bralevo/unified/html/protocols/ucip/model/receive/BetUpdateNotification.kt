/*
 * Holds the totalBet amount Gson reads from a bet update notification; executing it makes no
 * handler call, so the value stays on the object.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class BetUpdateNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String,

    @SerializedName("totalBet")
    val totalBet: Double
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {

    }
}
