/*
 * Runs one background thread per connection that pulls framed messages from the socket and hands
 * them to the callback until it is stopped. start sets the run flag before the thread begins and
 * stopDispatching clears it. An exception while the flag is still set is turned into events for
 * the event handler.
 */
package com.bralevo.unified.network

import android.os.SystemClock
import com.bralevo.core.client.api.DisconnectEvent
import com.bralevo.core.client.api.ErrorEvent
import com.bralevo.core.client.socket.IEventDispatcherCallback
import com.bralevo.core.client.socket.IFramer
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.unified.utils.Logger
import java.net.Socket

class NCEventDispatcherThread(
    @JvmField val socket: Socket?,
    private val framer: IFramer,
    private val callback: IEventDispatcherCallback,
    val eventHandler: EventHandler?
) : Thread(NAME) {

    @Volatile
    private var isRunning = false

    /**
     * Synchronized, and sets the flag before super.start, so run never sees false on its first
     * check.
     */
    @Synchronized
    override fun start() {
        isRunning = true
        super.start()
    }

    override fun run() {
        try {
            Logger.d("Event dispatcher thread [$name] started")
            while (isRunning) {
                // When frame returns false, the loop sleeps FRAMER_TIMEOUT (10 ms) before polling
                // the stream again instead of spinning.
                if (!framer.frame(socket!!.getInputStream(), callback)) {
                    SystemClock.sleep(FRAMER_TIMEOUT.toLong())
                }
            }
            Logger.d("Event dispatcher thread [$name] is stopped")
        } catch (e: Exception) {
            // Any exception, including one from a null socket, ends the thread. Unless the thread
            // was stopped (disconnect closed its socket), the socket is closed and the handler then
            // receives error, disconnect and reconnect events in that order.
            if (isRunning) runCatching { socket?.close() }
            if (isRunning) eventHandler?.let {
                it.onEvent(ErrorEvent("SocketConnector: Event dispatcher thread exception", e))
                it.onEvent(DisconnectEvent())
                it.onEvent(ReconnectEvent())
            }
            isRunning = false
            Logger.d("Event dispatcher thread [$name] is stopped by exception")
        }
    }

    /**
     * Only clears the volatile flag and does not wait. The thread exits once the current frame
     * call returns or throws.
     */
    fun stopDispatching() {
        isRunning = false
    }

    interface EventHandler {
        fun onEvent(event: ResponseMessage)
    }

    /**
     * Fired only from run's exception path, right after DisconnectEvent.
     */
    internal class ReconnectEvent : ResponseMessage(10546) {
        override fun toString() = "ReconnectEvent"
    }

    companion object {
        private const val LOG_TAG = "NCEventDispatcherThread"
        private const val NAME = "OGP::ClientAPI::EventDispatcherThread"
        private const val FRAMER_TIMEOUT: Int = 10
    }
}
