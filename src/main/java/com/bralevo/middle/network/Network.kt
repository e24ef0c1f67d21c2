/*
 * Declares the connection contract that callers use. It covers connecting with or without an
 * explicit timeout in seconds, checking and forcing reconnection, and disposal. It also exposes
 * two network managers, the request configuration, and flows that signal connect, reconnect and
 * resubscribe events.
 */
package com.bralevo.middle.network

import android.content.Context
import com.bralevo.unified.network.NCNetworkManager
import kotlinx.coroutines.flow.Flow

interface Network {

    val reconnectFlow: Flow<Unit>
    val networkConfiguration: NetworkConfiguration
    val isConnected: Boolean

    suspend fun connect(context: Context, port: String, address: String, secured: Boolean)
    suspend fun connect(context: Context, port: String, address: String, secured: Boolean, timeoutSeconds: Int)
    suspend fun checkNetworkConnection()
    suspend fun forceReconnect()
    fun dispose()
    val networkManager: NCNetworkManager
    val offlineNetworkManager: NCNetworkManager
    val connectEventFlow: Flow<Unit>
    val reSubscribeEventFlow: Flow<Unit>

    class NoInternetException(message: String?) : Exception(message)
}
