/*
 * Asks the host to open a page. The JSON key "pageID" (capital ID, unlike the property name) and
 * the "url" are both passed to openPageCommand when executed.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class OpenPageCommand(@SerializedName("_type") override val type: String, @SerializedName("pageID") val pageId: String, @SerializedName("url") val url: String) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.openPageCommand(pageId, url)
    }
}
