package com.bralevo.middle.analytics

import android.app.Application
import com.bralevo.unified.commons.analytics.SimpleTracker

/**
 * One analytics or marketing SDK as the app feeds it: events and screens, the player's data, and
 * what it adds to the pages and urls the app opens.
 */
interface Tracker : SimpleTracker {
    fun init(application: Application)

    fun updateWithTrackerData(userData: ITrackerData)

    fun onLogout()

    fun getSpecificDataToInjectToWebView(urlId: String): String

    fun replaceUrlParameters(urlId: String, url: String): String
}
