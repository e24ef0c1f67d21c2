/*
 * Holds the Balance payload Gson reads from the "balance" field of a balance update notification;
 * executing it makes no handler call.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper
import com.bralevo.unified.html.protocols.ucip.model.receive.entity.Balance

class BalanceUpdateNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String,

    @SerializedName("balance")
    val balance: Balance
) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {

    }
}
