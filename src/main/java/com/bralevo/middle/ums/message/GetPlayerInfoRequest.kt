/*
 * Request for player info. Gson serializes the constructor fields under their @SerializedName
 * names, and toString returns that JSON.
 */
package com.bralevo.middle.ums.message

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class GetPlayerInfoRequest(
    @SerializedName("requestType")
    val requestType: String,
    @SerializedName("requestedPlayerData")
    val requestedPlayerData: List<Int>,
    @SerializedName("playerNetworkDataFilters")
    val playerNetworkDataFilters: List<String>?,
    @SerializedName("returnContactPreferences")
    val returnContactPreferences: Boolean
) : RequestMessage(MessagesEnum.UMSGW_UMSGetPlayerInfoRequest.id) {

    /**
     * A new Gson is created on each call, and with its default settings a null
     * playerNetworkDataFilters is left out of the JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * With SOURCE retention, this annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestType

    companion object {
        const val REQUEST_TYPE_ALL = "all"
        const val REQUEST_TYPE_MARKED = "marked"
    }
}
