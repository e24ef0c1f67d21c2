package com.bralevo.unified.commons.analytics

/**
 * High level Analytics wrapper that expects custom logic for a more complex and centralized analytics usage
 */
interface SimpleAnalytics : SimpleTracker {

    /**
     * Saves the start time for an event (this value can later be used to create some duration for that event)
     */
    fun saveEventStartTime(eventName: String, time: Long)

    /**
     * Removes the start time for an event (once an event flow is completed)
     */
    fun removeEventStartTime(eventName: String): Long?

    /**
     * Sends a pending/deferred event into the analytics queue
     *
     * @param sdkName name of sdk (gems, etc) in case an event has to be send to multiple analytics instances
     */
    override fun logEvent(sdkName: String?, type: String, event: String) {
        // Forwards to the SimpleTracker default, whose body is empty, so this does nothing unless
        // an implementation overrides it.
        super.logEvent(sdkName, type, event)
    }
}
