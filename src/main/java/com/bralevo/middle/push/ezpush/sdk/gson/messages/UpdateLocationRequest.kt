/*
 * Is the body for a device location update. hwid sits beside longitude and latitude as flat
 * fields, which are sent in that order.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

class UpdateLocationRequest(
    val hwid: String?,
    val longitude: Double,
    val latitude: Double
) : EzPushRequest() {
    override fun toString(): String {
        return "UpdateLocationRequest{" +
                "hwid='" + hwid + '\''.toString() +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}'.toString()
    }
}
