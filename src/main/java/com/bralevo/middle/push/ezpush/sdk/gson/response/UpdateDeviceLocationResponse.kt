/*
 * Parses the reply to a location update, carrying a contextId beside data. code and message read
 * through data, so reading them or calling toString throws when data is null.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.response

class UpdateDeviceLocationResponse : EzPushResponse() {
    var data: Data? = null
    /**
     * May stay null; toString then prints it as null without failing.
     */
    var contextId: String? = null

    val code: Int
        get() = data!!.code

    val message: String?
        get() = data!!.message

    override fun toString(): String {
        return super.toString() + " code: " + code + " massage: " + message + " contextId: " + contextId
    }

    companion object {
        const val QUALIFIER = "pt.openapi.push.devreg/updateLocationResponse"
    }
}
