/*
 * Extends the base success handling with attribution rules for the default variant. After the base
 * handler runs, an affiliate from a first non-organic launch and any af_sub1 value become
 * registration URL parameters. A first launch also opens an Install Referrer connection.
 * Non-organic data is stored either as Facebook or as general conversion data, and every map is
 * merged into AppsFlyerConversationData at the end.
 */
package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.SimpleTracker

class DefaultConversionListener(
    val application: Application,
    simpleTracker: SimpleTracker,
    middleLayer: MiddleLayer
) : BaseConversionListener(middleLayer, simpleTracker) {

    override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
        super.onConversionDataSuccess(map)

        //map => keys | values ([af_sub1 | ivS96NeRMC], [af_sub3 | 29], [af_sub4 | opuslink_int], [af_sub5 | 3356])
        var status: Any? = map[Constants.AF_STATUS]
        // Only a real Boolean true counts; a String "true" or a missing key yields false.
        val firstLaunch = (map[Constants.IS_FIRST_LAUNCH] as? Boolean) == true
        // A missing status becomes the string "null" and counts as organic; "non-organic" in any
        // case matches.
        val nonOrganic = Constants.NON_ORGANIC.equals(status.toString(), ignoreCase = true)
        // A non-String affiliate value is ignored.
        val affiliate = map[Constants.AFFILIATE] as? String
        if (firstLaunch && nonOrganic && affiliate != null) {
            urlIdParameterStore.addUrlIdParameters(UrlType.REGISTRATION.id, mapOf(Constants.AFFILIATE to affiliate))
        }
        if (firstLaunch) {
            val builder = InstallReferrerClient.newBuilder(application.baseContext)
            val referrerClient = builder.build()
            // Every callback path ends the connection, so the referrer service is released whether
            // setup succeeds, fails or disconnects.
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            referrerClient.installReferrer
                            referrerClient.endConnection()
                        }
                        else -> referrerClient.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    referrerClient.endConnection()
                }
            })
        }
        // A key that is present with a null value is stored as an empty string.
        if (map.containsKey(Constants.AF_SUB1)) {
            urlIdParameterStore.addUrlIdParameters(
                UrlType.REGISTRATION.id,
                mapOf(Constants.AF_SUB1 to (map[Constants.AF_SUB1] ?: ""))
            )
        }
        if (nonOrganic) {
            //setConversionData
            if (map.containsKey(Constants.IS_FACEBOOK) && map[Constants.IS_FACEBOOK] != null && map[Constants.IS_FACEBOOK].toString().toBoolean()) {
                AppsFlyerConversationData.setFacebookConversationData(map)
            } else {
                AppsFlyerConversationData.setConversationData(map)
            }
        }
        // Runs for organic and non-organic maps alike, after the non-organic set call.
        AppsFlyerConversationData.addConversationData(map)
    }
}
