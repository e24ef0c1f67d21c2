/*
 * Turns a ConvertedServerTimeResponse into a ServerTimeOffsetInfo and resumes the waiting
 * coroutine with it. After the cast, it clears handlers for that response type. It then sums the
 * device-to-server clock gap and the gap between their zone offsets into one offset and logs each
 * part. Any exception during this work fails the continuation instead of escaping onEvent.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import java.util.TimeZone
import kotlin.coroutines.Continuation

class ServerTimeHandler<T : IMessage> constructor(private val networkManager: NCNetworkManager, private val service: UmsService, private val subscriber: Continuation<ServerTimeOffsetInfo>) : IEventHandler<IMessage> {
    override fun onEvent(msg: IMessage) {
        onEvent(msg as ConvertedServerTimeResponse)
    }

    fun onEvent(responseMessage: ConvertedServerTimeResponse) {
        networkManager.clearMessageHandlers(ConvertedServerTimeResponse::class.java)
        try {
            // The formatted server time is kept only when the licensee enables the server time
            // zone. Otherwise, or when the field is null, an empty string is used.
            val timeAsString =
                if (service.repository.licenseeSettings.serverTimeZone.isEnabled) responseMessage.data.formattedString ?: ""
                else ""

            val currentTimeMillis = System.currentTimeMillis()
            // The server timestamp is in seconds and is scaled to milliseconds. For example, a
            // device time of 1700000005000 ms and a server time of 1700000000 s give 5000.
            val difference = currentTimeMillis - responseMessage.data.timestamp * 1000L
            // This is the device zone offset at this instant minus the server offset in
            // milliseconds. For example, a device at UTC+2 (7200000) and a server offset of 3600 s
            // give 3600000.
            val whereIsOffset: Long = TimeZone.getDefault().getOffset(currentTimeMillis).toLong() - responseMessage.data.offsetInSeconds * 1000L

            // In the example, the total offset is 3605000. It is stored with the formatted time
            // and the server time in milliseconds.
            val serverTimeOffsetInfo = ServerTimeOffsetInfo(whereIsOffset + difference, timeAsString, responseMessage.data.timestamp * 1000L)
            Logger.d("Current Time: $currentTimeMillis; Time From Server: ${responseMessage.data.timestamp * 1000L};\n" +
                    "Difference: $difference;\n" +
                    "Server Offset: ${(responseMessage.data.offsetInSeconds*1000).toInt()}; WhereIsOffset: $whereIsOffset\n" +
                    "Total: ${whereIsOffset + difference}")
            subscriber.onSuccess(serverTimeOffsetInfo)
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
