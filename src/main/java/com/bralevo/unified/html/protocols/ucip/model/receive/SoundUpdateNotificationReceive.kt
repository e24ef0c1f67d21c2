/*
 * Holds sound state decoded from the JSON keys "mute" and "level". Executing it calls the UCIP
 * handler's soundUpdateNotification with the mute flag as the only argument.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class SoundUpdateNotificationReceive(@SerializedName("_type") override val type: String, 
                                          @SerializedName("mute") val mute : Boolean,
                                          @SerializedName("level")val level: Int) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.soundUpdateNotification(mute)
    }

}
