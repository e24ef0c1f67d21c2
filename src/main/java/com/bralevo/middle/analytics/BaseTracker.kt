/*
 * Supplies no-op defaults for tracker hooks. Subclasses override only what they need, and a null
 * sdkInfo throws NullPointerException at construction.
 */
package com.bralevo.middle.analytics

import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.SdkInfo

abstract class BaseTracker(sdkInfo: SdkInfo?) : AbstractTracker(sdkInfo!!) {

    /**
     * Events pass through unchanged, no web view data is injected, and URLs are returned
     * unchanged.
     */
    override fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam = event

    override fun getSpecificDataToInjectToWebView(urlId: String): String = ""

    override fun replaceUrlParameters(urlId: String, url: String): String = url

    override fun tagTrackerScreen(screen: ScreenTag) {}

}
