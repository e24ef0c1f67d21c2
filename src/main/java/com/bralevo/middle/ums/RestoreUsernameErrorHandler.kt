/*
 * Ends a forgot-username request with a failure when the error reply arrives. The waiting
 * continuation is resumed with an exception whose message is the reply's error text.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse
import com.bralevo.unified.network.NCNetworkManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class RestoreUsernameErrorHandler<T : IMessage>(
        val networkManager: NCNetworkManager,
        val continuation: Continuation<Unit>
) : IEventHandler<IMessage> {

	/**
	 * The cast assumes registration only for UMSGW_ForgotUsernameErrorResponse; any other message
	 * throws ClassCastException.
	 */
	override fun onEvent(event: IMessage) = onEvent(event as UMSGW_ForgotUsernameErrorResponse)

	fun onEvent(event: UMSGW_ForgotUsernameErrorResponse) {
		// Both the success and error types are cleared, as RestoreUsernameHandler also does on
		// success, so neither outcome leaves the other's handler registered.
		networkManager.clearMessageHandlers(UMSGW_ForgotUsernameResponse::class.java)
		networkManager.clearMessageHandlers(UMSGW_ForgotUsernameErrorResponse::class.java)

		continuation.resumeWithException(Exception(event.data.errorMessage))
	}
}
