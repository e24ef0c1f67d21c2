package com.bralevo.middle.ums.message.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class UmsLoginByTokenData(
    /** Player session token **/
    @SerializedName("sessionToken") val sessionToken: String,

    /** Expiration time for [sessionToken] **/
    @SerializedName("sessionTokenExpirationTime") val sessionTokenExpirationTime: String,

    /** Previous login time **/
    @SerializedName("previousLoginTime") val previousLoginTime: String,

    /** Login **/
    @SerializedName("username") val username: String,

    /** Unique player code **/
    @SerializedName("playerCode") val playerCode: Long,

    /** Transaction currency code **/
    @SerializedName("currencyCode") val currencyCode: String,

    /** Account type (false = Demo) **/
    @SerializedName("realMode") val realMode: Boolean
) {
    /**
     * Renders this object as JSON with the same serialized keys, building a new Gson on every
     * call.
     */
    override fun toString(): String = Gson().toJson(this)
}
