/*
 * Holds the analytics log tag and action names. The d function discards every call.
 */
package com.bralevo.middle.analytics

object LoggerEvents {
    const val TAG = "Analytics"
    val SEND_EVENT = "sendEvent"
    val TAG_SCREEN = "tagScreen"

    // Intentionally does nothing
    fun d(sdkName: String?, eventType: String, event: String) {}

}
