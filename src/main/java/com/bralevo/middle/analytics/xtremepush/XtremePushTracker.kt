/*
 * Forwards analytics events and tags to the XtremePush SDK through the static
 * PushConnector.mPushConnector. sendEvent drops any event whose action is not a key of
 * sdkInfo.eventsMap. On sign-in or sign-up it sets the external customer id, then passes the event
 * on to the AbstractTracker implementation. Every SDK call goes through a safe call, so nothing is
 * sent while the connector is null.
 */
package com.bralevo.middle.analytics.xtremepush

import android.app.Application
import com.bralevo.middle.analytics.AbstractTracker
import com.bralevo.middle.analytics.ScreenTag
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import ie.imobile.extremepush.PushConnector

class XtremePushTracker(sdkInfo: SdkInfo) : AbstractTracker(sdkInfo) {

    companion object {
        const val TAG = "XtremePush"
    }

    /**
     * Events keep their params as given, since this tracker has no placeholders of its own.
     */
    override fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam {
        return event
    }

    /**
     * init does no SDK work, so sending depends on PushConnector.mPushConnector having been
     * created.
     */
    override fun init(application: Application) {
        // Nothing to set up here
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        // An event with no params is sent by name alone. Otherwise its simple param map is sent as
        // key-value pairs.
        if (event.params.isEmpty())
            hitEvent(event.name)
        else
            hitEventValueMap(event.name, event.paramsSimpleMap() as HashMap<String, String>)
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        // An empty tag value sends the tag name alone.
        if (tag.value.isEmpty())
            hitTag(tag.name)
        else
            hitTagValue(tag.name, tag.value)

    }

    override fun tagTrackerScreen(screen: ScreenTag) {
        hitTag(screen.name)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        // A null eventsMap counts as not wanted, so every event is then dropped.
        val isTagWanted = sdkInfo.eventsMap?.keys?.contains(event.action) ?: false
        if (!isTagWanted) return

        if (event.action in setOf("on_sign_in", "on_sign_up")) {
            // Without a {username} placeholder, the customer id is left as it was.
            event.placeholders["{username}"]
                ?.let {
                    setCustomerId(it, sdkInfo)
                }
        }

        super.sendEvent(event)
    }

    override fun onLogout() {
        // Clears the external id that setCustomerId set.
        PushConnector.mPushConnector?.setExternalId("")
    }

    private val hitTag: (tag: String) -> Unit = {
        PushConnector.mPushConnector?.hitTag(it)
    }

    private val hitTagValue: (tagName: String, tagValue: String) -> Unit = { tagName: String, tagValue: String ->
        PushConnector.mPushConnector?.hitTag(tagName, tagValue)
    }

    private val hitEvent: (event: String) -> Unit = {
        PushConnector.mPushConnector?.hitEvent(it)
    }

    private val hitEventValue: (event: String, value: String) -> Unit = { event: String, value: String ->
        PushConnector.mPushConnector?.hitEvent(event, value)
    }

    private val hitEventValueMap: (event: String, params: HashMap<String, String>) -> Unit =
        { event, params ->
            PushConnector.mPushConnector?.hitEvent(event, params)
        }


    /**
     * Adds the brand name and a dash in front when a brand name is present, so brand "b1" and
     * username "u" give "b1-u". With no brand name, the id is just the username.
     */
    private fun setCustomerId(username: String, sdkInfo: SdkInfo) {
        (sdkInfo.brandName?.plus("-") ?: "").let { brandNamePref ->
            val customerId = "$brandNamePref$username"
            PushConnector.mPushConnector?.setExternalId(customerId)
        }
    }

}
