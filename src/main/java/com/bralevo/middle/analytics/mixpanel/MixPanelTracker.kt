package com.bralevo.middle.analytics.mixpanel

import android.app.Application
import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo

/**
 * The MixPanel tracker. Its SDK is not part of this build, so events and tags are only written to
 * the analytics log.
 */
class MixPanelTracker(
    private val middleLayer: MiddleLayer,
    private val context: Context,
    sdkInfo: SdkInfo
) : BaseTracker(sdkInfo) {

    override fun init(application: Application) {
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        logEvent(sdkInfo.name, "event", event.name)
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        if (sdkInfo.tagsEnabled) logEvent(sdkInfo.name, "tag", tag.toString())
    }
}
