/*
 * Holds the "action" string Gson reads from a custom action command; executing it makes no handler
 * call, so the action is not forwarded.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class CustomActionCommand(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String,

    @SerializedName("action")
    val action: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {

    }
}
