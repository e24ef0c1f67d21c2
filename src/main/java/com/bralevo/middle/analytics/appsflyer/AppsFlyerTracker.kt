/*
 * Connects the AppsFlyer SDK to the middle layer. init stores the application, picks the
 * development or production SDK key from the debuggable flag, registers a conversion listener
 * chosen by ConversionListenerFactory, subscribes to deep links, starts the SDK and then handles
 * the launch intent. Deep link results are parsed into a Uri and stored on the navigator as a
 * pending action. Events go to logEvent, tags are ignored and the customer id is forwarded. For
 * registration URLs, AppsFlyerConversationData supplies script to inject and rewrites URL
 * parameters. init must run first, because application is lateinit and the other methods read it.
 */
package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.R
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.ITrackerData
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger

class AppsFlyerTracker(
    val middleLayer: MiddleLayer,
    sdkInfo: SdkInfo?,
    val initialIntent: Intent
) : BaseTracker(sdkInfo) {

    companion object {
        const val TAG = "AppsFlyer"
    }

    lateinit var application: Application

    /**
     * Picks the development block when the app is debuggable and the production block otherwise.
     * If the chosen block is null, the whole sdkInfo is returned, so a release build without a
     * production block uses the top-level key.
     */
    fun getSdkInfoForBuildType(sdkInfo: SdkInfo): SdkInfo {
        return if (isDebugEnabled()) {
            sdkInfo.development
        } else {
            sdkInfo.production
        }?:sdkInfo
    }

    override fun init(application: Application) {
        // Must be assigned before the next line, because getSdkInfoForBuildType calls
        // isDebugEnabled, which reads application.
        this.application = application
        val afKey = getSdkInfoForBuildType(sdkInfo).key

        with(AppsFlyerLib.getInstance()) {
            // The tracker itself is passed as the SimpleTracker, so the chosen listener logs
            // conversion events back through it.
            init(afKey?:"", ConversionListenerFactory.getAppsFlyerConversionListener(application, this@AppsFlyerTracker, middleLayer), application)
            setAndroidIdData(AndroidUtils.getAndroidDeviceId(application))
            // Deep links reported by the SDK, whether at launch or later, all go through
            // onDeepLinkResult.
            subscribeForDeepLink {
                onDeepLinkResult(it)
            }
            start(application)
            // Runs after start so the SDK can resolve a deep link carried by the intent that
            // launched the app.
            performOnDeepLinking(initialIntent, application)
        }
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        AppsFlyerLib.getInstance().logEvent(application, event.name, event.paramsJsonMap())
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        //do nothing
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
        super.updateWithTrackerData(userData)
        AppsFlyerLib.getInstance().setCustomerUserId(userData.customerId)
    }

    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        // This is the same resource value ConversionListenerFactory uses to choose the listener,
        // so the script is injected only for that listener variant.
        val appsFlyerListener: String = application.resources.getString(R.string.apps_flyer_listener) ?: ""
        return if (UrlType.REGISTRATION.id.equals(urlId, ignoreCase = true) && appsFlyerListener == "SunVegas") {
            AppsFlyerConversationData.getJsToInject()
        } else {
            ""
        }
    }

    override fun replaceUrlParameters(urlId: String, url: String): String {
        // Only the registration URL id, compared case-insensitively, gets conversion parameters;
        // any other URL is returned unchanged.
        return if (UrlType.REGISTRATION.id.equals(urlId, ignoreCase = true)) {
            AppsFlyerConversationData.replaceUrlParameters(url)
        } else {
            url
        }
    }

    fun isDebugEnabled(): Boolean {
        // Bit test on the manifest flags: it is true only when FLAG_DEBUGGABLE is set.
        return 0 != application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }

    fun onDeepLinkResult(deepLinkResult:DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                // Any exception while reading or parsing the deep link value is logged and treated
                // like a missing value, as is a null deepLinkValue.
                val uri = try {
                    deepLinkResult.deepLink.deepLinkValue?.let { Uri.parse(it) }
                } catch (e: Exception) {
                    Logger.e(TAG, "Error parsing AFDeepLink " + e.message)
                    null
                }
                if (uri != null) {
                    // The recognized action is not run here; it replaces whatever pending deep
                    // link the navigator already holds.
                    val action = middleLayer.deepLinkNavigator.prepareDeepLinkAction(uri)
                    middleLayer.deepLinkNavigator.pendingDeepLink = action
                    Logger.d(TAG, "Deeplink action recognized: $action")
                } else {
                    Logger.d(TAG, "No deeplink found: ${deepLinkResult.deepLink}")
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> Logger.d(TAG, "No Appsflyer deep link found")
            else -> {
                val errorDesc = deepLinkResult.error.toString()
                Logger.d(TAG, "Appsflyer deep link error: $errorDesc")
            }
        }
    }

}
