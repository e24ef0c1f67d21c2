/*
 * Holds an SDK configuration that Gson deserializes, with each property mapped to its JSON field
 * name through SerializedName. The development and production entries are themselves SdkInfo. One
 * parsed object can therefore carry shared values plus a separate configuration for each build
 * type. Callers choose the active set with getSdkInfoForBuildType, which reads the app's
 * debuggable flag. On whichever object is active, key returns the Android-specific key before the
 * shared one.
 */
package com.bralevo.middle.model.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.annotations.SerializedName

class SdkInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("retry_attempts_count") val retryAttemptsCount: Int = 0,
    @SerializedName("events_bulk_count") val eventsBulkCount: Int = 0,
    @SerializedName("common_params") val commonParams: Map<String, EventParam>?,
    @SerializedName("apiKey") val apiKey: String?,
    @SerializedName("token") val token: String = "",
    @SerializedName("base_url") var baseUrl: String?,
    @SerializedName("server_url") var serverUrl: String?,
    @SerializedName("playstore_key") val playstoreKey: String?,
    @SerializedName("key") val commonKey: String?,
    @SerializedName("key_android") val keyAndroid: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("secret") val secret: String?,
    @SerializedName("tagsEnabled") val tagsEnabled: Boolean = false,
    @SerializedName("host") val host: String? = null,
    @SerializedName("brandName") val brandName: String?,
    @SerializedName("port") val port: Int = 0,
    @SerializedName("ssl") val ssl: Boolean = false,
    @SerializedName("decodeBase64") val decodeBase64: Boolean = false,
    @SerializedName("gcm_sender_id") val gcmSenderId: String?,
    @SerializedName("push_data_keys") val pushDataKeys: Map<String, String>?,
    @SerializedName("development") val development: SdkInfo?,
    @SerializedName("production") val production: SdkInfo?,
    @SerializedName("events") val eventsMap: Map<String, String>?,
    @SerializedName("tags") val tags: Map<String, List<TagInfo>>?,
    @SerializedName("params") val params: Map<String, Map<String, EventParam>>?,
    @SerializedName("game_types") val gameTypes: Map<String, String>?,
    @SerializedName("screen_tags") val screenTags: Map<String, String>?,
    @SerializedName("one_link") val oneLink: String?,
    @SerializedName("events_count_to_be_sent") val eventsThreshold: Int,
    @SerializedName("requires_push_permission") val requiresPushPermission: Boolean = false,
    @SerializedName("connection_event_enabled") val connectionEventEnabled: Boolean = false,
    @SerializedName("connection_event_throttling_percent") val connectionEventThrottlingPercent: Int = 0,
    @SerializedName("tracked_target_services") val trackedTargetServices: List<String> = emptyList(),
    @SerializedName("timestamp_format") val timestampFormat: String = ""
) {

    // Uses keyAndroid and falls back to commonKey only when keyAndroid is null, so an empty
    // keyAndroid still takes precedence.
    val key: String?
        get() = keyAndroid ?: commonKey

    // Debuggable builds use the development config, others the production one
    fun getSdkInfoForBuildType(context: Context): SdkInfo {
        val appInfo = context.applicationInfo
        // The bitwise and isolates FLAG_DEBUGGABLE, and any nonzero result means a debuggable
        // build; for example, a debuggable app whose JSON has no development entry gets this
        // object back.
        if (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // Falls back to this when the matching nested config is absent, so the result is never
            // null. The nested object is returned as it is, without merging in values from this
            // outer one.
            return development ?: this
        }
        return production ?: this
    }
}
