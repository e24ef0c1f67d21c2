/*
 * Sends a best-effort GET to the logout URL obtained from GetUrls, running on the IO dispatcher. A
 * missing URL or a failing lookup skips the request, and request errors are logged rather than
 * thrown.
 */
package com.bralevo.middle.userservice.external

import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ExternalAuthService(private val getUrls: GetUrls) {

    /**
     * Connect and read timeouts both use TIMEOUT, 10 seconds.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()

    suspend fun logout() {
        withContext(Dispatchers.IO) {
            val url = try {
                // A null URL and a lookup error both become the empty string, which the check
                // below treats as having no logout endpoint.
                getUrls.getUrl(UrlType.LOGOUT) ?: ""
            } catch (th: Throwable) {
                Logger.error(th)
                ""
            }
            if (url.isNotEmpty()) {
                sendLogoutRequest(url)
            }
        }
    }

    private suspend fun sendLogoutRequest(url: String) {
        try {
            val request = Request.Builder().url(url).get().build()
            val call = httpClient.newCall(request)
            // Turns OkHttp's asynchronous enqueue into a suspension, with the same callback object
            // registered for the enqueue and as the cancellation handler. The response is closed
            // at once because only the round trip matters.
            suspendCancellableCoroutine<Response> { continuation ->
                val callback = ContinuationCallback(call, continuation)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }.close()
        } catch (e: Exception) {
            Logger.e("jsonrpc://User/doLogout: Failed to send External auth logout request", e)
        }
    }

    companion object {
        const val TIMEOUT = 10
    }
}
