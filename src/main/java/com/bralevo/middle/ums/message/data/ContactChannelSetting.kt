/*
 * Holds one contact channel entry as Gson maps it from JSON keys, plus the known channel names and
 * a lint-only annotation that limits strings to them.
 */
package com.bralevo.middle.ums.message.data

import androidx.annotation.StringDef
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ContactChannelSetting(
    @SerializedName("channel")
    val channel: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("preference")
    val preference: Boolean,

    @SerializedName("isInvalid")
    val isInvalid: Boolean) {

    companion object {
        const val CHANNEL_EMAIL = "email"
        const val CHANNEL_MOBILE_PUSH = "mobilePush"
        const val CHANNEL_SMS = "SMS"
        const val CHANNEL_PHONE = "phone"
        const val CHANNEL_DIRECT_MAIL = "directMail"
    }

    /**
     * Source retention means only lint checks this, never the runtime; the channel field itself
     * carries no such annotation.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CHANNEL_EMAIL, CHANNEL_MOBILE_PUSH, CHANNEL_SMS, CHANNEL_PHONE, CHANNEL_DIRECT_MAIL)
    annotation class Channel

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
