/*
 * Turns the socket connector's event callbacks into suspending request/response calls and into
 * flows, on top of a dynamic-proxy network manager. apiCall registers one-shot handlers for the
 * expected response, an error response and optionally the generic ErrorEvent. It then runs the
 * caller's network call and resumes with whichever handler fires first, removing all of them,
 * within a 10-second timeout. Classes registered through registerEventHandler are tracked in a map
 * so clearAllHandlers can clear each one and then notify a listener. Before delegating, connect
 * fills in the connector's host address by reflection, using the server address and connectivity
 * check that subclasses provide.
 */
package com.bralevo.unified.network

import android.annotation.SuppressLint
import android.content.Context
import com.bralevo.core.client.api.ErrorEvent
import com.bralevo.core.client.api.IConnector
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.api.IService
import com.bralevo.core.client.api.IServiceFactory
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager
import com.bralevo.core.client.services.proxy.DynamicProxyServiceFactory
import com.bralevo.core.client.services.proxy.ServicesProxy
import com.bralevo.core.messages.api.IMessage
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.gateway.api.messages.ServerPongMessage
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class NCNetworkManagerImpl(private val context: Context, override val connector: NCJsonSocketConnector) : DynamicProxyNetworkManager(connector), NCNetworkManager {
    /**
     * Keys are the message classes registered through registerEventHandler(handler, class), and
     * values are the shared marker. clearAllHandlers walks only these keys, so classes registered
     * another way are not cleared by it.
     */
    private val handlers = ConcurrentHashMap<Class<*>, Any>()

    companion object {
        // Matched as a prefix in the generic error handler; a matching ErrorEvent triggers
        // reconnect instead of failing the pending call.
        private const val FAILED_TO_SEND_ERROR_MESSAGE = "SocketConnector: Failed to send message"
        // Prefixes tested by isErrorMessageToSkip; a matching ErrorEvent also reconnects and
        // leaves the call waiting.
        val ERROR_MESSAGE_TO_SKIP = arrayOf("SocketConnector: Failed to deserialize received message")

        @Suppress("SameParameterValue")
        @SuppressLint("SoonBlockedPrivateApi")
        private fun changePrivateFinalField(obj: Any?, clazz: Class<*>, name: String, newValue: Any?) {
            try {
                clazz.getDeclaredField(name).apply {
                    isAccessible = true
                    set(obj, newValue)
                }
            } catch (e: Exception) {
                Logger.e<NCNetworkManagerImpl>(clazz.simpleName, e)
            }
        }

        @Suppress("RedundantIf")
        private fun findRootCause(t: Throwable): Throwable = t.cause?.let { findRootCause(it) } ?: t

        private val value = Any() // marker value for classes already added to the resolver
    }



    /**
     * Notified at the end of clearAllHandlers; null until setClearHandlersListener is called.
     */
    private var clearHandlersListener: NCNetworkManager.ClearHandlersListener? = null

    override fun addMessageListener(listener: NCNetworkManager.MessageListener) = connector.addMessageListener(listener)

    /**
     * Every overload ends in the NetworkCall version with handleGenericError; these shorter forms
     * pass false, and the lambda form wraps the lambda in a NetworkCall.
     */
    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(responseClass: Class<R>?, errorResponseClass: Class<ErrorResponse>?, networkCall: NCNetworkManager.NetworkCall): R? =
            apiCall(
                responseClass = responseClass,
                errorResponseClass = errorResponseClass,
                networkCall = networkCall,
                handleGenericError = false
            )

    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(responseClass: Class<R>?, errorResponseClass: Class<ErrorResponse>?, networkCall: (NCNetworkManager) -> Unit): R? =
            apiCall(
                responseClass = responseClass,
                errorResponseClass = errorResponseClass,
                networkCall = networkCall,
                handleGenericError = false
            )

    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(responseClass: Class<R>?, errorResponseClass: Class<ErrorResponse>?, networkCall: (NCNetworkManager) -> Unit, handleGenericError: Boolean): R? =
            apiCall(
                responseClass = responseClass,
                errorResponseClass = errorResponseClass,
                networkCall = object : NCNetworkManager.NetworkCall {
                    override fun doNetworkCall(networkManager: NCNetworkManager) = networkCall(networkManager)
                },
                handleGenericError = handleGenericError
            )

    /**
     * If no response class and no error class are given and handleGenericError is false, nothing
     * can resume the continuation, so the call ends only through the 10-second timeout.
     */
    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(responseClass: Class<R>?, errorResponseClass: Class<ErrorResponse>?, networkCall: NCNetworkManager.NetworkCall, handleGenericError: Boolean): R? =
        try {
            // On timeout, withTimeout cancels the suspended block, which runs invokeOnCancellation
            // and unregisters the handlers before the exception reaches the catch below.
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                suspendCancellableCoroutine { continuation ->
                    var responseHandler: IEventHandler<R>? = null
                    var errorResponseHandler: IEventHandler<ErrorResponse>? = null
                    var genericErrorHandler: IEventHandler<ErrorEvent>? = null

                    // Unregisters every handler of this call; return@let skips one that was not
                    // created.
                    fun removeHandlers() {
                        // The handler variables are assigned after this function is declared and
                        // stay null when their class was not given; the return@let skips those.
                        responseClass?.let { removeHandler(responseHandler ?: return@let, it) }
                        errorResponseClass?.let { removeHandler(errorResponseHandler ?: return@let, it) }
                        genericErrorHandler?.let { removeHandler(it, ErrorEvent::class.java) }
                    }

                    responseClass?.let { clazz ->
                        object : IEventHandler<R> {
                            override fun onEvent(response: R) {
                                // The empty onCancellation lambda means a response that arrives
                                // after cancellation is simply dropped.
                                continuation.resume(response) {}
                                removeHandlers()
                            }
                        }.let {
                            responseHandler = it
                            registerEventHandler(it, clazz)
                        }
                    }

                    errorResponseClass?.let { clazz ->
                        object : IEventHandler<ErrorResponse> {
                            override fun onEvent(errorResponse: ErrorResponse) {
                                // The failure carries only errorResponse.toString() as its
                                // message.
                                if (!continuation.isCancelled) continuation.resumeWithException(Exception(errorResponse.toString()))
                                removeHandlers()
                            }
                        }.let {
                            errorResponseHandler = it
                            registerEventHandler(it, clazz)
                        }
                    }
                    // Without this flag, socket-level ErrorEvents do not end the call; it waits
                    // for a response or for the timeout.
                    if (handleGenericError) {
                        object : IEventHandler<ErrorEvent> {
                            override fun onEvent(errorEvent: ErrorEvent) {
                                // sending failed: reconnect instead of failing the call
                                if (errorEvent.message?.startsWith(FAILED_TO_SEND_ERROR_MESSAGE) == true) {
                                        reconnect()
                                        return
                                }

                                // Both reconnect branches return before removeHandlers, so every
                                // handler stays registered and the call keeps waiting after the
                                // reconnect.
                                if (errorEvent.message?.let { isErrorMessageToSkip(it) } == true) {
                                    reconnect()
                                    return
                                }

                                if (!continuation.isCancelled) {
                                    if (errorEvent.cause != null) {
                                        // Only the deepest cause's message is kept: an ErrorEvent
                                        // caused by an IOException that wraps a SocketException
                                        // "reset" fails the call with Exception("reset").
                                        continuation.resumeWithException(Exception(findRootCause(errorEvent.cause).message))
                                    } else {
                                        continuation.resumeWithException(Exception(errorEvent.message))
                                    }
                                }
                                removeHandlers()
                            }
                        }.let {
                            genericErrorHandler = it
                            registerEventHandler(it, ErrorEvent::class.java)
                        }
                    }

                    // Covers both the timeout and cancellation by the caller, so no handler
                    // outlives the call.
                    continuation.invokeOnCancellation { removeHandlers() }

                    // Runs after every handler is registered, so a reply that arrives quickly is
                    // not missed.
                    networkCall.doNetworkCall(this@NCNetworkManagerImpl)
                }

            }
        } catch (e: Throwable) {
            Logger.w<NCNetworkManagerImpl>(e)
            throw e
        }

    override fun clearAllHandlers() {
        // clearMessageHandlers removes keys while this loop runs; ConcurrentHashMap iteration is
        // weakly consistent, so this does not throw.
        handlers.keys.forEach {
            @Suppress("UNCHECKED_CAST")
            clearMessageHandlers(it as Class<IMessage>)
        }
        handlers.clear()
        clearHandlersListener?.onAllHandlersCleared()
    }

    override fun <T : IMessage?> clearMessageHandlers(responseClass: Class<T>) {
            super.clearMessageHandlers(responseClass)
            handlers.remove(responseClass)
    }

    override fun connect() {
        // The lookup runs only while the address is still null and a connection exists. A failed
        // lookup stores null, so the next connect tries again.
        if (connector.hostAddress == null && hasConnection(context)) {
            val address = try {
                InetAddress.getByName(getServerAddress())
            } catch (e: UnknownHostException) {
                Logger.w<NCNetworkManagerImpl>(e)
                null
            }
            // The field is declared on NCAbstractSocketConnector, so that class is searched rather
            // than the connector's runtime class.
            changePrivateFinalField(connector, NCAbstractSocketConnector::class.java, "hostAddress", address)
        }
        super.connect()
    }

    override fun createServiceFactory(connector: IConnector): IServiceFactory {
        return object : DynamicProxyServiceFactory(connector) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : IService?> getServiceImplementation(clazz: Class<T>): T {
                // Each service interface gets a java.lang.reflect.Proxy backed by ServicesProxy.
                // This onWrite writes to the outer connector only when the manager is offline and
                // the message is a ServerPongMessage, and does nothing in every other case.
                return Proxy.newProxyInstance(clazz.classLoader, arrayOf<Class<*>>(clazz), object : ServicesProxy(connector, clazz) {
                    override fun onWrite(requestMessage: RequestMessage) {
                        if (isOffline && requestMessage is ServerPongMessage) {
                            this@NCNetworkManagerImpl.connector.write(requestMessage)
                        }
                    }
                }) as T
            }

        }
    }

    override fun hasConnection() = hasConnection(context)

    /**
     * Prefix match: "SocketConnector: Failed to deserialize received message: x" counts as a
     * message to skip.
     */
    fun isErrorMessageToSkip(errorMessage: String) = ERROR_MESSAGE_TO_SKIP.any {
        errorMessage.startsWith(it)
    }

    /**
     * Disconnects first so that connect starts from a closed connector; connect repeats the
     * host-address check.
     */
    fun reconnect() {
        disconnect()
        connect()
    }

    /**
     * The base registration happens first. If the resolver then fails, the RuntimeException is
     * thrown while the handler is already registered, and the class is not tracked.
     */
    override fun <T : IMessage?> registerEventHandler(handler: IEventHandler<in T>, responseClass: Class<T>) {
        super.registerEventHandler(handler, responseClass)
        try {
            connector.resolver.addType(responseClass)
        } catch (e: Exception) {
            throw RuntimeException("Failed to resolve type " + responseClass)
        }
        handlers[responseClass] = value
    }

    override fun <R : ResponseMessage> registerEventHandler(responseClass: Class<R>): Flow<R> {
        // No replay and no buffer: values go only to subscribers present at the time they are
        // emitted.
        val flow = MutableSharedFlow<R>()
        val handler = IEventHandler<R> { response -> flow.onNext(response) }
        registerEventHandler(handler, responseClass)
        var job: Job? = null
        // unregister the handler once the last subscriber is gone
        job = flow.subscriptionCount
            .drop(1)
            .map { it > 0 }
            .filter { !it }
            .onEach {
                removeHandler(handler, responseClass)
                job.cancelSafely()
            }
            .catch { }
            .launchIn(ioScopeNonCancelable)
        return flow
    }

    /**
     * Calls the base registration directly, so the class is not added to the resolver, not
     * tracked, and not cleared by clearAllHandlers.
     */
    fun <T : ResponseMessage?> registerEventHandlerForLobby(handler: IEventHandler<T>, responseClass: Class<T>) {
        super.registerEventHandler(handler, responseClass)
    }

    /**
     * Removes only this handler from the event manager; the class stays in the tracking map.
     */
    override fun <R : ResponseMessage> removeHandler(handler: IEventHandler<R>, aClass: Class<R>) {
        connector.eventManager.removeEventHandler(handler, aClass)
    }

    override fun removeMessageListener(listener: NCNetworkManager.MessageListener) = connector.removeMessageListener(listener)

    override suspend fun sendMessage(requestMessage: RequestMessage) {
        // The write runs on the IO dispatcher, and the caller suspends until it returns.
        withContext(Dispatchers.IO) {
            connector.write(requestMessage)
        }
    }

    override fun setClearHandlersListener(clearHandlersListener: NCNetworkManager.ClearHandlersListener) {
        this.clearHandlersListener = clearHandlersListener
    }

    fun setGameThreadExecutor(gameThreadExecutor: NCNetworkManager.GameThreadExecutor?) {
        connector.mGameThreadExecutor = gameThreadExecutor
    }

    override fun setGameThreadExecutor(onNetworkEvent: ((Runnable) -> Unit)?) {
        onNetworkEvent?.let { f ->
            setGameThreadExecutor(object : NCNetworkManager.GameThreadExecutor {
                override fun onNetworkEvent(r: Runnable) = f(r)
            })
        } ?: setGameThreadExecutor(null as NCNetworkManager.GameThreadExecutor?)
    }

    override fun setRequestInterceptor(interceptRequest: ((RequestMessage) -> Unit)?) {
        // An interceptor object is always installed, even for a null lambda, in which case it does
        // nothing; passing null to the interface overload is what removes it.
        setRequestInterceptor(object : NCNetworkManager.RequestInterceptor {
            override fun interceptRequest(requestMessage: RequestMessage) = interceptRequest?.let { it(requestMessage) } ?: Unit
        })
    }

    fun setRequestInterceptor(requestInterceptor: NCNetworkManager.RequestInterceptor?) {
        connector.requestInterceptor = requestInterceptor
    }

    /**
     * Resolved with InetAddress.getByName in connect.
     */
    abstract fun getServerAddress(): String
    /**
     * Gates the address lookup in connect and backs the parameterless hasConnection.
     */
    abstract fun hasConnection(context: Context): Boolean
}
