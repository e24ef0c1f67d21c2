/*
 * Completes the accept-terms continuation with a SessionToken built from the response's session
 * token, username and currency code. The generic onEvent casts to UMSGW_UMSLoginResponse. The
 * typed overload clears both login handlers before resuming, so a later success or error reply
 * cannot resume the same continuation again.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.Continuation

class AcceptTermsHandler<T : IMessage> constructor(private val subscriber: Continuation<SessionToken>, private val networkManager: NCNetworkManager) : IEventHandler<IMessage> {
    override fun onEvent(msg: IMessage) {
        onEvent(msg as UMSGW_UMSLoginResponse)
    }

    fun onEvent(msg: UMSGW_UMSLoginResponse) {
        clearMessageHandlers(networkManager)
        SessionToken(msg.data.sessionToken, msg.data.username, msg.data.currencyCode).let {
            subscriber.onSuccess(it)
        }
    }
}
