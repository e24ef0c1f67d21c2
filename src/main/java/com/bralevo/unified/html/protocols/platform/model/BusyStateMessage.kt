/*
 * Holds a busy flag read from the message's "busy" field and reports it to the client platform
 * when the message is executed.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.platform.ClientPlatform

class BusyStateMessage(id: Long) : PlatformMessage(id) {

    /**
     * Gson fills this property from the JSON key "busy"; it stays false when that key is absent.
     */
    @SerializedName("busy")
    var isBusy: Boolean = false

    override fun execute(platform: ClientPlatform) {
        platform.onGameBusy(isBusy)
    }
}
