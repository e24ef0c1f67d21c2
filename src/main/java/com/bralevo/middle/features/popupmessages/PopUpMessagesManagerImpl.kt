/*
 * Shows popup dialogs that arrive from the network and tracks which ones are on screen. Each
 * PlayerDialogNotification is parsed into a DialogInfo, and processMessage then shows it, parks it
 * in pendingMessage, or drops it. A UMSGW_NotifyActionClosedNotification closes the matching
 * visible dialog and purges the pending copies. processPendingMessages runs on resume and after a
 * shown dialog closes; under processMutex it shows at most one pending message, and only when
 * messagesOnScreen is empty. Logging out empties both the queue and the screen.
 */
package com.bralevo.middle.features.popupmessages

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification
import com.bralevo.game.GameLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.IMSMessagesManagerImpl
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.utils.MessageUtils
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_NotifyActionClosedNotification
import com.bralevo.unified.commons.IMSEngagementMessagesListener
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PopUpMessagesManagerImpl(
    private val network: Network,
    private val commonDialogs: CommonDialogs,
    userService: UserService,
    gamesRepository: GamesRepository,
    val gameLayer: GameLayer,
    suspendable: Suspendable,
    repository: Repository,
) : IMSMessagesManagerImpl(network, suspendable, gamesRepository, repository) {

    companion object {
        const val TAG = "PopUpMessagesManagerImpl"
    }

    /**
     * Appended from coroutines on Dispatchers.IO and drained from other coroutines and UI
     * callbacks, so it uses a concurrent queue.
     */
    private val pendingMessage: Queue<PlayerDialogNotification> =
        ConcurrentLinkedQueue<PlayerDialogNotification>()
    /**
     * Emits true when a dialog is shown, and false when it closes or the activity changes.
     */
    val isAnyMessageOnScreenFlow = MutableSharedFlow<Boolean>()

    /**
     * Keyed by DialogInfo.dialogId. An entry is added right after showPopupMessage and removed by
     * closeDialog or by the dialog's own onClose.
     */
    private val messagesOnScreen =
        hashMapOf<String, PlayerDialogNotification>()

    /**
     * The lock is held across processMessage, including its switch to Main. Two concurrent runs
     * therefore can't both see an empty screen and show two dialogs.
     */
    private val processMutex = Mutex()

    /**
     * distinctUntilChanged stops repeated identical user states from clearing the messages again.
     */
    init {
        userService
            .userStateFlow
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                if (!it.isLoggedIn) {
                    clearMessages()
                }
            }
            .onCompletion { }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScopeNonCancelable)
    }

    /**
     * The queue is emptied first and dialogs are closed with moveToPending=false, so nothing is
     * re-queued.
     */
    override fun clearMessages() {
        pendingMessage.clear()
        // Iterate over a copy, closeDialog removes entries from messagesOnScreen
        messagesOnScreen.keys.toList().forEach {
            closeDialog(activity, it, false)
        }
    }

    /**
     * With a null activity, only the bookkeeping is removed. With moveToPending, the notification
     * goes to the tail of the queue.
     */
    private fun closeDialog(activity: FragmentActivity?, dialogId: String, moveToPending: Boolean = false) {
        activity?.let { commonDialogs.closePopupMessage(it, dialogId) }
        val notification = messagesOnScreen.remove(dialogId)
        if (moveToPending && notification != null) {
            pendingMessage.add(notification)
        }
    }

    /**
     * Iterates over a snapshot so removal is safe. It matches by re-parsing each notification's
     * JSON and comparing dialogId to actionId case-sensitively.
     */
    private fun removeMessageFromPending(responseMessage: UMSGW_NotifyActionClosedNotification) {
        pendingMessage.toList().forEach {
            val dialogInfo: DialogInfo =
                Gson().fromJson(it.data.dialogInfoJson, DialogInfo::class.java)
            if (dialogInfo.dialogId.equals(responseMessage.data.actionId, false)) {
                pendingMessage.remove(it)
            }
        }
    }

    private fun closePopupDialog(responseMessage: UMSGW_NotifyActionClosedNotification) {
        closeDialog(activity, responseMessage.data.actionId, false)
    }

    /**
     * In MultipleGamesActivity, lobby messages are passed over and the first non-lobby one is
     * returned, or null if there is none. Elsewhere the queue head is returned.
     */
    private fun getAvailableMessage(): PlayerDialogNotification? {
        return if (activity is MultipleGamesActivity) {
            pendingMessage.firstOrNull {
                val dialogInfo =
                    Gson().fromJson(it.data.dialogInfoJson, DialogInfo::class.java)
                !MessageUtils.isLobbyMessage(dialogInfo)
            }
        } else {
            pendingMessage.peek()
        }
    }

    override fun isGameCurrentlyInForeground(gameCode: String) = gameLayer.isGameInForeground(gameCode)

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        processPendingMessages(skipVisibleMessages = false)
    }

    /**
     * A null activity fails the `is` check, so this yields false.
     */
    private val shouldSkipMessage: Boolean
        get() = activity.let {
            it is IMSEngagementMessagesListener && it.isRedirectMode()
        }

    /**
     * Unlike clearMessages, this moves each visible notification back into the queue, so it can be
     * shown again later.
     */
    private fun hideMessages() {
        // Iterate over a copy, closeDialog removes entries from messagesOnScreen
        messagesOnScreen.keys.toList().forEach {
            closeDialog(activity, it, true)
        }
    }

    /**
     * Returns early if the queue is empty, a dialog can't be shown, or one is already visible. If
     * processMessage re-adds the chosen message, remove drops the original first occurrence, so
     * the message ends up at the tail.
     */
    override fun processPendingMessages(skipVisibleMessages: Boolean) {
        if (!featureEnabled) return
        Logger.d(TAG, "processPendingMessages")
        ioScopeNonCancelable.launch {
            try { processMutex.withLock {
                if (pendingMessage.isEmpty() || !canShowDialog() || !messagesOnScreen.isEmpty()) return@launch
                val mes = getAvailableMessage()
                mes?.let {
                    processMessage(it)
                }
                pendingMessage.remove(mes)
            } } catch (e: Throwable) {
                // Cancellation is logged with the calling class name from the stack, not rethrown.
                if (e is CancellationException) {
                    Logger.e(
                        TAG,
                        CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    )
                } else {
                    Logger.e(TAG, e)
                }
            }
        }
    }

    private suspend fun processMessage(responseMessage: PlayerDialogNotification) {
        withContext(Dispatchers.IO) {
            Logger.d(TAG, "processMessage $responseMessage")
            val dialogInfo =
                Gson().fromJson(responseMessage.data.dialogInfoJson, DialogInfo::class.java)

            // Collects the game codes referenced by the dialog's button actions. Buttons without
            // an action or code are skipped.
            val gameCodes: List<String> = dialogInfo
                .dialogData?.buttons?.mapNotNull { it.action?.gameCode } ?: emptyList()
            // Skip the dialog when all of its games are already in the foreground
            val isDialogInForeground =
                (gameCodes.map { gameLayer.isGameInForeground(it) }.all { it } && gameCodes.isNotEmpty())
            // Such a dialog is dropped only inside MultipleGamesActivity.
            if (isDialogInForeground && activity is MultipleGamesActivity) {
                return@withContext
            }

            when {
                // The order of branches matters here. A lobby message while a game is launched is
                // queued even if showImmediately is set.
                MessageUtils.isLobbyMessage(dialogInfo) && gamesLobby.multipleGamesManager.isGameLaunched -> {
                    pendingMessage.add(responseMessage)
                }

                // showImmediately bypasses both canShowDialog and the one-at-a-time rule.
                dialogInfo.dialogData?.showImmediately == true || (canShowDialog() && messagesOnScreen.isEmpty()) -> {
                    showMessagesOnScreen(responseMessage, dialogInfo)
                }

                else -> {
                    // In redirect mode the message is dropped instead of queued.
                    if (!shouldSkipMessage) {
                        pendingMessage.add(responseMessage)
                    }
                }
            }
        }
    }

    /**
     * Runs on Main. dialogId!! throws if the id is missing; callers catch and log the exception.
     */
    private suspend fun showMessagesOnScreen(
        responseMessage: PlayerDialogNotification,
        dialogInfo: DialogInfo
    ) {
        withContext(Dispatchers.Main) {
            isAnyMessageOnScreenFlow.onNext(true)

            commonDialogs.showPopupMessage(activity, responseMessage.data.dialogInfoJson, dialogInfo.dialogId!!, object : CommonDialogs.OnCloseListener {
                    // On an activity change, every visible dialog is hidden and re-queued for
                    // later.
                    override fun onActivityChange(tag: String?) {
                        isAnyMessageOnScreenFlow.onNext(false)
                        hideMessages()
                    }

                    override fun onClose(tag: String?) {
                        Logger.d(TAG, "Dialog closed : $tag")
                        // Ignores close events for other tags. Closing its own dialog frees the
                        // slot and immediately tries the next pending message.
                        if (tag == dialogInfo.dialogId) {
                            messagesOnScreen.remove(dialogInfo.dialogId)
                            isAnyMessageOnScreenFlow.onNext(false)
                            processPendingMessages(skipVisibleMessages = false)
                        }
                    }
                })

            // Recorded after showPopupMessage returns, so messagesOnScreen reflects the dialog as
            // visible from this point.
            messagesOnScreen[dialogInfo.dialogId!!] = responseMessage
            dialogInfo.dialogId?.let {
                sendMessageHasShown(it)
            }
        }
    }

    /**
     * Registers both network handlers and keeps their jobs in jobs.
     */
    override fun subscribeOnMessage() {
        val job = network.networkManager
            .registerEventHandler(PlayerDialogNotification::class.java)
            .onEach {
                Logger.d(TAG, "registerEventHandler PlayerDialogNotification $it")
                try {
                    if (skipMessage(it.data.dialogInfoJson)) return@onEach
                    processMessage(it)
                } catch (e: CancellationException) {
                    // Rethrown so cancelling the collecting job still stops the flow. Other
                    // exceptions are logged and collection continues.
                    throw e
                } catch (e: Exception) {
                    Logger.e(TAG, e)
                }
            }
            .flowOn(Dispatchers.IO)
            .onEach { }
            .onCompletion {}
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScopeNonCancelable)
        jobs.add(job)

        val closedJob = network.networkManager
            .registerEventHandler(UMSGW_NotifyActionClosedNotification::class.java)
            .flowOn(Dispatchers.IO)
            .onEach {
                Logger.d(TAG, "registerEventHandler UMSGW_NotifyActionClosedNotification $it")
                // The dialog is closed with moveToPending=false so it is not re-queued, and then
                // any pending copies with the same id are purged.
                closePopupDialog(it)
                removeMessageFromPending(it)
            }
            .onCompletion { }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScopeNonCancelable)
        jobs.add(closedJob)
    }
}
