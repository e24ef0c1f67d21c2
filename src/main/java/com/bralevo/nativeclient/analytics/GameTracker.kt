package com.bralevo.nativeclient.analytics

import com.bralevo.unified.commons.analytics.AnalyticsEvent

/**
 * What a game sends to the lobby's analytics (through [GameAnalytics.tracker]); the default sends
 * nothing, for games that run before the lobby gives them a tracker.
 */
interface GameTracker {
    fun sendEvent(event: AnalyticsEvent) {}
}
