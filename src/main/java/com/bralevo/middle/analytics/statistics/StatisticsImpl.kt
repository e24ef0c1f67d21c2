/*
 * Turns app screen and session callbacks into analytics events sent through analytics. Screen
 * opens produce an open_screen event that is checked against the last-visited state held by
 * Events. isSessionStarted and sessionScreenCount hold per-session state: onSessionStart sets it
 * up, onScreenOpened counts screens, and onSessionEnd reports and resets it. onSessionStart also
 * keeps the user names it has seen in settings, so it can report a first sign-in for each name.
 */
package com.bralevo.middle.analytics.statistics

import android.net.Uri
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.utils.Duration

class StatisticsImpl(
    private val settings: Settings,
    private val analytics: Analytics
) : Statistics {

    /**
     * Guards both onSessionStart and onSessionEnd, so repeated calls neither restart the timer nor
     * report a session twice.
     */
    private var isSessionStarted = false
    private var sessionScreenCount = 0

    /**
     * Trims a long subpage URL to its path and fragment, cut to MAX_CHARS_COUNT_IN_URL_PARAM chars,
     * falling back to the authority when that part is empty.
     *
     * @param url: URL to be trimmed
     */
    private fun trimSubpageURL(url: String): String {
        // URLs of 36 chars or fewer pass through unchanged. Example: a longer URL with a 30-char
        // path and a 9-char fragment gives 30+1+9 = 40 chars, which are cut to the first 36.
        return if(url.length > MAX_CHARS_COUNT_IN_URL_PARAM) {
            val parse = Uri.parse(url)
            val fragment = if(parse.fragment.isNullOrEmpty()) "" else "#" + parse.fragment
            ((parse.path ?: "") + fragment).take(MAX_CHARS_COUNT_IN_URL_PARAM).ifEmpty { parse.authority ?: "" }
        } else url
    }

    override fun onScreenOpened(screenName: String?, subPage: String?) {
        if (!screenName.isNullOrEmpty()
            && !Events.isLastVisitedScreen(screenName, subPage)
            && screenName != "default") {

            Events.just("open_screen")
                .withPlaceholder("{screenName}", screenName)
                .withPlaceholder("{screen_name}", screenName)
                .withPlaceholder("{previous_screen_name}", Events.currentScreen)
                .let {
                    if(subPage != null) {
                        it.withPlaceholder("{screen_subpage}", trimSubpageURL(subPage))
                    } else it
                }
                .let {
                    analytics.sendEvent(it)
                }

            Events.visitScreen(screenName, subPage)
        }

        // Counting runs even when the open_screen block above was skipped, but only between
        // onSessionStart and onSessionEnd.
        if (!isSessionStarted) return

        sessionScreenCount++
        analytics.sendEvent(
            Events.just("screen_viewed")
                .withPlaceholder("{screenName}", screenName)
        )
    }

    override fun onSessionEnd() {
        if (!isSessionStarted) return

        // Reads the timer that onSessionStart started under the same key.
        val duration = Duration.duration("session_duration")

        analytics.sendEvent(
            Events.just("session_duration")
                .withPlaceholder("{sessionDuration}", duration.toString())
        )

        analytics.sendEvent(
            Events.just("session_screen_count")
                .withPlaceholder("{sessionScreenCount}", sessionScreenCount.toString())
        )

        // Reset so the next session counts from zero.
        isSessionStarted = false
        sessionScreenCount = 0
    }

    override fun onSessionStart(userName: String?) {
        if (isSessionStarted) return

        Duration.start("session_duration")
        isSessionStarted = true
        sessionScreenCount = 0

        // toMutableSet copies the stored set so names can be added and the set saved back.
        val allUsers = settings.getCustomStringSet(SETTING_KEY_ALL_USERS)?.toMutableSet() ?: HashSet()
        // A null userName is never added to the set, so it reports on_sign_in_unique on every
        // session start.
        if (!allUsers.contains(userName)) {
            userName?.let(allUsers::add)
            analytics.sendEvent(Events.just("on_sign_in_unique"))
            settings.setCustomStringSet(SETTING_KEY_ALL_USERS, allUsers)
        }
    }

    companion object {
        const val MAX_CHARS_COUNT_IN_URL_PARAM = 36
        const val SETTING_KEY_ALL_USERS = "ALL_USERS"
    }
}
