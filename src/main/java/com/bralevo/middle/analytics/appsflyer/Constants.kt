/*
 * Key names read from the AppsFlyer conversion map and used for registration URL parameters, plus
 * one af_status value to compare against.
 */
package com.bralevo.middle.analytics.appsflyer

object Constants {
    // parameters names
    const val MEDIA_SOURCE = "media_source"
    const val CAMPAIGN = "campaign"
    const val VAR1 = "var1"
    const val VAR2 = "var2"
    const val VAR3 = "var3"
    const val VAR8 = "var8"
    const val VAR10 = "var10"
    const val IS_FIRST_LAUNCH = "is_first_launch"
    const val IS_FACEBOOK = "is_fb"
    const val GCLID = "GCLID"
    const val AF_STATUS = "af_status"
    /**
     * A value of af_status rather than a key; DefaultConversionListener compares it
     * case-insensitively.
     */
    const val NON_ORGANIC = "Non-organic"

    const val CLICK_ID = "clickid"
    const val AD_ADSET = "ad_adset"
    const val MEMBER = "member"
    const val AFFILIATE = "affiliate"
    const val CHANNEL = "channel"
    const val AF_ADSET = "af_adset"

    const val AF_SUB1 = "af_sub1"
    const val AF_SUB3 = "af_sub3"
}
