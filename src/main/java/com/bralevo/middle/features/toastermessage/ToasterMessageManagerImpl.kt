package com.bralevo.middle.features.toastermessage

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification
import com.bralevo.game.GameLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.IMSMessagesManagerImpl
import com.bralevo.middle.features.toastermessage.json.DialogData
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.utils.MessageUtils
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.IMSEngagementMessagesListener
import com.bralevo.unified.commons.dialogs.AutoplayChangeHandler
import com.bralevo.unified.commons.dialogs.AutoplayStateInterface
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.MessageLifecycleListener
import com.bralevo.unified.commons.dialogs.MessageStateInterface
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ToasterMessageManagerImpl(
    private val network: Network,
    private val commonDialogs: CommonDialogs,
    userService: UserService,
    gamesRepository: GamesRepository,
    private val gameLayer: GameLayer,
    suspendable: Suspendable,
    repository: Repository,
) :
    IMSMessagesManagerImpl(network, suspendable, gamesRepository, repository),
    MessageStateInterface,
    MessageLifecycleListener, AutoplayStateInterface,
    AutoplayChangeHandler {

    private val pendingMessage: Queue<PlayerToasterDialogNotification> = ConcurrentLinkedQueue()
    /**
     * Serialized messages already on screen, in display order. A position passed to
     * onMessageRemoved is the current screen's, which counts from handedFrom.
     */
    private val visibleMessages = mutableListOf<String>()
    /**
     * How many of visibleMessages the current screen's list was not handed: none for a screen
     * given them all, those visible when it resumed or its list closed for one that opts out
     * through skipMessageProcessing.
     */
    private var handedFrom = 0
    var postponedToaster: PostponedToaster? = null
    override val isShown: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val isBusyOrAutoplayState = MutableStateFlow(Pair(false, false))
    override val stopAutoplay = MutableStateFlow<Boolean>(false)

    /**
     * Each read drains pendingMessage: the returned messages are removed from it, so the same
     * message is never handed out twice.
     */
    private val availableMessages: Queue<PlayerToasterDialogNotification>
        get() {
            val availableMessages: Queue<PlayerToasterDialogNotification> =
                LinkedList<PlayerToasterDialogNotification>()
            if (activity is MultipleGamesActivity) {
                // Lobby messages stay pending while the multiple games screen is shown
                val iterator: MutableIterator<PlayerToasterDialogNotification> =
                    pendingMessage.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    val data: PlayerToasterDialogInfo =
                        message.data as PlayerToasterDialogInfo
                    val dialogInfoJson: String = data.getDialogInfoJson()
                    val dialogInfo: DialogInfo =
                        Gson().fromJson<DialogInfo>(dialogInfoJson, DialogInfo::class.java)
                    if (!MessageUtils.isLobbyMessage(dialogInfo)) {
                        availableMessages.add(message)
                        // Removing through the queue while iterating is allowed because
                        // ConcurrentLinkedQueue's iterator is weakly consistent and does not throw
                        // ConcurrentModificationException.
                        pendingMessage.remove(message)
                    }
                }
            } else {
                availableMessages.addAll(pendingMessage)
                pendingMessage.clear()
            }
            return availableMessages
        }

    val isAnyMessageOnScreenFlow = MutableSharedFlow<Boolean>()

    /**
     * One batch at a time: the next is handed on the main thread after the list of the one before
     * was added (its transaction runs first), so it finds that list instead of adding another.
     */
    private val handing = Mutex()

    init {
        userService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { userState ->
                when (userState.isLoggedIn) {
                    false -> {
                        // Logging out discards everything still waiting to be shown.
                        pendingMessage.clear()
                    }
                    else -> {
                    }
                }
            }
            .onCompletion {
            }
            .catch { exception ->
                Logger.logD { "subscribeOnUserState exception $exception" }
            }
            .launchIn(ioScopeNonCancelable)
    }

    override fun changeBusyStatus(isBusy: Boolean, isAutoplay: Boolean) {
        Logger.logD { "changeBusyStatus(), isBusy = $isBusy, isAutoplay = $isAutoplay" }
        isBusyOrAutoplayState.onNext(Pair(isBusy, isAutoplay))
    }

    override fun clearMessages() {
        commonDialogs.closeToasterMessageDialog(activity)
    }

    fun getPostponedToasterMessage(): PostponedToaster? {
        return postponedToaster
    }

    override fun isGameCurrentlyInForeground(gameCode: String): Boolean {
        return gameLayer.isGameInForeground(gameCode)
    }

    override fun onMessagePaused() {
        isShown.onNext(false)
        startHanding()
    }

    fun onMessagePostponed(toaster: PostponedToaster) {
        this.postponedToaster = toaster
    }

    /**
     * Removes the message the current screen shows at the position, and keeps the postponed
     * index, a position on the current screen (below 0 when its list does not hold it), in step
     * with its list. If it was 3 and position 1 is removed, it becomes 2. If it equals the removed
     * position, it is cleared. A position outside visibleMessages still shifts the index.
     */
    fun onMessageRemoved(removedMessagePosition: Int) {
        if (visibleMessages.size > handedFrom + removedMessagePosition) {
            visibleMessages.removeAt(handedFrom + removedMessagePosition)
        }
        postponedToaster?.run {
            if (index == removedMessagePosition) {
                postponedToaster = null
            } else if (index > removedMessagePosition) {
                // copy keeps the other fields and only moves the index down by one.
                postponedToaster = copy(index = index - 1)
            }
        }
    }

    override fun onMessageResumed() {
        isShown.onNext(true)
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        startHanding()
        processPendingMessages()
    }

    /**
     * The current screen's next list begins here: after the visible messages if it opts out. The
     * postponed index moves with it, so it points at the same message on the screen handed it.
     */
    private fun startHanding() {
        val from = if ((activity as? IMSEngagementMessagesListener)?.skipMessageProcessing() == true) visibleMessages.size else 0
        postponedToaster = postponedToaster?.run { copy(index = index + handedFrom - from) }
        handedFrom = from
    }

    override fun processPendingMessages(skipVisibleMessages: Boolean) {
        // Nothing is scheduled unless the feature is enabled and showing is allowed. Queued
        // messages stay pending until a later call.
        if (featureEnabled && canShow) {
            Logger.logV { "===> processPendingMessages $skipVisibleMessages" }
            ioScopeNonCancelable.launch(EmptyCoroutineContext) {
                try {
                    handing.withLock { processMessages(skipVisibleMessages) }
                } catch (e: Throwable) {
                    // Failures are only logged, they never reach the scope
                    if (e is CancellationException) {
                        // The wrapped exception only adds the calling class name for the log. It
                        // is never rethrown, so the launched coroutine completes normally.
                        val cancellation = CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            e
                        )
                        Logger.logD { "processPendingMessages $cancellation" }
                    } else {
                        Logger.logD { "processPendingMessages exception $e" }
                    }
                }
            }
        }
    }

    private suspend fun processMessages(skipVisibleMessages: Boolean) =
        withContext(Dispatchers.IO) {
            val messages = LinkedList<PlayerToasterDialogNotification>()
            val serializedList = ArrayList<String>()
            messages.addAll(availableMessages)
            // Unless skipped, already visible messages are sent again so the dialog receives the
            // full list, not just the new ones. An activity that opts out through
            // skipMessageProcessing gets only new messages, whichever call hands them.
            if (!skipVisibleMessages && (activity as? IMSEngagementMessagesListener)?.skipMessageProcessing() != true) {
                serializedList.addAll(visibleMessages)
            }
            // The order of checks matters. Dropping, then re-queueing lobby messages, then
            // autoplay, then the dialog-state checks. Re-queued messages go back to
            // pendingMessage, not to this local list, so the loop ends and they wait for the next
            // processPendingMessages call.
            while (!messages.isEmpty()) {
                val message = messages.poll()
                val data = message.data as PlayerToasterDialogInfo
                val dialogInfo = Gson().fromJson(data.dialogInfoJson, DialogInfo::class.java)
                val gameCode = dialogInfo.dialogData?.dialogAsButtonAction?.gameCode
                if (gameLayer.isGameInForeground(gameCode) && activity is MultipleGamesActivity) {
                    // Message of the game in foreground is dropped
                } else if (MessageUtils.isLobbyMessage(dialogInfo) &&
                    gamesLobby.multipleGamesManager.isGameLaunched
                ) {
                    pendingMessage.add(message)
                } else if (isBusyOrAutoplayState.value.second) {
                    serializedList.add(data.dialogInfoJson)
                    visibleMessages.add(data.dialogInfoJson)
                } else {
                    val behaviorValue = dialogInfo.dialogData?.displayBehavior
                    if (
                    (!canShowDialog() && behaviorValue == DialogData.Behavior.Default)
                        ||
                        (DialogsBehaviorUtil.dialogStatusValue
                                && dialogInfo.dialogData == null)
                    ) {
                        pendingMessage.add(message)
                    } else {
                        serializedList.add(data.dialogInfoJson)
                        visibleMessages.add(data.dialogInfoJson)
                    }
                }
            }
            // The dialog is only touched when there is something to show, and it is opened on the
            // main thread.
            if (serializedList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    commonDialogs.showToasterMessageDialog(
                        activity = activity,
                        messages = serializedList
                    )
                }
            }
        }

    fun resetPostponed() {
        postponedToaster = null
    }

    override fun subscribeOnMessage() {
        network.networkManager.registerEventHandler(PlayerToasterDialogNotification::class.java)
            .onEach {
                Logger.logD { "PlayerToasterDialogNotification $it" }
                val data: PlayerToasterDialogInfo = it.data as PlayerToasterDialogInfo
                val dialogInfoJson: String = data.dialogInfoJson
                // Skipped messages are never queued, so no later processing can show them.
                if (!skipMessage(dialogInfoJson)) {
                    pendingMessage.add(it)
                    processPendingMessages()
                }
            }
            .flowOn(Dispatchers.IO)
            .onEach { }
            .onCompletion {
            }
            .catch { exception ->
                Logger.logD { "subscribeOnMessage exception $exception" }
            }
            .launchIn(uiScopeNonCancelable)
            .let { jobs.add(it) }

        // combine pairs the latest value of each flow and runs again whenever either emits.
        // Processing is triggered only when no modal dialog is active and the game is neither busy
        // nor in autoplay.
        DialogsBehaviorUtil.modalDialogBehaviorSubject
            .combine(isBusyOrAutoplayState) { inStoreDialogActive, pair ->
                !inStoreDialogActive && !pair.first && !pair.second
            }
            .filter { it }
            .flowOn(Dispatchers.IO)
            .onEach {
                processPendingMessages()
            }
            .onCompletion {
            }
            .catch { exception ->
                Logger.logD { "isBusyOrAutoplayState exception $exception" }
            }
            .launchIn(uiScopeNonCancelable)
            .let { jobs.add(it) }
    }
}
