/*
 * Login-by-token request whose nine non-null fields are fixed at construction. Gson writes them
 * under their @SerializedName names whenever toString runs.
 */
package com.bralevo.middle.ums.message

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class UmsLoginByTokenRequest(
    @SerializedName("userName")
    val userName: String,
    @SerializedName("sessionToken")
    val sessionToken: String,
    @SerializedName("clientPlatform")
    val clientPlatform: String,
    @SerializedName("clientType")
    val clientType: String,
    @SerializedName("clientVersion")
    val clientVersion: String,
    @SerializedName("realMode")
    val realMode: Int,
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("casinoName")
    val casinoName: String,
    @SerializedName("deviceId")
    val deviceId: String
) : RequestMessage(MessagesEnum.UMSGW_UMSLoginByTokenRequest.id) {

    /**
     * A fresh Gson is used per call. realMode is written as a JSON number, and every other field
     * is written as a string.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
