/*
 * Reads the window id from the JSON key "windowID" and hands it to the client platform to save,
 * even when it is null.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.platform.ClientPlatform

class WindowIdPlatformMessage(id: Long) : PlatformMessage(id) {

    @SerializedName("windowID")
    var windowId: String? = null

    override fun execute(platform: ClientPlatform) {
        platform.saveWindowId(windowId)
    }
}
