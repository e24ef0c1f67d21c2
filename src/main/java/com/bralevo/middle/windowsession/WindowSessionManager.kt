/*
 * Queues bonus notifications from the window session service and shows them one at a time as
 * dialogs in the attached host activity. Both service flows are collected on the UI scope: new
 * notifications are queued unless blocked, and user state changes prune queued entries. onResume
 * and onPause attach and detach the host activity, and processQueue decides whether the queue head
 * may be shown now. Manually closable messages stay at the head, recorded in currentMessage, until
 * removeCurrentNotificationFromQueue pops them; other messages are polled as soon as they are
 * shown.
 */
package com.bralevo.middle.windowsession

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bralevo.middle.Lobby
import com.bralevo.middle.bonusdetails.BonusDetailsManager
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.IWindowSessionManager
import com.bralevo.unified.commons.IWindowSessionManager.BonusListener
import com.bralevo.unified.commons.RegulationDialogPolicy
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class WindowSessionManager(
    private val windowSessionService: WindowSessionService,
    umsService: UmsService,
    private val lobby: Lobby
) : IWindowSessionManager {

    companion object {
        const val DIALOG_TAG = "BonusDialogTag"
    }

    /**
     * When null, canShowDialog relies only on the activity check and no pre-show hook runs.
     */
    private var regulationDialogPolicy: RegulationDialogPolicy? = null

    /**
     * Set by onResume and cleared by onPause of the same activity; while null, notifications only
     * accumulate in the queue.
     */
    private var activity: FragmentActivity? = null

    /**
     * The no-argument Handler uses the looper of the thread that constructs the manager;
     * acceptDialog uses it to run processQueue on a later message rather than inside the current
     * call.
     */
    private val handler = Handler()

    private val bonusNotificationQueue: Queue<BonusNotification> = LinkedList()
    private val bonusDetailsManager = BonusDetailsManager(umsService)
    val isAnyMessageOnScreenFlow = MutableSharedFlow<Boolean>()
    /**
     * Pairs the host activity's hashCode (0 without one) with the manually closable notification
     * being shown, so processQueue does not show the same head twice in the same activity.
     */
    private var currentMessage: Pair<Int, BonusNotification>? = null

    init {
        windowSessionService.bonusNotificationFlow
            .flowOn(Dispatchers.IO)
            .onEach { bonusNotification ->
                val bonusMessagesAndRealityCheckBlocked =
                    ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked
                // Blocked notifications are discarded, not kept for later.
                if (bonusMessagesAndRealityCheckBlocked) {
                    return@onEach
                }
                bonusNotificationQueue.offer(bonusNotification)
                // Without an activity the notification waits until onResume calls processQueue.
                if (activity != null) {
                    processQueue()
                }
            }
            .onCompletion { cause -> }
            .catch { e -> Logger.e(e) }
            .launchIn(uiScopeNonCancelable)

        windowSessionService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // drop queued messages that are neither manually closable nor of a persistent type
                val iterator = bonusNotificationQueue.iterator()
                while (iterator.hasNext()) {
                    val bonusNotification = iterator.next()
                    var isPersistent = false
                    val params = bonusNotification.params
                    if (params != null) {
                        // A notification counts as persistent if its params contain any of the
                        // lobby's persistent dialog types.
                        for (type in lobby.getDialogPersistentType()) {
                            if (params.contains(type)) {
                                isPersistent = true
                            }
                        }
                    }
                    // Manually closable entries always survive; an auto-closing entry survives
                    // only if persistent.
                    if (!bonusNotification.isManualClose && !isPersistent) {
                        iterator.remove()
                    }
                }
            }
            .onCompletion { cause -> }
            .catch { e -> Logger.e(e) }
            .launchIn(uiScopeNonCancelable)
    }

    /**
     * Only a BonusNotification carries the confirmation and games flags; for any other dialog both
     * stay false, so only the on-screen flag and the deferred processQueue apply.
     */
    override fun acceptDialog(isAccept: Boolean, wsDialog: WindowSessionNotification) {
        Logger.d("acceptDialog(isAccept=$isAccept)")
        var needConfirmation = false
        var hasGames = false
        if (wsDialog is BonusNotification) {
            needConfirmation = wsDialog.isNeedConfirmation
            hasGames = wsDialog.hasGames
        }
        if (needConfirmation) {
            windowSessionService.acceptDialog(isAccept, wsDialog)
        }

        // Games are fetched when no confirmation was needed or the user accepted; declining a
        // dialog that needed confirmation shows no games.
        if (hasGames && (!needConfirmation || isAccept)) {
            uiScopeNonCancelable.launch {
                try {
                    // The extra Job replaces the caller's job in this block's context, so the
                    // request does not run as a child of the launched coroutine.
                    val gameCodes = withContext(Dispatchers.IO + Job()) {
                        bonusDetailsManager.requestBonusDetailsGameCodes(wsDialog.dialogId)
                    }
                    if (gameCodes.isNotEmpty()) {
                        // The activity is read after the request returns; if it was paused
                        // meanwhile, nothing is shown.
                        activity?.let { activity ->
                            lobby.showBonusNotificationWithGames(
                                activity.supportFragmentManager, gameCodes, DIALOG_TAG
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown, wrapped, so the coroutine still ends as cancelled;
                    // any other error is only logged.
                    if (e is CancellationException) {
                        throw CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            e
                        )
                    }
                    Logger.e(e)
                }
            }
        }

        // The dialog is treated as gone, and the queue is processed again on a later handler
        // message so the next notification can appear.
        isAnyMessageOnScreenFlow.onNext(false)
        handler.post { processQueue() }
    }

    fun canShowBonusMessage(canShowInGameBusyState: Boolean): Boolean {
        val bonusListener = activity as? BonusListener
        // Activities that do not implement BonusListener always allow messages.
        return bonusListener == null || bonusListener.allowMessageProcessingWSM(
            canShowInGameBusyState
        )
    }

    fun canShowDialog(canShowInGameBusyState: Boolean): Boolean {
        // A policy that refuses window session dialogs vetoes showing before the activity is
        // asked.
        return if (regulationDialogPolicy != null && !regulationDialogPolicy?.canShowWindowSessionDialogs()!!) {
            false
        } else canShowBonusMessage(canShowInGameBusyState)
    }

    override fun onPause(activity: FragmentActivity) {
        // A pause from a different activity leaves the current host attached.
        if (this.activity != null && this.activity == activity) {
            Logger.d("setHostActivity(activity=null)")
            this.activity = null
        }
    }

    override fun onResume(activity: FragmentActivity) {
        if (this.activity == null || this.activity != activity) {
            Logger.d("setHostActivity(activity=$activity)")
            this.activity = activity
            // Passing true skips the RESUMED lifecycle check, since the activity may not have
            // reached that state yet when this runs.
            processQueue(true)
        }
    }

    /**
     * Choose queue top and try to show it:
     *  - check is there any shown message, don't allow to show more than one message to user
     *  - allowed message from activity override (BonusListener)
     *  - allowed message from regulation
     *  - if there is found notification at top - check that it was not already shown and
     *    show it
     */
    fun processQueue(isResumed: Boolean = false) {
        Logger.d("processQueue(resumed=$isResumed), size = " + bonusNotificationQueue.size)
        // An existing dialog with DIALOG_TAG blocks showing, which keeps at most one bonus message
        // on screen.
        if (activity == null || bonusNotificationQueue.isEmpty() ||
            lobby.commonDialogs.isDialogShown(
                activity!!, DIALOG_TAG
            )
        ) {
            return
        }
        if (!activity!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isResumed) {
            return
        }

        //skip messages when the activity asks to, removing them completely from queue
        if (skipBonusMessage()) {
            // One skipped head is removed without being shown, and processing stops until the next
            // call.
            bonusNotificationQueue.poll()
            return
        }

        //peek message to show, drop empty entries
        val top = bonusNotificationQueue.peek()
        // LinkedList accepts null elements, so a null head is removed here.
        if (top == null) {
            bonusNotificationQueue.poll()
            return
        }

        // Matches only when the same activity instance hash and an equal notification were
        // recorded, for example after a repeated processQueue while a manual-close message is
        // still open.
        val showedAndTopIsTheSame = currentMessage?.first == (activity?.hashCode() ?: 0) &&
                currentMessage?.second == top

        //don't allow show when shown and topMessage is the same as showing now
        if (showedAndTopIsTheSame) {
            return
        }

        //don't allow too if activity checking failure (when not show message in game, but was opened game)
        val allowToShow = canShowDialog(top.canShowInGameBusyState())
        Logger.d("processQueue(); allowToShow= $allowToShow, size = " + bonusNotificationQueue.size)
        if (!allowToShow) {
            return
        }

        // Recorded before the close check; for auto-closing messages it is cleared again at once.
        currentMessage = Pair(activity?.hashCode() ?: 0, top)

        // Auto-closing messages leave the queue as they are shown; manually closable ones remain
        // at the head.
        if (!top.isManualClose) {
            bonusNotificationQueue.poll()
            currentMessage = null
        }

        //bonus message can be shown
        Logger.d("processQueue(); bonus message shown: $top")
        val type = top.bonusNotificationDialogType
        // The policy's hook runs before the dialog is shown and receives the dialog type.
        regulationDialogPolicy?.doBeforeShowingWindowSessionDialog(type)

        isAnyMessageOnScreenFlow.onNext(true)
        lobby.showBonusNotification(activity!!.supportFragmentManager, top, DIALOG_TAG)
    }

    /**
     * Pops whatever is at the head and clears currentMessage, so the next processQueue can show
     * the following entry.
     */
    override fun removeCurrentNotificationFromQueue() {
        Logger.d("removeCurrentNotificationFromQueue()")
        isAnyMessageOnScreenFlow.onNext(false)
        bonusNotificationQueue.poll()
        currentMessage = null
    }

    override fun setRegulationDialogPolicy(regulationDialogPolicy: RegulationDialogPolicy?) {
        this.regulationDialogPolicy = regulationDialogPolicy
    }

    override fun showPendingMessages() {
        processQueue()
    }

    override fun subscribeWindowSessionService() {
        windowSessionService.subscribe()
    }

    fun skipBonusMessage(): Boolean {
        // The activity must implement BonusListener and ask to skip; otherwise no message is
        // skipped.
        return activity is BonusListener && (activity as BonusListener).skipMessageWSM()
    }
}
