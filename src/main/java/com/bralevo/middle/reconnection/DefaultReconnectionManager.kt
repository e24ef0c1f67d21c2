/*
 * Drives recovery after the connection drops: connection events, dialog buttons and lifecycle
 * calls decide which dialogs to show and when to start a reconnect attempt. Each attempt forces a
 * network reconnect and, if needReLogin is set, logs the user in again, all within one 20-second
 * timeout. needReLogin is shared across these methods: it is set from the login state when the
 * connection is lost and cleared when the user closes the dialog. connectionSubject emits false on
 * loss and true after a successful attempt. onPause cancels both jobs; onResume restarts the
 * socket observer.
 */
package com.bralevo.middle.reconnection

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class DefaultReconnectionManager(
    context: Context,
    val lobby: Lobby,
    network: Network,
    userService: UserService,
    private val repository: Repository,
    middleLayer: MiddleLayer
) :
    BaseReconnectionManager(context, lobby, network, userService, middleLayer) {
    /**
     * Holds the running attempt. It is nulled after success or a reported error, and
     * onConnectionEvent and Retry check isActive so they do not restart an attempt that is still
     * running.
     */
    private var reconnectJob: Job? = null
    /**
     * Collects network.reconnectFlow from onResume until onPause.
     */
    private var socketReconnectJob: Job? = null
    /**
     * When true, rawReconnect calls reLogin after forceReconnect.
     */
    private var needReLogin = false
    /**
     * Default MutableSharedFlow has no replay, so collectors only see values emitted after they
     * subscribe.
     */
    private val connectionSubject = MutableSharedFlow<Boolean>()

    /**
     * Hides all four dialogs first, then logs out in the background through handleDialogClose.
     */
    private fun closeDialog() {
        hideCannotConnectDialog()
        hideNoConnectionDialog()
        hideFingerprintDialog()
        hideLoaderDialog()
        handleDialogClose()
    }

    override fun forceReconnect() {
        needReLogin = !repository.userInfo.isLoggedIn
        connectionSubject.onNext(false)

        // With offline mode enabled the dialog also offers Close, not just Retry.
        if (!isNoConnectionDialogVisible()) {
            if (repository.licenseeSettings.isOfflineModeEnabled) showNoConnectionDialog(
                ReconnectionManager.DialogAction.Close,
                ReconnectionManager.DialogAction.Retry
            ) else showNoConnectionDialog(ReconnectionManager.DialogAction.Retry)
        }

        reconnect()
    }

    private fun handleDialogClose() {
        ioScopeNonCancelable.launch {
            try {
                // The block runs under its own Job rather than as a child of the launched
                // coroutine. The listener is notified only if logout completes without throwing.
                withContext(Dispatchers.IO + Job()) {
                    userService.logout()
                    needReLogin = false
                }
                listener?.onReconnectionDialogClose()
            } catch (t: Throwable) {
                // Cancellation is rewrapped with the calling class name and rethrown; other
                // failures are logged.
                val error = if (t is CancellationException) throw CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className, t
                ) else t
                Logger.e(TAG, error)
            }
        }
    }

    override fun onConnectionEvent() {
        // A visible no-connection dialog means the user drives retries, and a running attempt is
        // left alone.
        if (isNoConnectionDialogVisible()) return
        if (reconnectJob?.isActive == true) return

        hideLoaderDialog()
        // Only logged-in users see the reconnection dialog, but reconnect runs either way.
        if (middleLayer.userService.userState.isLoggedIn) showReconnectionDialog()
        reconnect()
    }

    override fun onNoConnectionEvent() {
        // Records whether a session existed at the moment of loss, so the next attempt knows to
        // re-login.
        needReLogin = repository.userInfo.isLoggedIn
        hideLoaderDialog()
        connectionSubject.onNext(false)
        if (middleLayer.userService.userState.isLoggedIn)
            // The loader is shown first; after 2500 ms, if the network is still down, it is
            // replaced by the no-connection dialog.
            showLoaderDialogAndCheckConnection()
    }

    override fun onPause() {
        super.onPause()
        reconnectJob?.cancelSafely()
        reconnectJob = null
        socketReconnectJob?.cancelSafely()
        socketReconnectJob = null
    }

    override fun onReconnectionDialogButtonClicked(action: ReconnectionManager.DialogAction) {
        when (action) {
            // Unlike Close and Ok, CloseReLogin leaves needReLogin unchanged before closing.
            ReconnectionManager.DialogAction.CloseReLogin -> closeDialog()
            ReconnectionManager.DialogAction.Close,
            ReconnectionManager.DialogAction.Ok -> {
                needReLogin = false
                closeDialog()
            }
            ReconnectionManager.DialogAction.Retry -> {
                hideCannotConnectDialog()
                hideNoConnectionDialog()
                showLoaderDialogAndCheckConnection()
                // A new attempt starts only when none is active; an attempt already waiting for
                // the network keeps waiting.
                if (reconnectJob?.isActive != true) reconnect()
            }
            else -> {
            }
        }
    }

    private fun onReconnectionError(throwable: Throwable?) {
        // Cancellation, including the wrapped CancellationException passed from reconnect, ends
        // quietly without an error dialog.
        if (throwable is CancellationException) return

        Logger.e(
            TAG,
            "Failed to reconnect" + if (!TextUtils.isEmpty(throwable?.message)) " ${throwable?.message}" else ""
        )
        // Cleared so the next event or Retry can launch a fresh attempt.
        reconnectJob = null
        listener?.onFailedToReconnect()
        showCannotConnectDialog(ReconnectionManager.DialogAction.Ok)
    }

    override fun onResume(
        fragmentManager: FragmentManager,
        reconnectionListener: ReconnectionManager.ReconnectionListener
    ) {
        super.onResume(fragmentManager, reconnectionListener)
        // If a connection is present and the no-connection dialog is still up, the app retries on
        // resume. Without a connection, the login state is recorded unless the dialog is already
        // showing.
        if (AndroidUtils.hasConnection(context)) {
            if (isNoConnectionDialogVisible()) {
                reconnect()
            }
        } else {
            if (!isNoConnectionDialogVisible()) {
                needReLogin = repository.userInfo.isLoggedIn
            }
        }

        // Cancels the previous collector so repeated onResume calls do not stack observers.
        socketReconnectJob?.cancelSafely()
        socketReconnectJob = network.reconnectFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // Each emission refreshes needReLogin, and setConnected is reported only when the
                // user is logged in.
                needReLogin = repository.userInfo.isLoggedIn
                if (needReLogin) setConnected(AndroidUtils.hasConnection(context))
            }
            .onCompletion {  }
            .catch { Logger.e(TAG, it) }
            .launchIn(ioScopeNonCancelable)
    }

    private suspend fun rawReconnect() {
        withContext(Dispatchers.IO) {
            // The 20000 ms limit covers forceReconnect and reLogin together, not each call
            // separately.
            withTimeout(20000L) {
                network.forceReconnect()
                if (needReLogin) {
                    userService.reLogin()
                }
            }
        }
    }

    private fun reconnect() {
        reconnectJob?.cancelSafely()
        reconnectJob = ioScopeNonCancelable.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    if (AndroidUtils.hasConnection(context)) {
                        rawReconnect()
                    } else {
                        // Wait until the network becomes available again
                        networkFlow.filter { it }.first()
                        rawReconnect()
                    }
                }
                // Cleared before emitting true, so observers reacting to the emission see no
                // active attempt.
                reconnectJob = null
                connectionSubject.onNext(true)

                // ipChangedCheck runs first. If it throws, the listener is not notified, the
                // dialogs stay visible, and the error is only logged.
                uiScopeNonCancelable.launch {
                    try {
                        middleLayer.geoComplyHelper.ipChangedCheck()
                        listener?.onReconnected()
                        hideCannotConnectDialog()
                        hideNoConnectionDialog()
                        hideFingerprintDialog()
                        hideLoaderDialog()
                    } catch (t: Throwable) {
                        val error = if (t is CancellationException) throw CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className, t
                        ) else t
                        Logger.e(TAG, error)
                    }
                }
            } catch (t: Throwable) {
                // Here cancellation is wrapped but not rethrown. It is handed to
                // onReconnectionError, which drops it.
                val error = if (t is CancellationException) CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className, t
                ) else t
                onReconnectionError(error)
            }
        }
    }

    private fun showLoaderDialogAndCheckConnection() {
        showLoaderDialog()
        startDelayCheckInternet(2500L)
    }

    private fun showNoConnectDialog() {
        if (!isNoConnectionDialogVisible()) {
            // In offline mode with no re-login pending, no dialog appears and the user keeps
            // working offline.
            if (needReLogin || !repository.licenseeSettings.isOfflineModeEnabled) {
                if (repository.licenseeSettings.isOfflineModeEnabled)
                    showNoConnectionDialog(
                        ReconnectionManager.DialogAction.Close,
                        ReconnectionManager.DialogAction.Retry
                    ) else
                    showNoConnectionDialog(ReconnectionManager.DialogAction.Retry)
            }
        }
    }

    private fun startDelayCheckInternet(time: Long) {
        uiScopeNonCancelable.launch {
            delay(time)
            // Checks middleLayer.network.isConnected, not AndroidUtils.hasConnection, to decide
            // whether the loader gave way to a real outage.
            if (!middleLayer.network.isConnected) {
                hideLoaderDialog()
                if (middleLayer.userService.userState.isLoggedIn) showNoConnectDialog()
            }
        }
    }

    /**
     * Returns the mutable flow itself, so callers can emit into it as well as observe it.
     */
    override fun observeConnection(): MutableSharedFlow<Boolean> = connectionSubject

    companion object {
        const val TAG = "DefaultReconnectionManager"
    }

}
