package com.bralevo.middle.push.ezpush.sdk.gson.response

import com.google.gson.annotations.SerializedName

/**
 * An answer of the push server: its qualifier and correlation id; [Data] holds the result code and
 * message each answer carries.
 */
abstract class EzPushResponse {
    @SerializedName("qualifier")
    var qualifier: String? = null

    @SerializedName("correlationId")
    var correlationId: String? = null

    class Data {
        @SerializedName("code")
        var code: Int = 0

        @SerializedName("message")
        var message: String? = null
    }

    override fun toString(): String = "qualifier: $qualifier correlationId: $correlationId"
}
