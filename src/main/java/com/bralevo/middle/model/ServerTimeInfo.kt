/*
 * Gson model of server time, holding the time as a string and the zone as an integer.
 */
package com.bralevo.middle.model

import com.google.gson.annotations.SerializedName

@SuppressWarnings("unused")
class ServerTimeInfo(@SerializedName("time") val time: String, @SerializedName("timeZone") val timeZone: Int) {

    override fun toString(): String {
        return "ServerTimeInfo [time='$time', timeZone=$timeZone]"
    }
}
