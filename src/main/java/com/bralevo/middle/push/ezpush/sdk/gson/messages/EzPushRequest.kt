/*
 * Is the base class for request bodies, supplying the nested hwid and applicationId pair that some
 * requests embed.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

abstract class EzPushRequest {
    /**
     * Both fields may stay null, and toString then prints them as 'null'.
     */
    class Id {
        var hwid: String? = null
        var applicationId: String? = null

        override fun toString(): String {
            return "Id{hwid='$hwid', applicationId='$applicationId'}"
        }
    }
}
