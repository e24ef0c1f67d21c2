/*
 * Class for registered types that need only parsing, such as close-error and betting-period
 * messages; executing it calls no handler.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper

class DefaultMessage(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {

    }
}
