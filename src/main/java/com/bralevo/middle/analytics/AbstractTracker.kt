/*
 * Turns app analytics events into tracker events, tags and screen tags, driven by the mappings in
 * an SdkInfo and in its development and production configs. Public sendEvent and tagScreen run
 * each config in turn, skipping null ones. For each config, the private helpers look up the event
 * action, fill in placeholders and hand the results to the abstract send methods a subclass
 * supplies. Extension helpers convert a TrackerEvent's params into JSON, flat string maps or
 * nested Bundles for the underlying SDK.
 */
package com.bralevo.middle.analytics

import android.os.Bundle
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.utils.Logger
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

abstract class AbstractTracker(val sdkInfo: SdkInfo) : Tracker {

    /**
     * Applied only to common params, after the generic placeholder pass.
     */
    abstract fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam

    /**
     * Called only for actions that have an entry in the config's eventsMap.
     */
    abstract fun sendTrackerEvent(event: TrackerEvent)

    abstract fun sendTrackerTag(tag: TrackerTag)

    abstract fun tagTrackerScreen(screen: ScreenTag)

    /**
     * Do nothing by default
     */
    override fun updateWithTrackerData(userData: ITrackerData) {
    }

    override fun sendPendingEvents() {
    }

    override fun tagScreen(screen: AnalyticsEvent) {
        tagScreen(screen, sdkInfo)
        tagScreen(screen, sdkInfo.development)
        tagScreen(screen, sdkInfo.production)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        sendEvent(event, sdkInfo)
        sendEvent(event, sdkInfo.development)
        sendEvent(event, sdkInfo.production)
    }

    override fun saveEvents() {}

    override fun logEvent(sdkName: String?, type: String, event: String) {
        LoggerEvents.d(sdkName, type, event)
    }

    override fun onLogout() {
    }

    /**
     * Default contributes nothing to the WebView.
     */
    override fun getSpecificDataToInjectToWebView(urlId: String): String = ""

    /**
     * Default leaves the url unchanged.
     */
    override fun replaceUrlParameters(urlId: String, url: String): String = url

    private fun sendEvent(baseEvent: AnalyticsEvent, sdkInfo: SdkInfo?) {
        sdkInfo ?: return
        // Events without an eventsMap entry still produce tags and screen tags below.
        if (sdkInfo.eventsMap?.containsKey(baseEvent.action) == true) {
            val trackerEvent = createTrackerEvent(baseEvent, sdkInfo)
            sendTrackerEvent(trackerEvent)
            logEvent(sdkInfo.name, LoggerEvents.SEND_EVENT, trackerEvent.toString())
        }
        createTrackerTags(baseEvent, sdkInfo).forEach {
            sendTrackerTag(it)
            logEvent(sdkInfo.name, LoggerEvents.SEND_EVENT, it.toString())
        }
        // An event whose action is also listed in screenTags tags that screen too.
        tagScreen(baseEvent, sdkInfo)
    }

    private fun tagScreen(screen: AnalyticsEvent, sdkInfo: SdkInfo?) {
        sdkInfo ?: return
        val tagInfo = sdkInfo.screenTags?.get(screen.action)
        if (tagInfo != null) {
            val actionName = replacePlaceHolders(tagInfo, screen.placeholders)
            val tag = ScreenTag(screen.action, actionName, screen.placeholders)
            tagTrackerScreen(tag)
            logEvent(sdkInfo.name, LoggerEvents.TAG_SCREEN, tag.toString())
        }
    }

    /**
     * Substring-replaces each non-null placeholder in turn. For "{game_type}", the text built so
     * far is then looked up in gameTypes and replaced whole when found: "{game_type}" with value
     * "slots" becomes "slots", then gameTypes["slots"]. The lookup uses this tracker's sdkInfo,
     * not the config passed to the callers.
     */
    private fun replacePlaceHolders(source: String, placeholders: Map<String, String?>): String {
        var target = source
        placeholders.entries.forEach { (name, value) ->
            if (value != null) {
                target = target.replace(name, value)
            }
            if (name == "{game_type}") {
                val gameType = sdkInfo.gameTypes?.get(target)
                if (gameType != null) {
                    target = gameType
                    // Only skips to the next placeholder; the loop keeps going.
                    return@forEach
                }
            }
        }
        return target
    }

