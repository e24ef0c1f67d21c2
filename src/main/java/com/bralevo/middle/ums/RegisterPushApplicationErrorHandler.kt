/*
 * Handles the error reply to a push-application registration. It calls clearMessageHandlers with
 * the network manager and then fails the waiting continuation with an exception built from the
 * reply's error message.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationErrorResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation

internal class RegisterPushApplicationErrorHandler<T: IMessage>(
        val cont: Continuation<RegisterPushApplicationInfo>,
        val networkManager: NCNetworkManager
) : IEventHandler<IMessage> {
    /**
     * The cast assumes registration only for UMSGW_RegisterPushApplicationErrorResponse; any other
     * message throws ClassCastException here.
     */
    override fun onEvent(event: IMessage) = onEvent(event as UMSGW_RegisterPushApplicationErrorResponse)

    fun onEvent(event: UMSGW_RegisterPushApplicationErrorResponse) = with(event.data) {
        // Handlers are cleared before the continuation fails, so no later message can resume it
        // again.
        clearMessageHandlers(networkManager)
        cont.onError(Exception(errorMessage))
    }
}
