/*
 * Completes a bonus-details request. When the BonusDetailResponse arrives, it removes that message
 * type's handlers and resumes the waiting continuation with the response.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.BonusDetailResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.unified.network.NCNetworkManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestBonusDetailsHandler<T : IMessage>(
        private val networkManager: NCNetworkManager,
        private val continuation: Continuation<BonusDetailResponse?>,
        val remoteBonusId: String
) : IEventHandler<IMessage> {
    override fun onEvent(event: IMessage) = onEvent(event as BonusDetailResponse)

    fun onEvent(event: BonusDetailResponse) {
        // Handlers are cleared before resuming, so a second response cannot resume the same
        // continuation.
        networkManager.clearMessageHandlers(BonusDetailResponse::class.java)
        // The continuation's type admits null, but this path always resumes it with the received
        // response.
        continuation.resume(event)
    }
}