    private fun createTrackerEvent(event: AnalyticsEvent, sdkInfo: SdkInfo): TrackerEvent {
        val placeholders = event.placeholders
        val timeStampValue = placeholders["{timeStamp}"]
        var timeStamp: String

        // When timestampFormat is set, the millisecond value is formatted and written back into
        // the event's own placeholders, so later steps and later configs see the formatted string.
        // A value that fails to parse as a Long is logged and left as it is.
        if(timeStampValue != null){
            try{
                sdkInfo.timestampFormat?.let {
                    timeStamp =  SimpleDateFormat(it).format(
                            Date(timeStampValue.toLong())
                    )
                    placeholders.put("{timeStamp}", timeStamp)
                }
            }catch (e:Exception){
                Logger.e(e)
            }
        }

        // Falls back to the raw action when the config has no name mapping for it.
        val eventName = sdkInfo.eventsMap?.get(event.action)?.let {
            replacePlaceHolders(it, event.placeholders)
        } ?: event.action
        val eventParams = sdkInfo.params?.get(event.action)?.mapValues {
            replacePlaceHolders(it.value, event.placeholders)
        }?.filter {
            // drop values that resolved to an empty string
            val paramValue = (it.value as? ParamValue)?.value
            paramValue == null || paramValue.isNotEmpty()
        } ?: emptyMap()

        val commonParams = sdkInfo.commonParams?.mapValues {
            replacePlaceHolders(it.value, event.placeholders)
        }?.mapValues {
            // Nested ParamMap values are never dropped by the filter; only ParamValue entries with
            // an empty string are.
            replaceTrackerSpecificPlaceholders(it.value)
        }?.filter {
            val paramValue = (it.value as? ParamValue)?.value
            paramValue == null || paramValue.isNotEmpty()
        } ?: emptyMap()
        // Later maps win on duplicate keys, so event fields override event params, which override
        // common params.
        val params = commonParams + eventParams + event.fields.mapValues { ParamValue(it.value) }

        return TrackerEvent(event.action, eventName, params)
    }

    /**
     * Substitutes only when the whole value is a placeholder key. For example, "{user_id}" is
     * replaced, while "id_{user_id}" is kept as is. A brace-wrapped value with no matching key
     * becomes a default ParamValue().
     */
    private fun replacePlaceHolders(eventParam: EventParam, placeholders: Map<String, String?>): EventParam {
        return when (eventParam) {
            is ParamValue -> {
                when {
                    placeholders.contains(eventParam.value) ->
                        ParamValue(replacePlaceHolders(eventParam.value, placeholders))
                    isPlaceholder(eventParam.value) -> ParamValue()
                    else -> ParamValue(eventParam.value)
                }
            }
            is ParamMap -> ParamMap(eventParam.params.mapValues { replacePlaceHolders(it.value, placeholders) })
        }
    }

    private fun createTrackerTags(event: AnalyticsEvent, sdkInfo: SdkInfo): List<TrackerTag> {
        val tagInfo = sdkInfo.tags?.get(event.action)
        return tagInfo?.map {
            var value = it.value
            var name = it.name
            // Unlike params, tag names and values get substring replacement and no game type
            // lookup.
            event.placeholders.forEach { (key, v) ->
                if (v != null) {
                    value = value.replace(key, v)
                    name = name.replace(key, v)
                }
            }
            TrackerTag(name, value, it.type)
        } ?: emptyList()
    }

    /**
     * Any text that starts with "{" and ends with "}" counts, including "{}".
     */
    private fun isPlaceholder(value: String) = value.startsWith("{") && value.endsWith("}")

    fun TrackerEvent.paramsJSON() = JSONObject(paramsJsonMap())

    fun TrackerEvent.paramsJsonMap(): Map<String, Any?> = params.mapValues { it.value.toJSON() }

    /**
     * Keeps only top-level ParamValue entries; nested ParamMap params are dropped.
     */
    fun TrackerEvent.paramsSimpleMap(): Map<String, String> {
        return params.mapNotNull {
            val paramValue = it.value as? ParamValue
            val param = if (paramValue != null) {
                it.key to paramValue.value
            } else null
            param
        }.toMap()
    }

    private fun EventParam.toJSON(): Any {
        return when (this) {
            is ParamValue -> value
            is ParamMap -> params.mapValues { it.value.toJSON() }
        }
    }

    fun TrackerEvent.toBundle(): Bundle {
        // Recurses so that each ParamMap becomes a nested Bundle under its key.
        fun toBundle(map: Map<String, EventParam>): Bundle = Bundle().apply {
            map.forEach {
                val eventParam = it.value
                when {
                    eventParam is ParamValue -> putString(it.key, eventParam.value)
                    eventParam is ParamMap -> putBundle(it.key, toBundle(eventParam.params))
                }
            }
        }
        return toBundle(params)
    }
}
