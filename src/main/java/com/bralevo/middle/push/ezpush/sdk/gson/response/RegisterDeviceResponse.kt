/*
 * Parses the reply to device registration. code and message read through data, so reading either,
 * or calling toString, throws NullPointerException when data is absent.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.response

class RegisterDeviceResponse : EzPushResponse() {
    var data: Data? = null

    val code: Int
        get() = data!!.code

    val message: String?
        get() = data!!.message

    override fun toString(): String {
        return super.toString() + " code: " + code + " massage: " + message
    }

    companion object {
        const val QUALIFIER = "pt.openapi.push.devreg/registerDeviceResponse"
    }
}
