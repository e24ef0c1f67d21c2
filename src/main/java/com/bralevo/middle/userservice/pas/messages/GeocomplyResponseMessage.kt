/*
 * Gson model of a response that adds a wrapped list of session validation entries and user errors
 * to the shared response fields. getGeoComplyData walks the wrapper to the list and picks the
 * geocomply entry.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class GeocomplyResponseMessage : PassResponseMessage() {

    val PROVIDER_GEOCOMPLY = "geocomply"

    class SessionValidationData {
        @SerializedName("transactionId")
        var transactionId: String? = null
        @SerializedName("nextCheckIn")
        var nextCheckIn: Long? = null
        @SerializedName("license")
        var license: String? = null
        @SerializedName("geolocationProvider")
        var geolocationProvider: String? = null
    }

    class SessionValidationDataWrapper {
        @SerializedName("SessionValidationByGeolocationData")
        var sessionValidationDataList: List<SessionValidationData>? = null
    }

    @SerializedName("sessionValidationData")
    var sessionValidationDataWrapper: SessionValidationDataWrapper? = null

    @SerializedName("userErrors")
    var userErrors: UserErrors? = null

    /**
     * Gives the first entry whose provider equals "geocomply" exactly, case included; a null
     * provider never matches. The result is null if the wrapper, the list or any match is missing.
     */
    fun getGeoComplyData(): SessionValidationData? {
        return sessionValidationDataWrapper
                ?.sessionValidationDataList
                ?.filter { it.geolocationProvider.equals(
                        PROVIDER_GEOCOMPLY,
                        ignoreCase = false)
                }?.firstOrNull()
    }

    class UserErrors {
        /**
         * Accepts either the key userError or UserError in the JSON.
         */
        @SerializedName(value = "userError", alternate = ["UserError"])
        var userErrors: List<UserError>? = null
    }

    class UserError(
            @SerializedName("templateId") val templateId: String,
            @SerializedName("message") val message: String)
}
