/*
 * Sends analytics events to Firebase Analytics. init keeps the application as the context, and
 * each sendTrackerEvent logs the event's name with its bundle. Tags are dropped.
 */
package com.bralevo.middle.analytics.gts

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo

class GoogleTagManagerTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {

	private lateinit var context: Context

	/**
	 * This must run before sendTrackerEvent, because reading the lateinit context earlier throws.
	 */
	override fun init(application: Application) {
		context = application
	}

	override fun sendTrackerEvent(event: TrackerEvent) {
		FirebaseAnalytics.getInstance(context).logEvent(event.name, event.toBundle())
	}

	override fun sendTrackerTag(tag: TrackerTag) {}
}
