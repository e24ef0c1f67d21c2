package com.bralevo.middle.analytics.appdynamics

import android.app.Application
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo

/**
 * The AppDynamics tracker. Its SDK is not part of this build, so events are only written to the
 * analytics log.
 */
class AppDynamicsTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {

    override fun init(application: Application) {
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        logEvent(sdkInfo.name, "event", event.name)
    }

    override fun sendTrackerTag(tag: TrackerTag) {}
}
