package com.bralevo.unified.commons.analytics

/**
 * Very simple and wrapped analytics abstraction for basic real time events sending scenarios
 */
interface SimpleTracker {

    /**
     * Broadcasts an event to all Analytics instances (gems, firebase, etc) grouped by an event name
     */
    fun sendEvent(event: AnalyticsEvent)

    /**
     * Submit a screen flow - this event is generally used to submit a screen information into the Analytics
     */
    fun tagScreen(screen: AnalyticsEvent)


    /**
     * Sends a pending/deferred event into the analytics queue
     *
     * @param sdkName name of sdk (gems, etc) in case an event has to be send to multiple analytics instances
     */
    fun logEvent(sdkName: String?, type: String, event: String) {}

    /**
     * Sends any pending events that were kept for a later point of time (background return, batch events etc)
     */
    fun sendPendingEvents()

    /*
    Persists the event in memory until next restart/re-creation of the app
     */
    fun saveEvents()
}
