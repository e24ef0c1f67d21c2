/*
 * Manages one live socket connection to a server, plus an offline manager that shares its
 * connector. Calling init disconnects any earlier manager, builds the new live and offline
 * managers, registers the custom response types and event handlers, then connects and fetches the
 * keep-alive service. ConnectEvent and DisconnectEvent handlers keep isConnected up to date, and
 * checkNetworkConnection and forceReconnect read it to decide whether to reconnect. When the live
 * manager clears all its handlers, its listener registers the core handlers again and emits on the
 * resubscribe flow. The analytics handlers are not registered again that way.
 */
package com.bralevo.middle.network

import android.content.Context
import android.os.SystemClock

import com.bralevo.core.client.api.ConnectEvent
import com.bralevo.core.client.api.DisconnectEvent
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.keepalive.proxy.api.IKeepAliveService
import com.bralevo.gateway.api.messages.ServerPingMessage
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.ums.message.GetPlayerInfoErrorResponse
import com.bralevo.middle.ums.message.GetPlayerInfoResponse
import com.bralevo.middle.ums.message.UmsLoginByTokenResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.network.NCEventDispatcherThread
import com.bralevo.unified.network.NCJsonSocketConnector
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.network.NCNetworkManagerImpl
import com.bralevo.unified.network.OgwConnectionFailure
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.flowTimer
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class NetworkImpl(
    repository: Repository,
    languageManager: LanguageManager?,
    val context: Context,
    val analytics: Analytics
) : Network {
    /**
     * Set by the ConnectEvent and DisconnectEvent handlers and cleared by dispose;
     * checkNetworkConnection reconnects while it is false.
     */
    override var isConnected: Boolean = false
    /**
     * Null until init runs. The networkManager getter throws while it is null, and forceReconnect
     * and addCustomTypes dereference it with !!.
     */
    var networkManagerNullable: NCNetworkManager? = null
    override lateinit var offlineNetworkManager: NCNetworkManager
    /**
     * Holds the elapsedRealtime of the latest server ping, a monotonic clock that wall-clock
     * changes do not affect.
     */
    var lastPingTime: Long? = null
    /**
     * Assigned as the last step of init, so pings that arrive earlier find null and the ?. calls
     * skip pong and ping.
     */
    var keepAliveService: IKeepAliveService? = null
    /**
     * A MutableSharedFlow built with no arguments has no replay, so collectors that subscribe
     * after an emission do not see it.
     */
    private val onConnectEventFlow = MutableSharedFlow<Unit>()
    private val onReSubscribeEventFlow = MutableSharedFlow<Unit>()
    private val onReconnectFlow = MutableSharedFlow<Unit>()
    override val connectEventFlow: Flow<Unit> get() =
        onConnectEventFlow
    override val reconnectFlow: Flow<Unit> get() = onReconnectFlow
    override val reSubscribeEventFlow: Flow<Unit> get() = onReSubscribeEventFlow

    override val networkConfiguration: NetworkConfiguration =
        DefaultNetworkConfiguration(repository, languageManager, context)

    // Answers the server ping and schedules a client ping after PING_TIMEOUT
    private val serverPingMessageHandler =
        IEventHandler { message: ServerPingMessage? ->
            keepAliveService?.pong()
            lastPingTime = SystemClock.elapsedRealtime()
            // Each server ping launches a new timer, and the launched job is discarded. Nothing
            // here cancels an earlier timer, so two pings 5 s apart lead to two client pings.
            flowTimer(PING_TIMEOUT)
                .flowOn(IO)
                .onEach {
                    keepAliveService?.ping()
                }
                .onCompletion {
                }.catch {
                    // catch sits after onEach, so it also logs exceptions thrown by ping() inside
                    // the timer.
                    Logger.e(it)
                }.launchIn(uiScopeNonCancelable)
        }

    /**
     * Throws until init has assigned a manager; after dispose it still returns the disposed one.
     */
    override val networkManager: NCNetworkManager get() {
        return networkManagerNullable
            ?: throw IllegalStateException("Network manager is not initialized")
    }

    override suspend fun connect(context: Context, port: String, address: String, secured: Boolean) {
        // Uses a default of 15 seconds.
        connect(context, port, address, secured, 15)
    }

    override suspend fun connect(
        context: Context,
        port: String,
        address: String,
        secured: Boolean,
        timeoutSeconds: Int,
    ) {
        withContext(IO) {
            // Converts seconds to milliseconds, for example 15 becomes 15000 ms, before passing
            // the value to withTimeout.
            withTimeout(TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong())) {
                init(context, port, address, secured)
            }
        }
    }

    override suspend fun forceReconnect() {
        withContext(IO) {
            // Throws if init never ran. Marking the manager offline makes the check in
            // checkNetworkConnection true, so a reconnect always follows.
            val existingNetworkManager = networkManagerNullable!!
            existingNetworkManager.setOffline(true)
            checkNetworkConnection()
        }
    }

    override suspend fun checkNetworkConnection() {
        withContext(IO) {
            val existingNetworkManager = networkManagerNullable
            // Reconnects only when a manager exists and is either marked offline or not connected;
            // otherwise it does nothing. setOffline(false) clears the flag that forceReconnect
            // set.
            if (existingNetworkManager != null && (existingNetworkManager.isOffline || !isConnected)) {
                existingNetworkManager.setOffline(false)
                existingNetworkManager.disconnect()
                existingNetworkManager.connect()
            }
        }
    }

    /**
     * The order matters: the handlers are registered before connect() so the first ConnectEvent is
     * caught, and keepAliveService is fetched only after connecting.
     */
    fun init(context: Context, port: String, address: String, secured: Boolean) {
        // The live manager and the offline manager both use this connector.
        val connector = createConnector("V1", port, address, secured)
        // The previous manager is disconnected but its handlers are not cleared here.
        networkManagerNullable?.disconnect()

        networkManagerNullable = object : NCNetworkManagerImpl(context, connector) {
            override fun getServerAddress(): String {
                return address
            }

            override fun hasConnection(context: Context): Boolean {
                return AndroidUtils.hasConnection(context)
            }
        }.apply {
            // Registers only the core handlers again; this ConnectEvent handler sends no
            // analytics, unlike the one in subscribe.
            setClearHandlersListener(object : NCNetworkManager.ClearHandlersListener {
                override fun onAllHandlersCleared() {
                    registerEventHandler(serverPingMessageHandler, ServerPingMessage::class.java)
                    registerEventHandler(IEventHandler<ConnectEvent> {
                        this@NetworkImpl.isConnected = true
                    }, ConnectEvent::class.java)

                    registerEventHandler(IEventHandler<DisconnectEvent> {
                        this@NetworkImpl.isConnected = false
                    }, DisconnectEvent::class.java)

                    registerEventHandler(
                        IEventHandler<NCEventDispatcherThread.ReconnectEvent> {
                            onReconnectFlow.onNext()
                        },
                        NCEventDispatcherThread.ReconnectEvent::class.java
                    )
                    // the lobby's services subscribe again (their handlers were cleared too)
                    onReSubscribeEventFlow.onNext()
                }
            })
        }

        // The offline manager always reports an available connection
        offlineNetworkManager = object : NCNetworkManagerImpl(context, connector) {
            override fun getServerAddress(): String {
                return address
            }

            override fun hasConnection(context: Context): Boolean {
                return true
            }
        }
        // Marked offline as soon as it is built.
        offlineNetworkManager.setOffline(true)

        // Must follow the assignment above, because addCustomTypes reads the manager with !!.
        addCustomTypes()
        subscribe()
        networkManagerNullable?.connect()
        // Emits once connect() returns, not when a ConnectEvent arrives, so isConnected may still
        // be false here.
        onConnectEventFlow.onNext()
        keepAliveService = networkManagerNullable?.getServiceImplementation(IKeepAliveService::class.java)
    }

    fun addCustomTypes() {
        // This resolver belongs to the connector shared with the offline manager, so both managers
        // see the added types.
        with(networkManagerNullable!!.connector.resolver) {
            try {
                addType(UmsLoginByTokenResponse::class.java)
                addType(UMSGW_UMSLoginErrorResponse::class.java)
                addType(GetPlayerInfoResponse::class.java)
                addType(GetPlayerInfoErrorResponse::class.java)
            } catch (e: Exception) {
                // An exception stops the remaining addType calls; it is logged and not rethrown.
                Logger.e(e)
            }
        }
    }

    /**
     * The no-op listener must be set before clearAllHandlers. Otherwise the listener from init
     * would register the handlers again and emit on the resubscribe flow.
     */
    override fun dispose() {
        // Handlers stay cleared once the manager is disposed
        networkManagerNullable?.setClearHandlersListener(object : NCNetworkManager.ClearHandlersListener {
            override fun onAllHandlersCleared() {
            }
        })
        networkManagerNullable?.disconnect()
        networkManagerNullable?.clearAllHandlers()
        isConnected = false
    }

    fun createConnector(
        name: String,
        port: String,
        address: String,
        secured: Boolean,
    ): NCJsonSocketConnector {
        // A port that is not numeric throws NumberFormatException, which propagates out of init
        // and connect.
        val portNumber = port.toInt()
        var inetAddress: InetAddress? = null
        try {
            // If the host does not resolve, the error is logged and the connector is built with a
            // null address.
            inetAddress = InetAddress.getByName(address)
        } catch (e: UnknownHostException) {
            Logger.e(e)
        }

        return if (secured) {
            // The secured case uses the platform's default SSLContext for the socket.
            NCJsonSocketConnector(name, inetAddress, portNumber, SSLContext.getDefault())
        } else {
            NCJsonSocketConnector(name, inetAddress, portNumber)
        }
    }

    fun subscribe() {
        // The lambda parameter shadows the property, so the handlers below capture this particular
        // manager instead of whatever the property later holds.
        networkManagerNullable?.let { networkManagerNullable ->
            networkManagerNullable.registerEventHandler(serverPingMessageHandler, ServerPingMessage::class.java)
            networkManagerNullable.registerEventHandler(
                IEventHandler<ConnectEvent> {
                    isConnected = true
                    analytics.sendEvent(
                        Events
                            .just("ogw_connection_success")
                            .withPlaceholder("{targetHost}", networkManagerNullable.connector.hostAddress!!.hostName)
                            .withPlaceholder("{targetIp}", networkManagerNullable.connector.hostAddress!!.hostAddress)
                    )
                    // The start time is the current time, so this multi-step event records the
                    // moment of success rather than a duration.
                    analytics.sendEvent(
                        Events
                            .multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                            .withPlaceholder("{targetHost}", networkManagerNullable.connector.hostAddress?.hostName ?: "")
                            .withPlaceholder("{targetIp}", networkManagerNullable.connector.hostAddress?.hostAddress ?: "")
                            .withPlaceholder("{targetService}", "ogw")
                            .withPlaceholder("{success}", "true")
                    )
                },
                ConnectEvent::class.java
            )

            networkManagerNullable.registerEventHandler(
                IEventHandler<DisconnectEvent> {
                    isConnected = false
                },
                DisconnectEvent::class.java
            )

            networkManagerNullable.registerEventHandler(
                IEventHandler<NCEventDispatcherThread.ReconnectEvent> {
                    onReconnectFlow.onNext()
                },
                NCEventDispatcherThread.ReconnectEvent::class.java
            )

            // Both failure start times are saved when subscribe runs, and each failure event takes
            // the value that removeEventStartTime returns for its own key.
            analytics.saveEventStartTime("ogw_connection_failure", System.currentTimeMillis())
            analytics.saveEventStartTime("ogw_connection_failure_on_all_domains", System.currentTimeMillis())
            networkManagerNullable.registerEventHandler(
                IEventHandler<OgwConnectionFailure> {
                    analytics.sendEvent(
                        Events.multiStepEvent(
                            "ogw_connection_failure",
                            analytics.removeEventStartTime("ogw_connection_failure")
                        )
                            .withPlaceholder("{details}", it.cause.message)
                            .withPlaceholder("{targetHost}", it.socketAddressStr)
                            .withPlaceholder(
                                "{targetIp}",
                                if (networkManagerNullable.connector.hostAddress != null) networkManagerNullable.connector.hostAddress!!.hostAddress else ""
                            )
                    )
                    analytics.sendEvent(
                        Events
                            .multiStepEvent(
                                "ogw_connection_failure_on_all_domains",
                                analytics.removeEventStartTime("ogw_connection_failure_on_all_domains")
                            )
                    )
                    // Mirrors the success event with success set to false, so both outcomes share
                    // the mixpanel_connection_event name.
                    analytics.sendEvent(
                        Events
                            .multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                            .withPlaceholder("{targetHost}", networkManagerNullable.connector.hostAddress?.hostName ?: "")
                            .withPlaceholder("{targetIp}", networkManagerNullable.connector.hostAddress?.hostAddress ?: "")
                            .withPlaceholder("{targetService}", "ogw")
                            .withPlaceholder("{success}", "false")
                    )
                },
                OgwConnectionFailure::class.java
            )
        }
    }

    companion object {
        /**
         * 20000 ms, that is 20 seconds between a server ping and the client ping that follows it.
         */
        const val PING_TIMEOUT = 20000L
    }
}
