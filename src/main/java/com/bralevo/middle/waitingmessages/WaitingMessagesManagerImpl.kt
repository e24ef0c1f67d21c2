/*
 * Queues waiting messages fetched from the UMS service and shows them one at a time, as dialogs or
 * toasters, on the screen that is currently resumed. Init and every network re-subscribe event
 * build a flow from the login state, gated by the login-popups flag. Each change clears the queue,
 * then either requests the logged-in types or replays the messages fetched before logout.
 * requestWaitingMessages fetches on IO and hands the results to a callback on the UI scope. There,
 * processQueue peeks the head and shows it, and onAlertDialogClosed polls it; onResume and onPause
 * keep the screen reference, and setDisabled gates all display.
 */
package com.bralevo.middle.waitingmessages

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.WaitingMessagesManager
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.ToasterWaitingMessage
import com.bralevo.unified.commons.model.message.WaitingMessage
import com.bralevo.unified.commons.model.message.WaitingMessageType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.flowTimer
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import java.util.LinkedList
import java.util.Queue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Network is only read in init, to re-run subscribe on each re-subscribe event; the other
 * collaborators are kept as fields.
 */
class WaitingMessagesManagerImpl constructor(
        network: Network,
        private val umsService: UmsService,
        private val userService: UserService,
        private val lobby: Lobby,
        private val repository: Repository
) : WaitingMessagesManager {

    companion object {
        const val FM_TAG = "WaitingMessageFragment"

        const val EXTRA_DIALOG_ID = "dialogId"
        const val DIALOG_CONFIRMATION_BONUS = "bonusConfirmation"
        const val EXTRA_WAITING_MESSAGE = "waitingMessage"

        const val LOG_TAG = "WaitingMessagesManager"

        /**
         * Each configured type string is wrapped in a WaitingMessageType; an empty setting gives
         * an empty array, which requestWaitingMessages treats as nothing to fetch.
         */
        private fun getLogInMessages(repository: Repository): Array<WaitingMessageType> {
            return repository.licenseeSettings.subscriptions.waitingMessages.loggedInTypes.map {
                WaitingMessageType(it)
            }.toTypedArray()
        }

        private fun getLogOutMessages(forced: Boolean, repository: Repository): Array<WaitingMessageType> {
            return repository.licenseeSettings.subscriptions.waitingMessages.loggedOutTypes.map {
                WaitingMessageType(it)
            }.toTypedArray()
        }

        private fun getRealModeLaunchMessages(repository: Repository): Array<WaitingMessageType> {
            return repository.licenseeSettings.subscriptions.waitingMessages.gameLaunch.map {
                WaitingMessageType(it)
            }.toTypedArray()
        }
    }

    private val commonDialogs: CommonDialogs = lobby.commonDialogs

    /**
     * Emits true when a dialog-type message goes on screen and false when it is closed; toaster
     * messages emit nothing.
     */
    val isAnyMessageOnScreenFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val handler: Handler = Handler()
    /**
     * The head stays queued while its dialog is up and is removed only on close; toasters are
     * removed right after showing.
     */
    private val messageQueue: Queue<Message> = LinkedList()
    /**
     * Holds the messages fetched in onBeforeLogout until onAfterLogOut appends them to
     * messageQueue.
     */
    private val logoutQueue: Queue<Message> = LinkedList()

    /**
     * job is the user-state subscription; umsJob is the latest fetch, overwritten by each request,
     * so resetMessages can cancel only the most recent one.
     */
    private var job: Job? = null
    private var umsJob: Job? = null

    private var disabled: Boolean = false

    override fun isDisabled(): Boolean = disabled

    override fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        // Re-enabling tries to show the head at once; disabling does not hide a dialog that is
        // already up.
        if (!disabled) processQueue()
    }

    private var activity: FragmentActivity? = null

    /**
     * The screen whose dialog shows the head message, until it is answered: one message at a time, on whichever screen
     * (its add may still be pending when processQueue runs again in the same turn, or another screen resumes over it).
     */
    private var shownOn: FragmentActivity? = null

    init {
        // subscribe cancels the previous job first, so re-running it on each re-subscribe event
        // keeps a single subscription.
        subscribe()
        network.reSubscribeEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                subscribe()
            }
            .catch { Logger.e(LOG_TAG, it.message) }
            .launchIn(uiScopeNonCancelable)
    }

    override fun onAlertDialogClosed() {
        shownOn = null
        isAnyMessageOnScreenFlow.onNext(false)
        // The poll and the re-check are posted to the handler, so they run after the current close
        // callback has returned.
        handler.post {
            messageQueue.poll()
            processQueue()
        }
    }

    override fun onRealModeLaunch() {
        requestWaitingMessages(
                types = getRealModeLaunchMessages(repository),
                process = {
                    messageQueue.addAll(it)
                    processQueue()
                },
        )
    }

    override fun onBeforeLaunchGame(activity: FragmentActivity?) {
        activity?.run {
            // Hides the dialog without polling its message; on a later onResume,
            // releaseClosedMessage finds no dialog, clears shownOn and the same head is shown
            // again.
            if (commonDialogs.isDialogShown(activity, FM_TAG)) {
                commonDialogs.hideDialog(activity, FM_TAG)
            }
        }
    }

    override fun onResume(activity: FragmentActivity) {
        this.activity = activity
        // a message closed without an answer (Back) left the screen it went on: it shows again
        releaseClosedMessage()
        processQueue()
    }

    /** Forgets the screen of a message closed without an answer (its screen no longer shows the dialog, or is finishing). */
    private fun releaseClosedMessage() {
        shownOn?.let { if (it.isFinishing || !commonDialogs.isDialogShown(it, FM_TAG)) shownOn = null }
    }

    override fun onPause() {
        activity = null
    }

    override suspend fun onBeforeLogout(force: Boolean) {
        // Suspends the logout until the logout-type fetch ends. resetMessages first cancels any
        // pending fetch and empties the display queue; fetch errors reach the continuation through
        // onError.
        return suspendCoroutine { continuation ->
            resetMessages()
            val types = getLogOutMessages(force, repository)
            // With no logout types nothing is requested and no callback comes, so the logout goes on at once.
            if (types.isEmpty()) return@suspendCoroutine continuation.resume(Unit)
            requestWaitingMessages(
                    types = types,
                    onError = {
                        continuation.onError(it)
                    },
                    process = {
                        logoutQueue.apply {
                            // Cleared first so that only this logout's messages are replayed.
                            clear()
                            addAll(it)
                        }
                        continuation.resume(Unit)
                    },
            )
        }
    }

    fun processQueue(queue: Queue<Message> = messageQueue) {
        // Each guard returns without touching the queue, so a later onResume, setDisabled(false)
        // or dialog close retries the same head.
        if (disabled) return

        val activity = activity
        if (activity == null || activity.isFinishing) return
        if (queue.isEmpty()) return
        if (shownOn != null || commonDialogs.isDialogShown(activity, FM_TAG)) return

        when (val message = queue.peek()) {
            is WaitingMessage -> {
                shownOn = activity
                isAnyMessageOnScreenFlow.onNext(true)
                processWaitingMessage(message)
            }
            is ToasterWaitingMessage -> {
                // A toaster is shown and polled immediately, then the recursion continues. For
                // example, the queue [toaster, toaster, dialog] shows both toasters in one call
                // and stops with the dialog shown and shownOn set.
                if (message.toasterWaitingMessages.isNotEmpty()) {
                    showToasterMessage(message)
                    queue.poll()
                    processQueue()
                }
            }
        }
    }

    fun processWaitingMessage(message: WaitingMessage) {
        when (message.type) {
            // A type equal to "bonusConfirmation" opens the bonus dialog, whose bundle also
            // carries the message id; any other type opens a plain message dialog.
            DIALOG_CONFIRMATION_BONUS -> showBonusAcceptableDialog(message)
            else -> showMessageDialog(message)
        }
    }

    fun requestWaitingMessages(
            types: Array<WaitingMessageType>,
            onError: (Throwable) -> Unit = {},
            process: (List<Message>) -> Unit
    ) {
        // With no types, no coroutine starts, umsJob is left as it was, and neither callback runs.
        if (types.isEmpty()) return

        val context = Dispatchers.IO + Job()
        umsJob = uiScopeNonCancelable.launch {
            try {
                // Only the fetch runs on IO; process runs back in uiScopeNonCancelable, where the
                // queues are touched.
                val messages = withContext(context) {
                    umsService.getWaitingMessages(types)
                }
                process(messages)
            } catch (e: Throwable) {
                // Cancellations are wrapped so that the error names the caller
                val error = if (e is CancellationException) {
                    CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                } else {
                    e
                }
                // Failures and cancellations both reach onError; the default callback ignores
                // them, so a failed login fetch simply leaves the queue empty.
                onError(error)
            }
        }
    }

    fun resetMessages() {
        // Cancels the latest fetch, then empties the display queue. logoutQueue is left intact, so
        // onAfterLogOut can still replay it.
        umsJob.cancelSafely()
        messageQueue.clear()
        // the head went with the queue: a message closed without an answer (Back) holds it no longer
        releaseClosedMessage()
    }

    fun showBonusAcceptableDialog(message: WaitingMessage) {
        Bundle().apply {
            putString(EXTRA_DIALOG_ID, message.id)
            putParcelable(EXTRA_WAITING_MESSAGE, message)
        }.also {
            activity?.let { activity ->
                commonDialogs.showBonusMessageAcceptableDialog(activity, FM_TAG, message.message, it)
            }
        }
    }

    fun showMessageDialog(message: WaitingMessage) {
        val bundle = Bundle().apply {
            putParcelable(EXTRA_WAITING_MESSAGE, message)
        }
        val messageString = message.message
        // True when the text contains a paired element with matching names, or a self-closing one;
        // (?s) lets the match span line breaks. For example, "Hi <b>you</b>" gives true, while "a
        // < b" gives false.
        val isTagsInside = Regex("""(?s).*(<(\w+)[^>]*>.*</\2>|<(\w+)[^>]*/>).*""").matches(messageString)
        activity?.let { activity ->
            commonDialogs.builder()
                .message(message.message)
                .requestId(5)
                .html(isTagsInside)
                .extras(bundle)
                .tag(FM_TAG)
                .show(activity)
        }
    }

    fun showToasterMessage(toasterWaitingMessage: ToasterWaitingMessage) {
        activity?.let { activity ->
            commonDialogs.showToasterMessageDialog(
                    activity,
                    toasterWaitingMessage.toasterWaitingMessages
            )
        }
    }

    fun onAfterLogOut() {
        // The logout messages are appended after anything already queued, and logoutQueue itself
        // is not cleared here.
        messageQueue.addAll(logoutQueue)
        processQueue()
    }

    @SuppressLint("CheckResult")
    fun subscribe() {
        job.cancelSafely()
        // The login state is deduplicated and combined with the popups flag. Values pass only
        // while that flag is true, then are deduplicated again. For example, with logged-in true:
        // popups false gives nothing, popups true passes true, and toggling popups false then true
        // drops the repeated true, so the queue is not reset again.
        job = userService.userStateFlow
            .map {
                it.isLoggedIn
            }
            .distinctUntilChanged()
            .combine(userService.isLoginPopupsShown.distinctUntilChanged()) { isLoggedIn, isRealMode -> isLoggedIn to isRealMode }
            .filter {
                it.second
            }
            .map {
                it.first
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            // Handled on the main thread, where the queue is read and its dialogs shown.
            .map {
                handleUserStateChange(it)
            }
            .catch {
                Logger.e(LOG_TAG, it.message)
            }
            .launchIn(uiScopeNonCancelable)
    }

    fun handleUserStateChange(isLoggedIn: Boolean) {
        // Both branches start by cancelling the pending fetch and emptying the queue.
        resetMessages()
        if (isLoggedIn) {
            requestWaitingMessages(
                    types = getLogInMessages(repository),
                    process = {
                        messageQueue.addAll(it)
                        processQueue()
                    },
            )
        } else {
            // The replay of logout messages waits for one flowTimer(200) tick, then runs on the UI
            // scope.
            flowTimer(200)
                .flowOn(Dispatchers.IO)
                .onEach {
                    onAfterLogOut()
                }
                .catch { Logger.e(LOG_TAG, it.message) }
                .launchIn(uiScopeNonCancelable)
        }
    }
}
