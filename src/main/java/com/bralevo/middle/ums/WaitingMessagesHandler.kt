/*
 * Flattens the pending messages in a WaitingMessagesResponse into one list of Message and resumes
 * the coroutine with it. Login messages, alerts, dialog messages and dialogs each become a
 * WaitingMessage and are added in that order. All toaster entries are grouped into a single
 * ToasterWaitingMessage, which is added last. Any of the first four groups may be null and is then
 * skipped. A null payload fails the continuation instead.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.ToasterWaitingMessage
import com.bralevo.unified.commons.model.message.WaitingMessage
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.Continuation

class WaitingMessagesHandler<T : IMessage> constructor(private val subscriber: Continuation<List<Message>>, private val networkManager: NCNetworkManager) : IEventHandler<IMessage> {
    override fun onEvent(msg: IMessage) {
        onEvent(msg as WaitingMessagesResponse)
    }

    fun onEvent(waitingMessagesResponse: WaitingMessagesResponse) {
        UmsService.clearMessageHandlers(networkManager)
        val data = waitingMessagesResponse.data
        if (data != null) {
            val waitingMessages = mutableListOf<Message>()
            data.waitingLogins?.let {
                for (entry in it) {
                    waitingMessages.add(WaitingMessage(entry.templateId, entry.message, entry.type))
                }
            }

            data.waitingAlerts?.let {
                for (entry in it) {
                    waitingMessages.add(WaitingMessage(entry.messageId, entry.message, entry.displayType))
                }
            }

            data.waitingDialogMessages?.let {
                for (entry in it) {
                    waitingMessages.add(WaitingMessage(entry.messageId, entry.message, entry.displayType))
                }
            }

            data.waitingDialogs?.let {
                for (info in it) {
                    // extraParams[1] holds the message text, so at least two entries are required
                    if (info.extraParams != null && info.extraParams.size >= 2) {
                        // withGames stays false when index 2 or 3 is missing, is not a String or
                        // is not a number. The exception is logged, and the dialog is still added.
                        var withGames = false
                        try {
                            // a key of 2 at index 2 with a value of 1 at index 3 marks a dialog with games
                            withGames = (info.extraParams[2] as String).toInt() == 2 && (info.extraParams[3] as String).toInt() == 1
                        } catch (ex: Exception) {
                            Logger.e(ex.message, ex)
                        }
                        waitingMessages.add(WaitingMessage(info.dialogId, info.extraParams[1] as String, info.dialogType, withGames))
                    }
                }
            }

            val toasterMessages = data.waitingToasterMessages
            // The toaster list is read without a null check, unlike the other groups. An empty
            // list adds nothing.
            if (toasterMessages.isNotEmpty()) {
                waitingMessages.add(ToasterWaitingMessage(toasterMessages.map { it.toasterInfoJson }))
            }

            // An empty list is still a success, for example when every group is null or empty.
            subscriber.onSuccess(waitingMessages)
        } else {
            // A missing payload fails with a WaitingMessagesException that has no error code.
            subscriber.onError(WaitingMessagesException())
        }
    }
}
