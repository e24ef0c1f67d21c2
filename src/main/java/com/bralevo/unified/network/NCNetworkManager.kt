/*
 * Declares what a network manager adds on top of INetworkManager for coroutine callers. That
 * covers suspending apiCall requests typed by response and error classes, sendMessage, handler
 * registration returned as a Flow, and hooks for intercepting requests, handing events to another
 * executor and hearing raw string messages. It also exposes the socket connector it works through.
 */
package com.bralevo.unified.network

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.api.INetworkManager
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import kotlinx.coroutines.flow.Flow

interface NCNetworkManager : INetworkManager {

    /**
     * Receives the manager as an argument, so a call can be written without holding its own
     * reference to it.
     */
    interface NetworkCall {
        fun doNetworkCall(networkManager: NCNetworkManager)
    }

    interface ClearHandlersListener {
        fun onAllHandlersCleared()
    }

    interface RequestInterceptor {
       fun interceptRequest(requestMessage: RequestMessage)
    }

    interface MessageListener {
        fun onMessage(message: String)
    }

    interface GameThreadExecutor {
       fun onNetworkEvent(r : Runnable)
    }

    /**
     * The four apiCall overloads differ only in whether the request is a NetworkCall or a function
     * and whether handleGenericError is passed. Each returns R as a nullable value.
     */
    suspend fun <R, ErrorResponse> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: NetworkCall,
        handleGenericError: Boolean
    ): R? where R : ResponseMessage, ErrorResponse : ResponseMessage

    suspend fun <R, ErrorResponse> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: NetworkCall,
    ): R? where R : ResponseMessage, ErrorResponse : ResponseMessage

    /**
     * Returns a Flow of the requested response class in place of a callback handler.
     */
    fun <R> registerEventHandler(responseClass: Class<R>): Flow<R> where R : ResponseMessage

    suspend fun sendMessage(requestMessage: RequestMessage)

    fun <R> removeHandler(handler: IEventHandler<R>, aClass: Class<R>) where R : ResponseMessage

    fun clearAllHandlers()

    fun addMessageListener(listener: NCNetworkManager.MessageListener)

    fun removeMessageListener(listener: NCNetworkManager.MessageListener)

    fun hasConnection(): Boolean

    /**
     * This setter and setGameThreadExecutor both take a nullable function, so the type allows
     * passing null.
     */
    fun setRequestInterceptor(interceptRequest: ((RequestMessage) -> Unit)?)

    fun setClearHandlersListener(clearHandlersListener: ClearHandlersListener)

    fun setGameThreadExecutor(onNetworkEvent: ((Runnable) -> Unit)?)

    suspend fun <R, ErrorResponse> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: (NCNetworkManager) -> Unit,
    ): R? where R : ResponseMessage, ErrorResponse : ResponseMessage

    suspend fun <R, ErrorResponse> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: (NCNetworkManager) -> Unit,
        handleGenericError: Boolean,
    ): R? where R : ResponseMessage, ErrorResponse : ResponseMessage

    val connector: NCJsonSocketConnector
}
