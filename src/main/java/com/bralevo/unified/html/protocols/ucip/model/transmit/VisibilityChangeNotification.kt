/*
 * An outgoing notification that carries only the visible flag beside its fixed _type tag for Gson.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName

class VisibilityChangeNotification(
    @SerializedName("visible") val visible: Boolean
) {

    @SerializedName("_type")
    val type: String = "ucip.displaystatus.w2gVisibilityChangeNotification"

}
