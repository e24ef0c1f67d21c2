/*
 * Posts batches of tracker events to a Retrofit BralevoTrackerApi built on sdkInfo.baseUrl, and
 * keeps a generated guest user id in SharedPreferences. sendEvents turns each event's literal
 * parameters into a JSON object and posts the whole array. The request is resent on failure or on
 * a 5xx response, up to sdkInfo.retryAttemptsCount attempts. Requests are enqueued, so sendEvents
 * returns before any response arrives.
 */
package com.bralevo.middle.analytics.pt

import android.content.SharedPreferences
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger
import cz.msebera.android.httpclient.util.TextUtils
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class BralevoTrackerDataSource(
    private val sdkInfo: SdkInfo,
    private val httpClient: OkHttpClient,
    private val sharedPreferences: SharedPreferences
) {

    companion object {
        const val TAG_LOGGER: String = "BralevoTrackerDataSource"
    }

    /**
     * This is null when sdkInfo.baseUrl is null or blank, and sendEvents then sends nothing.
     */
    private val bralevoTrackerApi = createBralevoTrackerApi()
    private val retryCount = sdkInfo.retryAttemptsCount
    private val KEY_GUEST_USER_ID = "BralevoTrackerDataSource.Guest_user_id"

    /**
     * Builds a client from the injected one with OkHttp's newBuilder, which keeps its settings,
     * and adds a logging interceptor set to NONE.
     */
    private fun createHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        return httpClient.newBuilder().addInterceptor(logging).build()
    }

    private fun createBralevoTrackerApi(): BralevoTrackerApi? {
        val baseUrl = sdkInfo.baseUrl
        if (baseUrl.isNullOrBlank()) {
            Logger.isLoggableLevel(6)
            return null
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient())
            .build()

        return retrofit.create(BralevoTrackerApi::class.java)
    }

    /**
     * Returns the stored id. If none is stored, or the stored value is empty, it saves a new
     * random UUID, so later calls return that same id.
     */
    fun getGuestUserId() : String {
        val userId = sharedPreferences.getString(KEY_GUEST_USER_ID, "") ?: ""

        if (TextUtils.isEmpty(userId)) {
            val userId = UUID.randomUUID().toString()
            sharedPreferences.edit()
                .putString(KEY_GUEST_USER_ID, userId)
                .apply()
            return userId
        }

        return userId
    }

    // Retries the request while the server answers with a 5xx code or the request fails
    private fun performRequest(
        call: Call<ResponseBody?>,
        attempt: Int,
        maxAttempts: Int
    ) {
        // attempt starts at 1. With maxAttempts 3 the request is made at most three times, and
        // with maxAttempts 0 it is never made.
        if (attempt > maxAttempts) return
        // Each try enqueues a clone because a Retrofit Call can only be executed once.
        call.clone().enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                performRequest(call, attempt + 1, maxAttempts)
            }
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Any code outside 500 to 599, including 4xx, ends the retries.
                if (response.raw().code in 500..599) {
                    performRequest(call, attempt + 1, maxAttempts)
                }
            }
        })
    }

    fun sendEvents(events: List<TrackerEvent>) {
        val body = toJsonArray(events).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = bralevoTrackerApi?.trackEvents(body)
        call?.let {
            performRequest(it, 1, retryCount)
        }
    }

    private fun toJsonArray(events: List<TrackerEvent>): JSONArray {
        val array = JSONArray()
        events.forEach { event ->
            val eventObj = JSONObject().apply {
                event.params.forEach { (key, value) ->
                    if (value is ParamMap) {

                    } else if (value is ParamValue) {
                        // Values wrapped in braces are treated as unresolved placeholders and left
                        // out. ParamMap values are also left out, so only plain values reach the
                        // JSON.
                        if (value.value.startsWith("{") && value.value.endsWith("}") ) {
                            //NOP
                        } else {
                            put(key, value.value)
                        }
                    }
                }
            }
            array.put(eventObj)
        }

        return array
    }

}
