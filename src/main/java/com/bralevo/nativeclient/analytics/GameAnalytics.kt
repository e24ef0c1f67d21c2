/*
 * Holds one shared GameAnalytics whose tracker starts as an empty GameTracker implementation until
 * init replaces it.
 */
package com.bralevo.nativeclient.analytics

class GameAnalytics {

    companion object {
        @JvmField
        val instance: GameAnalytics = GameAnalytics()

        @JvmStatic
        fun get(): GameAnalytics {
            return instance
        }
    }

    // no-op tracker until init is called
    var tracker: GameTracker = object : GameTracker {}
        private set

    /**
     * Each call replaces the tracker that was stored before.
     */
    fun init(gameTracker: GameTracker) {

        this.tracker = gameTracker
    }
}
