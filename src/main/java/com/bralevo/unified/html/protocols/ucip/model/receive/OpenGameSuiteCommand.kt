/*
 * Asks the host to open a game suite page, with the suite and subpage read from the JSON keys
 * "suiteId" and "subpage".
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class OpenGameSuiteCommand(@SerializedName("_type") override val type: String,
                                @SerializedName(value = "subpage") val subpage: String,
                                @SerializedName(value = "suiteId") val suiteId: String) : UCIPMessage(type) {
    /**
     * Arguments reach openSuitePage in the reverse of constructor order, suite id first and
     * subpage second, so keep that order if either signature changes.
     */
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.openSuitePage(suiteId, subpage)
    }
}
