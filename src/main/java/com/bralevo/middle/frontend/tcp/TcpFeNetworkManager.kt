/*
 * Sends requests to a frontend server over one shared TCP channel and suspends until a reply of
 * the requested class arrives. postRequest resolves the server IP and calls connect, which opens
 * the channel while holding the manager's lock and resumes once the handler reports the socket
 * connected. It then writes the request as JSON on a dedicated thread and waits up to ten seconds
 * for the handler to deliver a matching response. tcpChannel and tcpMessageHandler are shared by
 * all calls, and a disconnect clears tcpChannel so the next request reconnects.
 */
package com.bralevo.middle.frontend.tcp

import com.google.gson.Gson
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.frontend.FENetworkManager
import com.bralevo.middle.frontend.entity.BaseRequest
import com.bralevo.middle.frontend.entity.FEResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class TcpFeNetworkManager(private val serverUrl: String?, port: String, private val analytics: Analytics) : FENetworkManager {

    /**
     * A pool of one thread, so every write and response wait in postRequest runs on the same
     * thread.
     */
    private val tcpThread = newFixedThreadPoolContext(1, "TCP thread")

    private var tcpChannel: TcpChannel? = null
    private var tcpMessageHandler: TcpMessageHandler? = null
    private val gson: Gson = Gson()
    /**
     * Parsed once at construction, so a non-numeric port string throws NumberFormatException here.
     */
    private val port: Int = port.toInt()

    /**
     * Resumes normally when the socket reports connected, or with ConnectException if building the
     * channel throws.
     */
    private suspend fun connect(ip: String) = withContext(Dispatchers.Unconfined) {
        suspendCoroutine<Unit> { continuation ->
            val host = AndroidUtils.getHost(serverUrl)
            synchronized(this@TcpFeNetworkManager) {
                // a call that waited here while another one opened the channel uses that channel
                if (tcpChannel != null) {
                    continuation.complete()
                    return@suspendCoroutine
                }
                if (!connected()) {
                    tcpMessageHandler = object : TcpMessageHandler() {

                        override fun onSocketConnected() {
                            analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                                    .withPlaceholder("{targetHost}", host)
                                    .withPlaceholder("{targetIp}", ip)
                                    .withPlaceholder("{targetService}", "frontend")
                                    .withPlaceholder("{success}", "true"))
                            // the channel's thread can get here before its constructor returns; this waits until tcpChannel is set
                            synchronized(this@TcpFeNetworkManager) {
                                continuation.complete()
                            }
                        }

                        override fun onSocketDisconnected() {
                            // Marking the channel as not running before dropping it keeps
                            // connected() false, so the next connect builds a fresh channel.
                            if (tcpChannel!!.isRunning) {
                                tcpChannel!!.isRunning = false
                            }
                            tcpChannel = null
                        }
                    }
                }

                try {
                    // The lock is held while this constructor runs, so the synchronized block in
                    // onSocketConnected can resume the caller only after this assignment finishes.
                    tcpChannel = TcpChannel(serverUrl, port, true, tcpMessageHandler!!)
                } catch (e: Exception) {
                    analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                            .withPlaceholder("{targetHost}", host)
                            .withPlaceholder("{targetIp}", ip)
                            .withPlaceholder("{targetService}", "frontend")
                            .withPlaceholder("{success}", "false"))
                    // The caller sees only a plain ConnectException; the exception thrown by the
                    // constructor is not attached.
                    continuation.onError(ConnectException())
                }
            }

        }
    }

    private fun connected(): Boolean = tcpChannel?.isRunning ?: false

    override suspend fun <R : FEResponse> postRequest(postData: BaseRequest, responseClass: Class<R>): R {
        val ip = AndroidUtils.getIpAddress(serverUrl)
        // A server URL with no resolvable IP fails before any connection attempt.
        connect(ip ?: throw ConnectException())
        return withContext(tcpThread) {
            // 10 seconds becomes 10000 ms; on expiry the waiting coroutine is cancelled, which
            // unregisters its listener.
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                request(responseClass, postData)
            }
        }
    }

    private suspend fun <R : FEResponse> request(responseClass: Class<R>, request: BaseRequest): R =  suspendCancellableCoroutine<R> { continuation ->
        var listenerRegistration: TcpMessageHandler.ListenerRegistration? = null
        // The listener is registered before the write so that a reply arriving quickly still finds
        // it.
        listenerRegistration = tcpMessageHandler!!.registerListener(responseClass,  object : TcpMessageHandler.ResponseListener<R> {
            override fun onResponse(response: R) {
                // Unregistering first keeps later responses of the same class away from this
                // finished call.
                listenerRegistration?.unregister()
                continuation.onSuccess(response)
            }
        })
        continuation.invokeOnCancellation { listenerRegistration?.unregister() }

        // If the channel was cleared by a disconnect, nothing is written and the call waits until
        // the timeout.
        tcpChannel?.write(gson.toJson(request))
    }
}
