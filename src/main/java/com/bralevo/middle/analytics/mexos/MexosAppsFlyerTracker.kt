/*
 * Starts the AppsFlyer SDK and turns a comma-separated tracking code from its conversion data into
 * registration URL parameters. init registers this object as the conversion listener and then
 * starts the SDK with the configured key. When conversion data arrives, onConversionDataSuccess
 * picks out the code, and processMexosTrackingCode optionally Base64-decodes it and splits it into
 * positional fields. Those fields go into the middle layer's shared UrlIdParameterStore. Tracker
 * events and tags are ignored.
 */
package com.bralevo.middle.analytics.mexos

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.LoggerEvents
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.Utils

class MexosAppsFlyerTracker(
	middleLayer: MiddleLayer,
	sdkInfo: SdkInfo?
) : BaseTracker(sdkInfo), AppsFlyerConversionListener {

	private val urlIdParameterStore: UrlIdParameterStore = middleLayer.urlIdParameterStore

	override fun init(application: Application) {
		val appsFlyer = AppsFlyerLib.getInstance()
		appsFlyer.setAndroidIdData(AndroidUtils.getAndroidDeviceId(application))
		appsFlyer.registerConversionListener(application, this)
		appsFlyer.start(application, sdkInfo.key)
	}

	override fun sendTrackerEvent(event: TrackerEvent) {}

	override fun sendTrackerTag(tag: TrackerTag) {}

	override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
		Logger.d { "[MEXOS] onConversionDataSuccess $conversionData" }
		// If the code is missing or empty, parameter processing is skipped, but the conversion
		// data is still logged below in both cases.
		val mexosTrackingCode = conversionData[MEXOS_TRACKING_CODE_KEY]?.toString()
		if (!TextUtils.isEmpty(mexosTrackingCode)) {
			processMexosTrackingCode(mexosTrackingCode)
		} else {
			Logger.w { "[MEXOS] onConversionDataSuccess doesn't have $MEXOS_TRACKING_CODE_KEY field, ignoring it..." }
		}
		logEvent(
			sdkInfo.name,
			LoggerEvents.SEND_EVENT,
			conversionData.toString()
		)
	}

	override fun onConversionDataFail(error: String) {
		Logger.e { "[MEXOS] onConversionDataFail $error" }
	}

	override fun onAppOpenAttribution(conversionData: Map<String, String>) {}

	override fun onAttributionFailure(errorMessage: String?) {}

	private fun processMexosTrackingCode(mexosTrackingCode: String?) {
		val mexosTrackingCodeVal =
			if (sdkInfo.decodeBase64) Utils.decodeBase64String(mexosTrackingCode) else mexosTrackingCode
		val mexosDataFromString = mexosTrackingCodeVal!!.split(MEXOS_DATA_SEPARATOR).toTypedArray()
		// Fields map to keys by position, up to the shorter of the two lengths. For example,
		// "a,,p" gives advertiser=a and profileid=p, because the empty bannerid field is skipped.
		// Fields after the fifth are dropped.
		val parametersLength = Math.min(MEXOS_DATA_KEYS.size, mexosDataFromString.size)
		val parameters = ArrayMap<String, String>(parametersLength)
		for (i in 0 until parametersLength) {
			if (!TextUtils.isEmpty(mexosDataFromString[i])) {
				parameters[MEXOS_DATA_KEYS[i]] = mexosDataFromString[i]
			}
		}
		// Parameters are stored under the registration URL type only.
		urlIdParameterStore.addUrlIdParameters(UrlType.REGISTRATION.id, parameters)
	}

	companion object {
		const val LOG_TAG = "MexosAppsFlyerTracker"
		/**
		 * The order matters: field i of the split tracking code is stored under key i.
		 */
		val MEXOS_DATA_KEYS = arrayOf("advertiser", "bannerid", "profileid", "refererurl", "creferer")
		const val MEXOS_DATA_SEPARATOR = ","
		const val MEXOS_TRACKING_CODE_KEY = "af_sub5"
	}
}
