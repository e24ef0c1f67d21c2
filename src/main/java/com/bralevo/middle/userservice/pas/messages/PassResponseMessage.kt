/*
 * Base Gson model for response messages, holding error code, real mode, message ids, texts and
 * optional actions.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

open class PassResponseMessage {

    /**
     * Stays 0 when the JSON omits errorCode.
     */
    @SerializedName("errorCode")
    var errorCode: Int = 0

    @SerializedName("realMode")
    var realMode: Int = 0

    @SerializedName("messageId")
    var messageId: String? = null

    @SerializedName("playerMessage")
    var playerMessage: String? = null

    @SerializedName("errorText")
    val errorText: String = ""

    @SerializedName("actions")
    var actions: Actions? = null
}
