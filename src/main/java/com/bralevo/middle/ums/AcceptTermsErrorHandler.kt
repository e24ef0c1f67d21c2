/*
 * Fails the pending accept-terms continuation when a login error response arrives. The generic
 * onEvent casts every message to UMSGW_UMSLoginErrorResponse, so this handler must only be
 * registered for that type. The typed overload first removes both login handlers and then resumes
 * with an Exception carrying the server's error message.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation

class AcceptTermsErrorHandler<T : IMessage> constructor(private val subscriber: Continuation<SessionToken>, private val networkManager: NCNetworkManager) : IEventHandler<IMessage> {
    override fun onEvent(msg: IMessage) {
        onEvent(msg as UMSGW_UMSLoginErrorResponse)
    }

    fun onEvent(errMsg: UMSGW_UMSLoginErrorResponse) {
        clearMessageHandlers(networkManager)
        subscriber.onError(Exception(errMsg.data.errorMessage))
    }
}
