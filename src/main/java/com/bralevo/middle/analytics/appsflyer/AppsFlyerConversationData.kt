package com.bralevo.middle.analytics.appsflyer

import org.json.JSONObject
import java.net.URLEncoder

/**
 * What AppsFlyer told of how the app was installed (its conversion data), kept for the
 * registration page: as JSON, as a script for the page, and in the page's address.
 */
object AppsFlyerConversationData {

    private val conversationData = LinkedHashMap<String, String>()

    @Volatile
    private var isFacebook = false

    /** All conversion data as one JSON object. */
    @JvmStatic
    val fullConversationData: String
        get() = synchronized(conversationData) { JSONObject(conversationData as Map<*, *>).toString() }

    @JvmStatic
    fun addConversationData(map: Map<String, *>) {
        synchronized(conversationData) {
            map.forEach { (key, value) -> if (value != null) conversationData[key] = value.toString() }
        }
    }

    @JvmStatic
    fun setConversationData(map: Map<String, *>) {
        isFacebook = false
        synchronized(conversationData) { conversationData.clear() }
        addConversationData(map)
    }

    @JvmStatic
    fun setFacebookConversationData(map: Map<String, *>) {
        setConversationData(map)
        isFacebook = true
    }

    /** A script handing the conversion data to the page ("appsFlyerConversionData"). */
    @JvmStatic
    fun getJsToInject(): String =
        "javascript:window.appsFlyerConversionData = $fullConversationData; window.appsFlyerIsFacebook = $isFacebook;"

    /** [url] with each "{key}" of the conversion data replaced by its URL-encoded value. */
    @JvmStatic
    fun replaceUrlParameters(url: String): String {
        var result = url
        synchronized(conversationData) {
            conversationData.forEach { (key, value) ->
                result = result.replace("{$key}", URLEncoder.encode(value, "UTF-8").replace("+", "%20"))
            }
        }
        return result
    }
}
