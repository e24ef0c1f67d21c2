package com.bralevo.middle.analytics

import android.app.Application
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The trackers of the licensee's SDK config as one: each call goes to every tracker, in the order
 * they were added.
 */
class TrackersHub : Tracker {

    private val trackers = CopyOnWriteArrayList<Tracker>()

    /** The player's data the trackers were last given. */
    var userData: ITrackerData = TrackerData.Builder().build()
        private set

    fun addTracker(tracker: Tracker) {
        trackers.add(tracker)
    }

    fun clearTrackers() {
        trackers.clear()
    }

    override fun init(application: Application) {
        trackers.forEach { it.init(application) }
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
        this.userData = userData
        trackers.forEach { it.updateWithTrackerData(userData) }
    }

    override fun sendEvent(event: AnalyticsEvent) {
        trackers.forEach { it.sendEvent(event) }
    }

    override fun tagScreen(screen: AnalyticsEvent) {
        trackers.forEach { it.tagScreen(screen) }
    }

    override fun logEvent(sdkName: String?, type: String, event: String) {
        trackers.forEach { it.logEvent(sdkName, type, event) }
    }

    override fun sendPendingEvents() {
        trackers.forEach { it.sendPendingEvents() }
    }

    override fun saveEvents() {
        trackers.forEach { it.saveEvents() }
    }

    override fun onLogout() {
        trackers.forEach { it.onLogout() }
    }

    /** What every tracker adds to the page [urlId], one after the other. */
    override fun getSpecificDataToInjectToWebView(urlId: String): String =
        trackers.joinToString("") { it.getSpecificDataToInjectToWebView(urlId) }

    /** [url] with the parameters of every tracker filled in, tracker after tracker. */
    override fun replaceUrlParameters(urlId: String, url: String): String =
        trackers.fold(url) { result, tracker -> tracker.replaceUrlParameters(urlId, result) }
}
