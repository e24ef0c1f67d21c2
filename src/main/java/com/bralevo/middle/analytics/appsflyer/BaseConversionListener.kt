/*
 * Handles the AppsFlyer conversion callbacks shared by every listener variant. A successful
 * conversion is logged and reported through SimpleTracker. Its creferer value goes to settings and
 * becomes a registration URL parameter. App-open attribution is merged into
 * AppsFlyerConversationData, and both failure callbacks are only logged. Subclasses call the base
 * success handler first and then add their own parameters to the same store.
 */
package com.bralevo.middle.analytics.appsflyer

import com.appsflyer.AppsFlyerConversionListener
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.LoggerEvents
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.utils.Logger

/**
 * Base conversion listener shared by the AppsFlyer conversion listeners
 */
abstract class BaseConversionListener(
    val middleLayer: MiddleLayer,
    private val simpleTracker: SimpleTracker
    ) : AppsFlyerConversionListener {
    /**
     * Shared with subclasses; parameters added under a URL id are later applied to that URL type.
     */
    val urlIdParameterStore = middleLayer.urlIdParameterStore
    override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
        Logger.d(AppsFlyerTracker.TAG, String.format("attribute: %s", map.toString()))

        simpleTracker.logEvent(AppsFlyerTracker.TAG, LoggerEvents.SEND_EVENT, map.toString())

        //map => keys | values ([campaign | ], [is_first_launch | true], [af_status | Organic], [media_source | (none)])
        //set creferer
        map["creferer"]?.toString().let { creferer ->
            middleLayer.settings.setCreferer(creferer)
            // setCreferer is called even when the key is absent and gets null, but the
            // registration parameter is added only for a present value.
            if (creferer != null) {
                urlIdParameterStore.addUrlIdParameters(UrlType.REGISTRATION.id, mapOf("creferer" to creferer))
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Logger.e(AppsFlyerTracker.TAG, String.format("error onInstallConversionFailure : %s", errorMessage.toString()))
    }

    override fun onAppOpenAttribution(map: Map<String, String>) {
        Logger.d(AppsFlyerTracker.TAG, String.format("attribute: %s", map.toString()))
        AppsFlyerConversationData.addConversationData(map)
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Logger.e(AppsFlyerTracker.TAG, String.format("error onAttributionFailure : %s", errorMessage))
    }
}
