/*
 * Resumes a waiting coroutine with GameAdvisorData that Gson parses from the advisorTabs JSON of
 * an ExtendedGameAdvisorResponse. The generic onEvent casts incoming messages to that type.
 * Handlers for the response type are cleared before parsing, so only the first response reaches
 * the continuation.
 */
package com.bralevo.middle.ums

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.Continuation

class GameAdvisorHandler<T : IMessage> constructor(
        private val networkManager: NCNetworkManager,
        private val subscriber: Continuation<GameAdvisorData>): IEventHandler<IMessage> {
    override fun onEvent(msg: IMessage) {
        onEvent(msg as ExtendedGameAdvisorResponse)
    }

    fun onEvent(responseMessage: ExtendedGameAdvisorResponse) {
        networkManager.clearMessageHandlers(ExtendedGameAdvisorResponse::class.java)
        val gson = Gson()
        try {
            subscriber.onSuccess(gson.fromJson<GameAdvisorData>(responseMessage.data.advisorTabs, GameAdvisorData::class.java))
        } catch (jpe: JsonParseException) {
            subscriber.onError(jpe)
        }
    }
}
