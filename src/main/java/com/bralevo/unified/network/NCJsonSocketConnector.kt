package com.bralevo.unified.network

import com.bralevo.core.client.socket.IFramer
import com.bralevo.core.client.socket.json.JsonFramer
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.gateway.protocols.json.GsonMessageSerializer
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import javax.net.ssl.SSLContext

/**
 * The lobby's connection to the game gateway: JSON messages in length-prefixed frames. Message
 * listeners see the text of every frame read; the request interceptor sees every request before
 * it is sent; with a game thread executor set, events are delivered on the game's thread.
 * Events go to its NCEventManagerImpl.
 */
class NCJsonSocketConnector @JvmOverloads constructor(
    val name: String,
    hostAddress: InetAddress?,
    port: Int,
    sslContext: SSLContext? = null
) : NCAbstractSocketConnector(hostAddress, port, sslContext) {

    @Volatile
    var mGameThreadExecutor: NCNetworkManager.GameThreadExecutor? = null

    @Volatile
    var requestInterceptor: NCNetworkManager.RequestInterceptor? = null

    private val messageListeners = CopyOnWriteArrayList<NCNetworkManager.MessageListener>()

    /** The handlers of the lobby's messages and of the connection events. */
    private val ncEventManager = NCEventManagerImpl()

    override fun getEventManager(): NCEventManagerImpl = ncEventManager

    fun addMessageListener(listener: NCNetworkManager.MessageListener) {
        messageListeners.addIfAbsent(listener)
    }

    fun removeMessageListener(listener: NCNetworkManager.MessageListener) {
        messageListeners.remove(listener)
    }

    /**
     * Runs while the base class is constructed: the framer reads the listeners only when frames
     * arrive.
     */
    override fun initializeFramer(executor: ExecutorService): IFramer =
        object : JsonFramer(executor, getResolver()) {
            override fun onFrame(json: String) {
                notifyListeners(json)
            }
        }

    private fun notifyListeners(json: String) {
        messageListeners.forEach { it.onMessage(json) }
    }

    @Throws(Exception::class)
    override fun write(socket: Socket?, message: Any) {
        (message as? RequestMessage)?.let { requestInterceptor?.interceptRequest(it) }
        val json = GsonMessageSerializer.getInstance().serialize(message)
        synchronized(this) {
            JsonFramer.writeFrame(socket!!.getOutputStream(), json)
        }
    }

    override fun fireEvent(event: ResponseMessage) {
        if (LOGGER.isDebugEnabled) {
            LOGGER.debug("Connector $this fire event: $event")
        }
        val executor = mGameThreadExecutor
        if (executor == null) {
            ncEventManager.dispatchEvent(event)
        } else {
            executor.onNetworkEvent(Runnable { ncEventManager.dispatchEvent(event) })
        }
    }

    override fun toString(): String = "NCJsonSocketConnector($name, $hostAddress:$port)"
}
