/*
 * Builds AnalyticsEvent objects with timestamp placeholders filled in, and records the last
 * visited screen and sub page in shared mutable fields that visitScreen writes and the comparison
 * methods read.
 */
package com.bralevo.unified.commons.analytics

/*
Class containing all event creation helpers
 */
object Events {

    @JvmField
    var subPage: String? = null
    @JvmField
    var currentScreen = ""

    fun screen(screenName: String): AnalyticsEvent = AnalyticsEvent(screenName)
        .withPlaceholder("{date}", System.currentTimeMillis().toString())

    fun just(action: String): AnalyticsEvent = AnalyticsEvent(action)
        .withPlaceholder("{date}", System.currentTimeMillis().toString())

    fun gameEvent(action: String, gameName: String, gameId: String): AnalyticsEvent =
        just(action)
            .withPlaceholder("{gameName}", gameName)
            .withPlaceholder("{gameId}", gameId)

    /**
     * A null start time counts as 0, so elapsed then equals the current epoch milliseconds. Both
     * load-time placeholders get elapsed in whole seconds, cut down rather than rounded: 2500 ms
     * gives 2.
     */
    fun multiStepEvent(action: String, eventStartTime: Long?): AnalyticsEvent {
        val startTime = eventStartTime ?: 0L
        val event = just(action)
        val now = System.currentTimeMillis()
        val elapsed = now - startTime
        return event
            .withPlaceholder("{time}", startTime.toString())
            .withPlaceholder("{timeCompleted}", now.toString())
            .withPlaceholder("{timeElapsed}", elapsed.toString())
            .withPlaceholder("{app_load_time}", "${elapsed / 1000L}")
            .withPlaceholder("{game_launching_time}", "${elapsed / 1000L}")
    }


    fun visitScreen(screenName: String, subPageScreen: String?) {
        currentScreen = screenName
        subPage = subPageScreen
    }

    fun lastVisitedScreen() = currentScreen

    /**
     * Matches when the screen names are equal and the sub pages are equal, with null and empty
     * treated as the same: a (null, "") pair matches, while ("a", null) does not.
     */
    fun isLastVisitedScreen(screenName: String?, subPageScreen: String?): Boolean =
        screenName == currentScreen &&
                (subPageScreen.isNullOrEmpty() && subPage.isNullOrEmpty() || subPageScreen == subPage)
}
