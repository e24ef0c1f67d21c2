/*
 * Is the body for reporting an opened notification. hwid, applicationId and notificationId are
 * flat top-level fields, with no nested Id.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

class NotificationOpenedRequest(val hwid: String?, val applicationId: String, val notificationId: String) : EzPushRequest() {

    override fun toString(): String {
        return "NotificationOpenedRequest{" +
                "hwid='" + hwid + '\''.toString() +
                ", applicationId='" + applicationId + '\''.toString() +
                ", notificationId='" + notificationId + '\''.toString() +
                '}'.toString()
    }
}
