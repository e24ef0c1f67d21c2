/*
 * Fails the waiting-messages continuation with a WaitingMessagesException carrying the error code
 * from a WaitingMessagesErrorResponse. The generic onEvent casts every message to that type.
 * UmsService.clearMessageHandlers runs before the continuation is resumed, in the same order the
 * success handler uses.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation

class WaitingMessagesErrorHandler<T : IMessage> constructor(private val subscriber: Continuation<List<Message>>, private val networkManager: NCNetworkManager) : IEventHandler<IMessage> {
    override fun onEvent(msg: IMessage) {
        onEvent(msg as WaitingMessagesErrorResponse)
    }

    fun onEvent(responseMessage: WaitingMessagesErrorResponse) {
        UmsService.clearMessageHandlers(networkManager)
        subscriber.onError(WaitingMessagesException(responseMessage.data.errorCode))
    }
}
