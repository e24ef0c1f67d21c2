/*
 * Is the JSON body for device registration. hwid and applicationId are nested in an Id object
 * serialized under "_id", and platform and pushToken are top-level fields. timeZone, language and
 * userIdentity are filled in by the caller after construction.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

import com.google.gson.annotations.SerializedName

class DeviceRegistrationRequest(
    hwid: String?,
    val platform: Int,
    val pushToken: String,
    applicationId: String?
) : EzPushRequest() {
    /**
     * Gson writes this object under the key "_id" instead of "id".
     */
    @SerializedName("_id")
    val id: Id

    /**
     * Stays 0 unless the caller assigns an offset.
     */
    var timeZone = 0
    var language: String? = null
    var userIdentity: String? = null

    init {
        id = Id()
        id.hwid = hwid
        id.applicationId = applicationId
    }

    /**
     * Is a second way to set userIdentity, identical to assigning the property.
     */
    fun setUserName(userName: String?) {
        userIdentity = userName
    }

    override fun toString(): String {
        return "DeviceRegistrationRequest{" +
                ", id=" + id +
                ", pushToken='" + pushToken + '\''.toString() +
                ", language='" + language + '\''.toString() +
                ", platform=" + platform +
                ", timeZone=" + timeZone +
                ", userIdentity='" + userIdentity + '\''.toString() +
                '}'.toString()
    }
}
