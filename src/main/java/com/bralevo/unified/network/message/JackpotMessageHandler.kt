/*
 * Caches the latest jackpot notification of each of two message classes and re-sends the cached
 * ones through the event manager. handleResponse stores a message under the key from
 * getRequestType, so a newer notification of the same class replaces the older one.
 * dispatchEventIfNeed replays every stored message, either always or only when the outgoing
 * request name starts with the subscribe prefix. The map is concurrent, so storing and replaying
 * may run on different threads.
 */
package com.bralevo.unified.network.message

import android.text.TextUtils
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesNotification
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesRedesignNotification
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.unified.network.NCEventManagerImpl
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class JackpotMessageHandler {

    // Latest jackpot notification per notification type, replayed on subscribe
    val cachedJackpotRequests: ConcurrentMap<String, ResponseMessage> = ConcurrentHashMap()

    companion object {
        val TAG = JackpotMessageHandler::class.java.simpleName
        const val GAME_LIMITS_RESPONSE = "JackpotUpdatesSubscribeRequest"

        const val JACKPOT_UPDATE_NOTIFICATION = "JackpotUpdatesNotification"
        const val JACKPOT_UPDATES_REDESIGN_NOTIFICATION = "JackpotUpdatesRedesignNotification"
    }

    /**
     * Replays only when currentRequest is non-empty and begins with GAME_LIMITS_RESPONSE. For
     * example, "JackpotUpdatesSubscribeRequest" followed by any suffix matches, while an empty
     * string does nothing. Messages go out in the map's iteration order, which is unspecified.
     */
    fun dispatchEventIfNeed(currentRequest: String, eventManager: NCEventManagerImpl) {
        if (!TextUtils.isEmpty(currentRequest) && currentRequest.startsWith(GAME_LIMITS_RESPONSE)) {
            if (!cachedJackpotRequests.isEmpty()) {
                for (key in cachedJackpotRequests.keys) {
                    val message = cachedJackpotRequests[key]
                    eventManager.dispatchEvent(message!!)
                }
            }
        }
    }

    /**
     * Maps a message class to its cache key. Any other ResponseMessage yields null, which
     * handleResponse treats as not cacheable.
     */
    fun getRequestType(responseMessage: ResponseMessage): String? {
        return when (responseMessage) {
            is JackpotUpdatesNotification -> return JACKPOT_UPDATE_NOTIFICATION
            is JackpotUpdatesRedesignNotification -> return JACKPOT_UPDATES_REDESIGN_NOTIFICATION
            else -> null
        }
    }

    fun handleResponse(responseMessage: ResponseMessage) {
        val requestType = getRequestType(responseMessage)
        if (requestType != null) {
            cachedJackpotRequests[requestType] = responseMessage
        }
    }

    fun isJackpotMessage(message: Any?): Boolean {
        return message is JackpotUpdatesNotification || message is JackpotUpdatesRedesignNotification
    }

    /**
     * Performs the same replay as the two-argument overload, without checking the request name.
     */
    fun dispatchEventIfNeed(eventManager: NCEventManagerImpl) {
        if (!cachedJackpotRequests.isEmpty()) {
            for (key in cachedJackpotRequests.keys) {
                val message = cachedJackpotRequests[key]
                eventManager.dispatchEvent(message!!)
            }
        }
    }
}
