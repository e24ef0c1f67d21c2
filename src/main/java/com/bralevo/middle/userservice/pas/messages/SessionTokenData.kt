/*
 * Gson model of a session token: issuer, token, idle limit, and creation and expiration times.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionTokenData {

    @SerializedName("issuerSystemId")
    var issuerSystemId: String? = null

    @SerializedName("sessionToken")
    var sessionToken: String? = null

    /**
     * Stays 0 when the JSON omits maxIdlePeriod.
     */
    @SerializedName("maxIdlePeriod")
    var maxIdlePeriod: Int = 0

    @SerializedName("creationTime")
    var creationTime: Time? = null

    @SerializedName("expirationTime")
    var expirationTime: Time? = null

    /**
     * Holds the timestamp as the raw string, not parsed into a date.
     */
    inner class Time {
        @SerializedName("timestamp")
        var timestamp: String? = null
    }
}
