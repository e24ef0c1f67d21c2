/*
 * An outgoing close-game message whose only serialized field is its fixed _type tag.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName

class CloseGameRequest {

    @SerializedName("_type")
    val type: String = "ucip.closegame.w2gCloseGameRequest"

}
