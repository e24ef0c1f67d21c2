/*
 * Chooses the conversion listener variant from the apps_flyer_listener string resource. One exact
 * value selects a dedicated listener; any other value falls back to DefaultConversionListener.
 */
package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.R
import com.bralevo.unified.commons.analytics.SimpleTracker

object ConversionListenerFactory {
    fun getAppsFlyerConversionListener(
        application: Application,
        simpleTracker: SimpleTracker,
        middleLayer: MiddleLayer
    ): AppsFlyerConversionListener {
        // The comparison is exact and case-sensitive, and AppsFlyerTracker repeats the same check
        // to decide on script injection.
        return when (val appsFlyerListener = application.resources.getString(R.string.apps_flyer_listener)) {
            "SunVegas" -> SunVegasConversionListener(application, simpleTracker, middleLayer)
            else -> DefaultConversionListener(application, simpleTracker, middleLayer)
        }
    }
}
