/*
 * Turns each tracker event into a flat JSON object and posts it without waiting, through the
 * injected OkHttp client. Setup needs nothing and tags are dropped. The only outcome kept is a
 * logged error when the call fails.
 */
package com.bralevo.middle.analytics.elasticsearch

import android.app.Application
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Posts each mapped event as a JSON document to the index at the SDK config's server URL.
 */
class ElasticSearchTracker(sdkInfo: SdkInfo, private val okHttpClient: OkHttpClient) : BaseTracker(sdkInfo) {

    override fun init(application: Application) {
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        // The server URL wins over the base URL; with neither set, the event is dropped without
        // any log.
        val url = sdkInfo.serverUrl ?: sdkInfo.baseUrl ?: return
        val document = mutableMapOf<String, Any?>("event" to event.name, "action" to event.action)
        // Each parameter is stringified and goes into the same map, so a parameter named event or
        // action replaces that entry.
        event.params.forEach { (key, value) -> document[key] = value.toString() }
        val request = Request.Builder()
            .url(url)
            .post(Gson().toJson(document).toRequestBody(JSON))
            .build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e(TAG, "Event not sent: ${event.name}", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing the response releases its connection even though the body is never read.
                response.close()
            }
        })
    }

    /** Tags are ignored by this tracker. */
    override fun sendTrackerTag(tag: TrackerTag) {}

    companion object {
        private const val TAG = "ElasticSearchTracker"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
