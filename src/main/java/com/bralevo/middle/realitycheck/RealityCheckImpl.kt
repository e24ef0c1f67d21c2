/*
 * Shows reality-check dialogs in response to server events and sends the player's button choice
 * back to the server. activate subscribes three event streams into uiScope. Responses and error
 * responses both become dialogs through handleEvent, while a dialog message error hides the
 * dialog. deactivate cancels those subscriptions and clears the activity, so activate and
 * deactivate are expected to bracket the activity's lifetime. Button clicks send a request on a
 * non-cancelable IO scope, and the "stopgaming" button also logs the user out.
 */
package com.bralevo.middle.realitycheck

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.bralevo.casino.gateway.game.messages.DialogMessageErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingRequest
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogConfiguration
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.newUiScope
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class RealityCheckImpl(
    private val middleLayer: MiddleLayer,
    private val lobby: Lobby
) : RealityCheck {

    private val network = middleLayer.network
    private val repository = middleLayer.repository
    private val realityCheckDialogs = lobby.realityCheckDialogs

    private var uiScope = newUiScope // It will create new coroutine scope
    /**
     * Set in activate and cleared in deactivate; the event handlers use the activity passed to
     * activate, not this field.
     */
    private var activity: Activity? = null

    override fun activate(activity: FragmentActivity) {
        // When reality check in the lobby is disabled, nothing is registered, and any
        // subscriptions from an earlier activate keep running.
        if (!repository.configs.licenseeSettings.realityCheck.isInLobbyEnabled) return
        this.activity = activity
        // Cancels the subscriptions of any earlier activate so that repeated calls do not stack
        // duplicate handlers. Only the children are cancelled, so the scope stays usable for the
        // launches below.
        uiScope.cancelChildren()

        network.networkManager.run {
            registerEventHandler(UKRealityCheckResponsibleGamingResponse::class.java)
                .flowOn(Dispatchers.IO)
                .onEach {
                    val data = it.data
                    // Missing actions become an empty list, so the dialog configuration always
                    // receives a non-null list.
                    handleEvent(activity, data.dialogId, data.message, data.actions ?: emptyList())
                }
                .onCompletion {
                }
                .catch {
                    // Errors of the event stream are swallowed
                }
                .launchIn(uiScope)

            // Error responses carry the same fields as normal responses and are shown the same
            // way.
            registerEventHandler(UKRealityCheckResponsibleGamingErrorResponse::class.java)
                .flowOn(Dispatchers.IO)
                .onEach {
                    val data = it.data
                    handleEvent(activity, data.dialogId, data.message, data.actions ?: emptyList())
                }
                .onCompletion {
                }
                .catch {
                    // Errors of the event stream are swallowed
                }
                .launchIn(uiScope)

            // A dialog message error hides the reality-check dialog instead of showing one.
            registerEventHandler(DialogMessageErrorResponse::class.java)
                .flowOn(Dispatchers.IO)
                .onEach {
                    realityCheckDialogs.hideDialog(activity)
                }
                .onCompletion {
                }
                .catch {
                    // Errors of the event stream are swallowed
                }
                .launchIn(uiScope)
        }
    }

    /**
     * The clicked button id is sent as the request's input, paired with the dialog it came from.
     */
    private fun createRequest(dialogId: String, input: String): UKRealityCheckResponsibleGamingRequest {
        return UKRealityCheckResponsibleGamingRequest().apply {
            this.dialogId = dialogId
            this.input = input
        }
    }

    override fun deactivate() {
        uiScope.cancelChildren()
        activity = null
    }

    private fun handleEvent(activity: FragmentActivity, dialogId: String, message: String, actions: List<String>) {
        // While the blocker flag is set, events are dropped rather than queued, so they are not
        // shown later.
        if (ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) return

        val configuration = RealityCheckDialogConfiguration(dialogId, message, actions)
        try {
            realityCheckDialogs.showRealityCheckDialog(activity, configuration)
        } catch (error: Exception) {
            // A dialog that cannot be shown does not end the event stream
            if (error is CancellationException) throw error
        }
    }

    override fun realityCheckDialogButtonClicked(dialogId: String, buttonId: String) {
        val request = createRequest(dialogId, buttonId)
        // Launched outside uiScope, so the request is not cancelled by deactivate or by a later
        // activate.
        ioScopeNonCancelable.launch {
            try {
                network.networkManager.sendMessage(request)
            } catch (error: Throwable) {
                // Errors are swallowed; a cancellation is wrapped and rethrown
                if (error is CancellationException) {
                    throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", error)
                }
            }
        }
        // Only the exact id "stopgaming" triggers logout. The send and the logout run as
        // independent coroutines, so their order is not guaranteed.
        if (buttonId == "stopgaming") {
            // Adding a fresh Job to the context detaches the logout block from the launching
            // coroutine, so cancelling that coroutine does not cancel the logout.
            val coroutineScope = Dispatchers.IO + Job()
            uiScopeNonCancelable.launch {
                try {
                    // Log out on IO with a separate Job
                    withContext(coroutineScope) {
                        middleLayer.userService.logout()
                    }
                } catch (error: Throwable) {
                    // Errors are swallowed; a cancellation is wrapped and rethrown
                    if (error is CancellationException) {
                        throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", error)
                    }
                }
            }
        }
    }
}
