/*
 * Gson-mapped token description holding a name, a service type and an optional system id, which
 * defaults to "0" when the object is built in Kotlin.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class TokenInfo(
        @SerializedName("name") val name: String,
        @SerializedName("service_type") val serviceType: String ,
        @SerializedName("system_id") val systemId: String? = "0"
) {

    /**
     * Runtime retention lets this marker annotation be read by reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TokenType

    /**
     * String constants that name the kinds of token.
     */
    companion object {
        const val WEB_CHAT_TOKEN = "WebChat"
        const val LIVE_GAMEPLAY_TOKEN = "Live"
        const val HTML5_GAMEPLAY_TOKEN = "HTML5"
        const val LIVE_2_GAMEPLAY_TOKEN = "Live2"
        const val CASINO_GAMEPLAY_TOKEN = "Casino"
        const val CASINO_SECRET_TOKEN = "Secret"
        const val CASINO_CASHIER_TOKEN = "Cashier"
        const val POP_TOKEN = "POP"
    }
}
