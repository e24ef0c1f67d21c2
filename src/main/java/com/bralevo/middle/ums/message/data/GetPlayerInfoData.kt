/*
 * Carries a player's profile as Gson reads it from JSON, with each property bound to its JSON key
 * by @SerializedName. Most fields are kept as strings, even flags and dates; isInternalPlayer is
 * numeric and contactPreferences nests ContactChannelSetting entries. The age verification status
 * stays as raw text and becomes an enum only on request, and toString writes the object back to
 * JSON.
 */
package com.bralevo.middle.ums.message.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so the Kotlin non-null types are not enforced, and a
 * key absent from the JSON can leave a field null. Only activeIdToken is var and can be reassigned
 * after parsing. The key cellphone lands in phone_number and the key bannerid lands in bannerId.
 */
class GetPlayerInfoData(
    @SerializedName("changeTimestamp")
    val changeTimestamp: String,
    @SerializedName("playerNetworkData")
    val playerNetworkData: List<String>,
    @SerializedName("contactPreferences")
    val contactPreferences: List<ContactChannelSetting>,
    @SerializedName("casinoName")
    val casinoName: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("noBonus")
    val noBonus: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("activeIdToken")
    var activeIdToken: String,
    @SerializedName("vipLevel")
    val vipLevel: String,
    @SerializedName("wantMail")
    val wantMail: String,
    @SerializedName("advertiser")
    val advertiser: String,
    @SerializedName("clientType")
    val clientType: String,
    @SerializedName("signupDate")
    val signupDate: String,
    @SerializedName("frozen")
    val frozen: String,
    @SerializedName("suspended")
    val suspended: String,
    @SerializedName("bannerid")
    val bannerId: String,
    @SerializedName("isInternalPlayer")
    val isInternalPlayer: Int,
    @SerializedName("language")
    val language: String,
    @SerializedName("markEmailVerified")
    val markEmailVerified: String,
    @SerializedName("tcVersion")
    val tcVersion: String,
    @SerializedName("custom01")
    val custom01: String,
    @SerializedName("custom02")
    val custom02: String,
    @SerializedName("custom03")
    val custom03: String,
    @SerializedName("custom04")
    val custom04: String,
    @SerializedName("custom05")
    val custom05: String,
    @SerializedName("custom06")
    val custom06: String,
    @SerializedName("custom07")
    val custom07: String,
    @SerializedName("custom08")
    val custom08: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("accountBusinessPhase")
    val accountBusinessPhase: String,
    @SerializedName("mobilePhoneVerified")
    val mobilePhoneVerified: String,
    @SerializedName("cellphone")
    val phone_number: String,
    @SerializedName("fullFirstname")
    val fullFirstname: String,
    @SerializedName("fullFirstSurname")
    val fullFirstSurname: String,
    @SerializedName("fullSecondSurname")
    val fullSecondSurname: String,
    @SerializedName("secondFirstName")
    val secondFirstName: String,
    @SerializedName("casinoNickname")
    val casinoNickname: String,
    @SerializedName("loginName")
    val loginName: String,
    @SerializedName("ageVerificationStatus")
    val valAgeVerificationStatus: String?

) {
    // Converts the raw string on every call and keeps no cache. A null or unrecognised value gives
    // null, not UNKNOWN: "passed" gives PASSED, but "Passed" gives null.
    fun getAgeVerificationStatus(): AgeVerificationStatus? {
        return AgeVerificationStatus.fromString(valAgeVerificationStatus)
    }
    // Builds a new Gson on each call and writes the JSON key names, for example phone_number as
    // cellphone.
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
