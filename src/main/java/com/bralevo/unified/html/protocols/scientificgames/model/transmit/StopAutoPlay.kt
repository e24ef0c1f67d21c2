/*
 * Gson-serialized outgoing message whose "id" field is always "stopAutoplay".
 */
package com.bralevo.unified.html.protocols.scientificgames.model.transmit

import com.google.gson.annotations.SerializedName

class StopAutoPlay
{
    @SerializedName("id")
    val type: String = "stopAutoplay"
}
