package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.SimpleTracker

/**
 * The SunVegas brand's conversion listener (string apps_flyer_listener "SunVegas"): the brand
 * keeps the conversion data the base listener tracks, and no registration parameters.
 */
class SunVegasConversionListener(
    val application: Application,
    simpleTracker: SimpleTracker,
    middleLayer: MiddleLayer
) : BaseConversionListener(middleLayer, simpleTracker) {

    override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
        super.onConversionDataSuccess(map)
        AppsFlyerConversationData.addConversationData(map)
    }
}
