/*
 * Declares the app's analytics facade on top of SimpleAnalytics: it exposes the backing Tracker
 * and the last tagged screen, takes the launch Intent in init, and adds event, URL and WebView
 * injection calls.
 */
package com.bralevo.middle.analytics

import android.content.Intent
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.SimpleAnalytics

interface Analytics : SimpleAnalytics {
    val tracker: Tracker
    val lastTaggedScreen: AnalyticsEvent?

    fun init(initialIntent: Intent)
    fun trySendEvent(event: AnalyticsEvent)
    fun getSpecificDataToInjectToWebView(urlId: String): String
    fun replaceUrlParameters(urlId: String, url: String): String
    fun sendUrlEvent(urlId: String, url: String?)

    override fun sendPendingEvents()
    override fun saveEvents()
}
