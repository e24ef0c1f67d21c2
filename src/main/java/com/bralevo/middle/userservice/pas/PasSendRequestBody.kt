/*
 * Sends a string body by POST to a PAS URL through OkHttp, suspends until the enqueued call
 * answers, and parses the JSON into the requested response type. Along the way it records
 * analytics for the connection and for request success or failure, tagged with host, resolved IP
 * and flow id. A non-zero errorCode in the parsed message is passed to handleErrorResponse before
 * the success events. An IOException produces connection-failure events and is rethrown. Other
 * Exception types, including coroutine cancellation, are rethrown without events.
 */
package com.bralevo.middle.userservice.pas

import android.text.TextUtils
import com.bralevo.middle.userservice.pas.messages.PassResponseMessage
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal suspend fun <T : PassResponseMessage> Pas.sendRequestBody(
    url: HttpUrl,
    content: String,
    clazz: Class<T>
): T {
    // The start time of the multi-step success and failure events.
    val time = System.currentTimeMillis()
    val flowId = url.queryParameter("flowId")
    val ip = AndroidUtils.getIpAddress(url.host)
    // Trims from the first ":0" onward, so "abc:0" gives "abc" and "a:0b:0" gives "a". A value
    // without ":0" stays whole, and a null or empty flowId gives "".
    val flowIdHashFinal = if (TextUtils.isEmpty(flowId)) "" else flowId!!.substringBefore(":0")
    try {
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", System.getProperty("http.agent")!!)
            .post(RequestBody.create(mediaType, content))
            .build()
        val call = httpClient.newCall(request)
        // Bridges the OkHttp callback to the coroutine and cancels the call on coroutine cancellation
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation(callback)
        }
        // The whole body is read into a string before the response is closed, so parsing works
        // only on that string.
        val responseString = response.body!!.string()
        response.close()
        val passResponseMessage = gson.fromJson(responseString, clazz)
        // Stored even when errorCode is non-zero. It becomes null when the URL has no flowId
        // parameter.
        this.flowId = flowId
        // A null parse result also enters this branch, because null is not equal to 0, and then
        // fails at the non-null assertion.
        if (passResponseMessage?.errorCode != 0) {
            // If handleErrorResponse returns normally, execution continues to the success events
            // and the message is returned.
            handleErrorResponse(passResponseMessage!!)
        }
        analytics.sendEvent(
            Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                .withPlaceholder("{targetHost}", url.host)
                .withPlaceholder("{targetIp}", ip)
                .withPlaceholder("{targetService}", "loginDomain")
                .withPlaceholder("{success}", "true")
        )
        withContext(Dispatchers.Main) {
            // UI Thread
            analytics.sendEvent(
                Events.multiStepEvent("pas_request_to_service_success", time)
                    .withPlaceholder("{details}", url.encodedPath)
                    .withPlaceholder("{targetHost}", url.host)
                    .withPlaceholder("{targetIp}", ip)
                    .withPlaceholder("{flowId}", flowIdHashFinal)
            )
        }
        return passResponseMessage
    } catch (exceptionD: Exception) {
        // Only I/O failures are reported here. Every other Exception falls through to the rethrow
        // unreported.
        if (exceptionD is IOException) {
            analytics.sendEvent(
                Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                    .withPlaceholder("{targetHost}", url.host)
                    .withPlaceholder("{targetIp}", ip)
                    .withPlaceholder("{targetService}", "loginDomain")
                    .withPlaceholder("{success}", "false")
            )
            withContext(Dispatchers.Main) {
                // UI Thread
                analytics.sendEvent(
                    Events.just("pas_connection_failure")
                        .withPlaceholder("{details}", exceptionD.message)
                        .withPlaceholder("{targetHost}", url.host)
                        .withPlaceholder("{targetIp}", ip)
                        .withPlaceholder("{flowId}", flowIdHashFinal)
                )
                analytics.sendEvent(Events.just("pas_connection_failure_on_all_domains"))
            }
        }
        throw exceptionD
    } catch (throwable: Throwable) {
        analytics.sendEvent(
            Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                .withPlaceholder("{targetHost}", url.host)
                .withPlaceholder("{targetIp}", ip)
                .withPlaceholder("{targetService}", "loginDomain")
                .withPlaceholder("{success}", "false")
        )
        withContext(Dispatchers.IO) {
            analytics.sendEvent(
                Events.multiStepEvent("pas_request_to_service_failed", time)
                    .withPlaceholder("{details}", throwable.message)
                    .withPlaceholder("{targetHost}", url.host)
                    .withPlaceholder("{flowId}", flowIdHashFinal)

            )
        }
        throw throwable
    }
}
