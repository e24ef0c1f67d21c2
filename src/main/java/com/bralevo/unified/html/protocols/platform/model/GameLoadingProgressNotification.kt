/*
 * Turns a loading-progress string from the message into an integer and forwards it to the client
 * platform, which displays it.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.platform.ClientPlatform

class GameLoadingProgressNotification(id: Long) : PlatformMessage(id) {

    @SerializedName("progress")
    var gameLoadingPercent: String? = null

    override fun execute(platform: ClientPlatform) {
        try {
            // A null or empty progress value is ignored, so the platform gets no update.
            if (gameLoadingPercent != null && gameLoadingPercent!!.isNotEmpty()) {
                val gameLoadingPercentInt = Integer.parseInt(gameLoadingPercent)
                platform.showGameLoadingProgress(gameLoadingPercentInt)
            }
        } catch(e: NumberFormatException) {
            e.printStackTrace()
        }

    }
}
