/*
 * Sends each request as a JSON POST to the single serverUrl and parses the reply into the caller's
 * response class with Gson. postRequest builds the request, and createPostRequestSingle then
 * suspends on OkHttp's asynchronous call until the callback resumes it. Each call records a
 * connection analytics event marked success true or false before it returns or rethrows. The
 * OkHttp client, the Gson instance and the one-thread dispatcher are created with the manager and
 * shared by all its calls.
 */
package com.bralevo.middle.frontend

import com.google.gson.Gson
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.frontend.entity.BaseRequest
import com.bralevo.middle.frontend.entity.FEResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

class HttpsFENetworkManager(
    private val serverUrl: String?,
    private val analytics: Analytics
) : FENetworkManager {

    /**
     * One client is reused for every request so OkHttp can share its connection pool.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient()
    private val gson: Gson = Gson()
    /**
     * The work before and after each network wait runs on this one thread, so setup and parsing
     * from concurrent calls happen one at a time.
     */
    private val httpContext: ExecutorCoroutineDispatcher =
        newFixedThreadPoolContext(1, "HTTP thread")

    /**
     * A null url makes the !! throw before any network work; the body is serialized by Gson and
     * sent as text/json.
     */
    private fun createPostRequest(url: String?, body: Any): Request {
        return Request.Builder()
            .url(url!!)
            .post(
                RequestBody.create(
                    MEDIA_TYPE_TEXT_JSON,
                    gson.toJson(body)
                )
            )
            .build()
    }

    private suspend fun<R : FEResponse> createPostRequestSingle(
        request: Request,
        responseClass: Class<R>
    ) = withContext(httpContext) {
        // Host and IP are resolved before the try so that both the success event and the failure
        // event can report them.
        val ip = AndroidUtils.getIpAddress(serverUrl)
        val host = AndroidUtils.getHost(serverUrl)
        try {
            val requestStr = request.url.toString() + " " + requestBodyToString(request)
            val call = okHttpClient.newCall(request)
            // The coroutine stays suspended until the callback resumes it, and the same callback
            // is registered for cancellation, so cancelling the coroutine reaches it together with
            // the call.
            val response: Response = suspendCancellableCoroutine { continuation ->
                val callback = ContinuationCallback(call, continuation)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }

            // The HTTP status is not checked here, so any response with a readable body goes on to
            // parsing and is logged as a success; a missing body throws and is logged as a
            // failure.
            val responseBody = response.body!!.string()
            analytics.sendEvent(
                Events.multiStepEvent(
                    "mixpanel_connection_event",
                    System.currentTimeMillis()
                )
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{targetIp}", ip)
                    .withPlaceholder("{targetService}", "frontend")
                    .withPlaceholder("{success}", "true")
            )

            gson.fromJson(responseBody, responseClass)
        } catch (e: Throwable) {
            analytics.sendEvent(
                Events.multiStepEvent(
                    "mixpanel_connection_event",
                    System.currentTimeMillis()
                )
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{targetIp}", ip)
                    .withPlaceholder("{targetService}", "frontend")
                    .withPlaceholder("{success}", "false")
            )
            throw e
        }
    }

    override suspend fun<R : FEResponse> postRequest(
        postData: BaseRequest,
        responseClass: Class<R>
    ): R {
        return createPostRequestSingle(
            createPostRequest(serverUrl, postData),
            responseClass
        )
    }

    /**
     * Copies the request and writes its body into an okio Buffer read as UTF-8; an IOException
     * gives the text "Empty body".
     */
    private fun requestBodyToString(request: Request): String {
        val copy: Request = request.newBuilder().build()
        val buffer = Buffer()
        return try {
            copy.body!!.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "Empty body"
        }
    }

    companion object {
        /**
         * The media type is parsed once; if parsing failed it would be null, and the body would
         * then be created without a content type.
         */
        private val MEDIA_TYPE_TEXT_JSON: MediaType? = "text/json".toMediaTypeOrNull()
        private const val TAG = "HttpsFENetworkManager"
    }

}
