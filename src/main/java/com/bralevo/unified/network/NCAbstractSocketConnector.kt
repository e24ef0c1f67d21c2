/*
 * Connects a plain or TLS socket to a host and port and turns what it carries into ResponseMessage
 * events on one event manager. connect first tears down any earlier socket and dispatcher, then
 * opens the new socket, starts an NCEventDispatcherThread that reads it through the framer, and
 * fires a connect event. disconnect stops that thread and closes the socket. Received messages,
 * read errors and the dispatcher's own error, disconnect and reconnect events all pass through
 * fireEvent, so listeners reach them through getEventManager. Subclasses supply the framer and the
 * byte-level write, and connect and disconnect hold the same instance lock.
 */
package com.bralevo.unified.network

import com.bralevo.core.client.api.ConnectEvent
import com.bralevo.core.client.api.DisconnectEvent
import com.bralevo.core.client.api.ErrorEvent
import com.bralevo.core.client.api.IConnector
import com.bralevo.core.client.api.IEventManager
import com.bralevo.core.client.socket.AbstractSocketConnector
import com.bralevo.core.client.socket.ClientTypeResolver
import com.bralevo.core.client.socket.EventManager
import com.bralevo.core.client.socket.IEventDispatcherCallback
import com.bralevo.core.client.socket.IFramer
import com.bralevo.core.messages.api.ITypeResolver
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Suppress("DEPRECATION")
abstract class NCAbstractSocketConnector(
    executor: ExecutorService,
    val hostAddress: InetAddress?,
    val port: Int,
    val sslContext: SSLContext?
) : IConnector {

    /**
     * Lets Java callers leave out sslContext. Both generated constructors use the companion's
     * single-thread executor, which every connector built this way shares.
     */
    @JvmOverloads
    constructor(
        hostAddress: InetAddress?,
        port: Int,
        sslContext: SSLContext? = null
    ) : this(defaultExecutor, hostAddress, port, sslContext)

    var socket: Socket? = null

    private val resolver: ITypeResolver = ClientTypeResolver()

    private val eventManager: IEventManager = EventManager()

    /**
     * Built once, from the executor, while the connector is constructed. The same framer is handed
     * to each dispatcher thread that a later connect creates.
     */
    protected val framer: IFramer = initializeFramer(executor)

    private var dispatcherThread: NCEventDispatcherThread? = null

    /**
     * Routes the dispatcher thread's error, disconnect and reconnect events into fireEvent, so
     * they reach the same event manager as received messages.
     */
    private val eventHandler: NCEventDispatcherThread.EventHandler =
        object : NCEventDispatcherThread.EventHandler {
            override fun onEvent(event: ResponseMessage) {
                this@NCAbstractSocketConnector.fireEvent(event)
            }
        }

    @Throws(Exception::class)
    protected abstract fun write(socket: Socket?, message: Any)

    protected abstract fun initializeFramer(executor: ExecutorService): IFramer

    override fun connect() {
        synchronized(this) {
            // Runs first so that a repeated connect stops the old dispatcher and closes the old
            // socket before socket is replaced. It fires a disconnect event when an open socket
            // gets closed.
            disconnect()
            var sockAddress = ""
            try {
                val serverAddress = InetSocketAddress(hostAddress, port)
                sockAddress = serverAddress.toString()
                if (sslContext == null) {
                    socket = Socket(serverAddress.address, port)
                } else {
                    val socketFactory = sslContext.socketFactory
                    val sslSocket = socketFactory.createSocket(
                        serverAddress.address,
                        port
                    ) as SSLSocket
                    sslSocket.useClientMode = true
                    // Setting the endpoint identification algorithm to HTTPS makes the TLS
                    // handshake check the server certificate against the host name, which an
                    // SSLSocket does not do by default.
                    sslSocket.sslParameters = sslSocket.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
                    socket = sslSocket
                }
                // Socket(address, port) and the factory's createSocket both connect already, so
                // this connect runs only if a socket comes back unconnected.
                if (!socket!!.isConnected) {
                    socket!!.connect(serverAddress)
                }
                // The dispatcher starts before CONNECT_EVENT is fired, so replies to anything a
                // connect handler writes are already being read.
                startEventDispatcherThread()
                fireEvent(CONNECT_EVENT)
                com.bralevo.unified.utils.Logger.i("Connected to ogw: $sockAddress")
            } catch (e: IOException) {
                val errorMessage = "SocketConnector: Failed to connect to $sockAddress"
                fireEvent(ErrorEvent(errorMessage, e))
                // Fired after the plain ErrorEvent so that listeners which need the failing
                // address get it in its own event type.
                fireEvent(OgwConnectionFailure(sockAddress, errorMessage, e))
                throw e // the caller's connection check fails: no login or reconnect goes on over no connection
            }
        }
    }

    private fun createEventDispatcherCallback(): IEventDispatcherCallback {
        return object : IEventDispatcherCallback {
            /**
             * Only ResponseMessage instances become events; anything else the framer yields is
             * logged and dropped.
             */
            override fun messageReceived(message: Any) {
                if (LOGGER.isDebugEnabled) {
                    LOGGER.debug("Message received <-- $message")
                }
                if (message is ResponseMessage) {
                    fireEvent(message)
                }
            }

            override fun onThrowabe(t: Throwable) {
                fireEvent(ErrorEvent("SocketConnector: Failed to deserialize received message", t))
            }
        }
    }

    @Synchronized // with connect: another thread's connect or disconnect never splits the socket from its dispatcher
    override fun disconnect() {
        // Clearing the dispatcher's run flag before the socket is closed lets it treat the
        // resulting read failure as a requested stop, so it fires no error, disconnect or
        // reconnect events of its own.
        if (dispatcherThread != null) {
            dispatcherThread!!.stopDispatching()
            dispatcherThread = null
        }
        if (socket != null && !socket!!.isClosed) {
            try {
                socket!!.close()
                // DISCONNECT_EVENT is fired only when an open socket was closed here. Repeated
                // disconnects, or a connector that never connected, fire nothing.
                fireEvent(DISCONNECT_EVENT)
            } catch (e: IOException) {
                fireEvent(ErrorEvent("SocketConnector: Failed to disconnect", e))
            }
        }
    }

    /**
     * Open so subclasses can observe or filter every event. That includes events from the
     * dispatcher thread, which calls this from its own thread rather than the connecting one.
     */
    open fun fireEvent(event: ResponseMessage) {
        if (LOGGER.isDebugEnabled) {
            LOGGER.debug("Connector $this fire event: $event")
        }
        eventManager.dispatchEvent<ResponseMessage>(event)
    }

    override fun getEventManager(): IEventManager = eventManager

    override fun getResolver(): ITypeResolver = resolver

    protected fun startEventDispatcherThread() {
        dispatcherThread =
            NCEventDispatcherThread(socket, framer, createEventDispatcherCallback(), eventHandler)
        dispatcherThread!!.start()
    }

    @Deprecated(
        """This state should not be used to define connector state. State of the connector
      should be managed by clients based on events based approach. This method going to be removed
      in later releases.

      """
    )
    @Suppress("OverridingDeprecatedMember")
    override fun getState(): IConnector.State? {
        return null
    }

    /**
     * Send failures are not thrown. They are reported as an ErrorEvent followed by an
     * OgwConnectionFailure, so callers learn of them only through handlers.
     */
    override fun <T : RequestMessage> write(message: T) {
        try {
            write(socket, message)
            if (LOGGER.isDebugEnabled) {
                LOGGER.debug("Message sent ------> $message")
            }
        } catch (e: Exception) {
            val errorMessage = "SocketConnector: Failed to send message: $message"
            fireEvent(ErrorEvent(errorMessage, e))
            fireEvent(OgwConnectionFailure("", errorMessage, e))
        }
    }

    companion object {
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger(AbstractSocketConnector::class.java)

        @JvmField
        val CONNECT_EVENT = ConnectEvent()

        @JvmField
        val DISCONNECT_EVENT = DisconnectEvent()

        /**
         * Single-thread executor used by the constructor that takes no executor.
         */
        private val defaultExecutor = Executors.newSingleThreadExecutor()
    }
}
