/*
 * An outgoing command to interrupt gameplay; its only serialized field is a fixed _type tag.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName

class InterruptedGamePlayCommand {

    @SerializedName("_type")
    val type: String = "ucip.autoplay.w2gInterruptGameplayCommand"

}
