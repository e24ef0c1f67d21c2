package com.bralevo.unified.commons

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps the app connected to the gateway: notices a lost connection, shows the reconnection
 * dialogs of the screen in front and reconnects.
 */
interface ReconnectionManager {

    /** The buttons of the reconnection dialogs. */
    enum class DialogAction {
        Ok,
        Retry,
        Retrying,
        Close,
        CloseReLogin
    }

    /** The screen in front, told how reconnecting ends. */
    interface ReconnectionListener {
        fun onReconnected()

        fun onFailedToReconnect()

        fun onReconnectionDialogClose()
    }

    fun forceReconnect()

    fun onConnectionEvent()

    fun onNoConnectionEvent()

    fun onPause()

    fun onResume(fragmentManager: FragmentManager, reconnectionListener: ReconnectionListener)

    fun onReconnectionDialogButtonClicked(action: DialogAction)

    /** Emits true when the connection comes back, false when it is lost. */
    fun observeConnection(): MutableSharedFlow<Boolean>
}
