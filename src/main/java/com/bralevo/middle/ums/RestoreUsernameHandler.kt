/*
 * Ends a forgot-username request successfully when the success reply arrives, by clearing handlers
 * and completing the waiting Unit continuation.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.complete
import kotlin.coroutines.Continuation

class RestoreUsernameHandler<T : IMessage>(
        val networkManager: NCNetworkManager,
        val continuation: Continuation<Unit>
) : IEventHandler<IMessage> {

    /**
     * The cast assumes registration only for UMSGW_ForgotUsernameResponse; any other message
     * throws ClassCastException.
     */
    override fun onEvent(event: IMessage) = onEvent(event as UMSGW_ForgotUsernameResponse)

    fun onEvent(event: UMSGW_ForgotUsernameResponse) {
		// Both reply types are cleared before completion, as in RestoreUsernameErrorHandler, so a
		// late error reply cannot resume the finished continuation.
		networkManager.clearMessageHandlers(UMSGW_ForgotUsernameResponse::class.java)
		networkManager.clearMessageHandlers(UMSGW_ForgotUsernameErrorResponse::class.java)
        continuation.complete()
    }
}
