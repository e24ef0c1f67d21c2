/*
 * Completes a waiting RegisterPushApplicationInfo continuation when a push-registration response
 * arrives. The network manager delivers it as IMessage, and the override narrows it to the typed
 * overload, which clears handlers and then resumes the caller.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.Continuation

internal class RegisterPushApplicationHandler<T: IMessage>(
        val cont: Continuation<RegisterPushApplicationInfo>,
        val networkManager: NCNetworkManager
) : IEventHandler<IMessage> {

    /**
     * A message of any other type makes this cast throw ClassCastException.
     */
    override fun onEvent(event: IMessage) = onEvent(event as UMSGW_RegisterPushApplicationResponse)

    /**
     * Handlers are cleared first. The response's data object then becomes the
     * RegisterPushApplicationInfo result as it is.
     */
    fun onEvent(event: UMSGW_RegisterPushApplicationResponse) = with(event.data) {
        // The error handler makes the same call, so whichever reply arrives first ends the call.
        clearMessageHandlers(networkManager)
        cont.onSuccess(this)
    }
}
