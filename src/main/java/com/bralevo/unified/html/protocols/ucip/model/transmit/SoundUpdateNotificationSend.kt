/*
 * An outgoing sound update that carries the mute flag and level beside its fixed _type tag for
 * Gson.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName

class SoundUpdateNotificationSend(
    @SerializedName("mute") val mute: Boolean,
    @SerializedName("level") val level: Int
) {
    @SerializedName("_type")
    val type = "ucip.sound.w2gSoundUpdateNotification"
}
