/*
 * Shows server-sent Reality Check dialogs for responsible gaming and sends the player's button
 * choice back to the server. Handlers registered at construction turn each incoming response or
 * error response into a closure, add it to a FIFO queue, and then try to drain the queue.
 * `processQueue` runs one closure per call, and only while `isActive` is true. `activate` and
 * `deactivate` flip that flag, so closures received while inactive wait in the queue. Each closure
 * picks a display strategy and launches it on a UI coroutine scope.
 */
package com.bralevo.unified.realitycheck

import com.bralevo.casino.gateway.game.messages.DialogMessageErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingRequest
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.network.NCEventManagerImpl
import com.bralevo.unified.network.NCJsonSocketConnector
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.newUiScope
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The `RealityCheck` class handles Reality Check functionality for responsible gaming.
 */
abstract class RealityCheck(networkManager: NCNetworkManager) {
    companion object {
        private const val TAG = "RealityCheck"
    }

    /**
     * These abstract members are read only inside queued closures and in `deactivate`, never
     * during `init`, so handler registration does not depend on them.
     */
    protected abstract val busyManager: BusyManager.GameBusyManager
    protected abstract val deferStrategy: DeferMessageShowStrategy
    protected abstract val immediateStrategy: ImmediateMessageShowStrategy

    /**
     * Holds display actions in arrival order. Each one captures its own response and is removed as
     * it runs.
     */
    private val realityCheckMessagesQueue: Queue<() -> Unit> = LinkedList()
    private val connector: NCJsonSocketConnector = networkManager.connector
    private val eventManager: NCEventManagerImpl = connector.eventManager
    private val uiScope: CoroutineScope = newUiScope

    /**
     * Gates `processQueue`. While false, incoming messages are still queued but none are shown.
     */
    var isActive: Boolean = false

    /**
     * Drops the message when the blocker flag is set. Otherwise it queues a closure that chooses
     * its strategy only when it runs, so the busy state used is the one at display time, not at
     * arrival.
     */
    private var realityCheckResponseHandler =
        IEventHandler<UKRealityCheckResponsibleGamingResponse> { realityCheckRequest: UKRealityCheckResponsibleGamingResponse? ->
            if (ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) return@IEventHandler
            realityCheckMessagesQueue.offer {
                // Because `&&` binds tighter than `||`, the idle test is true only when the state
                // is both not autoplay and not busy.
                val busyEvent =
                    busyManager.busyFlow.value
                // Messages shown "immediately" or without a time, or while idle, skip the deferral
                val showStrategy =
                    if (realityCheckRequest!!.data.showDialogAt.isNullOrEmpty() ||
                        realityCheckRequest.data.showDialogAt == "immediately" ||
                        !busyEvent.isAutoplay && !busyEvent.isBusy
                    ) {
                        immediateStrategy
                    } else {
                        // For example, a non-empty `showDialogAt` other than "immediately",
                        // arriving while autoplay is on, is handed to `deferStrategy`.
                        deferStrategy
                    }
                Logger.logV(
                    TAG,
                    "Is busyEvent.isBusy " + busyEvent.isBusy + ", are used for Showing message " + realityCheckRequest.data.message
                )
                // The strategy runs on the UI scope, so the queued closure returns without waiting
                // for the dialog. Null actions become an empty list.
                uiScope.launch {
                    showStrategy.process(
                        realityCheckRequest.data.dialogId,
                        realityCheckRequest.data.message,
                        realityCheckRequest.data.actions ?: listOf()
                    )
                }
            }
            processQueue()
        }

    /**
     * Error responses follow the same queue and blocker check but always use `immediateStrategy`,
     * whatever the busy state.
     */
    private var realityCheckErrorResponseHandler =
        IEventHandler<UKRealityCheckResponsibleGamingErrorResponse> { realityCheckRequest: UKRealityCheckResponsibleGamingErrorResponse? ->
            if (ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) return@IEventHandler
            realityCheckMessagesQueue.offer {
                Logger.logV(
                    TAG,
                    "Showing error reality check message: " + realityCheckRequest!!.data.message
                )
                uiScope.launch {
                    immediateStrategy.process(
                        realityCheckRequest.data.dialogId,
                        realityCheckRequest.data.message,
                        realityCheckRequest.data.actions ?: listOf()
                    )
                }
            }
            processQueue()
        }

    /**
     * Takes no action on the response. It is registered and removed together with the other two
     * handlers.
     */
    private var dialogMessageErrorResponse =
        IEventHandler<DialogMessageErrorResponse> { response: DialogMessageErrorResponse? -> }


    /**
     * Registers all three handlers on the connector's event manager once, when the object is
     * built.
     */
    init {
        eventManager.registerEventHandler(
            realityCheckResponseHandler,
            UKRealityCheckResponsibleGamingResponse::class.java
        )
        eventManager.registerEventHandler(
            realityCheckErrorResponseHandler,
            UKRealityCheckResponsibleGamingErrorResponse::class.java
        )
        eventManager.registerEventHandler(
            dialogMessageErrorResponse,
            DialogMessageErrorResponse::class.java
        )
    }

    open fun activate() {
        // The flag is set first so that the `processQueue` call that follows can run one waiting
        // message.
        isActive = true
        processQueue()
    }

    /**
     * Creates a Reality Check request with the given dialog ID and user input.
     * @return UKRealityCheckResponsibleGamingRequest with setup data.
     */
    private fun createRequest(
        dialogId: String?,
        input: String
    ): UKRealityCheckResponsibleGamingRequest {
        // The clicked button ID is sent in the request's `input` field.
        val realityCheckRequest = UKRealityCheckResponsibleGamingRequest()
        realityCheckRequest.dialogId = dialogId
        realityCheckRequest.input = input
        return realityCheckRequest
    }

    /**
     * Removes Reality Check messages processing until activate() call.
     */
    open fun deactivate(isActivityFinishing: Boolean) {
        // Clearing the flag alone keeps handlers attached, so messages keep queuing until
        // `activate`. When the activity is finishing, the handlers are also removed.
        isActive = false
        if (isActivityFinishing) {
            eventManager.removeEventHandler(
                realityCheckResponseHandler,
                UKRealityCheckResponsibleGamingResponse::class.java
            )
            eventManager.removeEventHandler(
                realityCheckErrorResponseHandler,
                UKRealityCheckResponsibleGamingErrorResponse::class.java
            )
            eventManager.removeEventHandler(
                dialogMessageErrorResponse,
                DialogMessageErrorResponse::class.java
            )
            // Also cancels anything the deferred strategy has scheduled, so no message appears
            // after teardown.
            deferStrategy.removeCallbacks()
        }
    }

    /**
     * Retrieve and process a Reality Check message from the queue.
     */
    fun processQueue() {
        // Runs at most one closure per call. Any further queued messages wait for the next call.
        if (!isActive || realityCheckMessagesQueue.isEmpty()) return
        val realityCheckMessage = realityCheckMessagesQueue.poll()
        realityCheckMessage?.invoke()
    }

    /**
     * Called when the user pressed one of the buttons on the Reality Check dialog.
     * @param dialogId Reality Check dialog ID.
     * @param buttonId Represents the button ID being clicked on the Reality Check dialog.
     */
    open fun realityCheckDialogButtonClicked(dialogId: String?, buttonId: String) {
        // Sends the dialog ID and button ID to the server through the same connector whose event
        // manager delivers the responses.
        connector.write(createRequest(dialogId, buttonId))
    }
}
