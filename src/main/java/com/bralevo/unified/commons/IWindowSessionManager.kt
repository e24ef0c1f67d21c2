package com.bralevo.unified.commons

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification

/**
 * Shows the server's window-session (bonus) messages on the screen in front, one at a time, when
 * the screen and the regulation allow.
 */
interface IWindowSessionManager {

    /**
     * A screen that decides when bonus messages may show over it. The defaults let every message
     * through.
     */
    interface BonusListener {
        fun allowMessageProcessingWSM(canShowInGameBusyState: Boolean): Boolean = true

        fun skipMessageWSM(): Boolean = false
    }

    fun acceptDialog(isAccept: Boolean, wsDialog: WindowSessionNotification)

    fun onPause(activity: FragmentActivity)

    fun onResume(activity: FragmentActivity)

    fun removeCurrentNotificationFromQueue()

    fun setRegulationDialogPolicy(regulationDialogPolicy: RegulationDialogPolicy?)

    fun showPendingMessages()

    fun subscribeWindowSessionService()
}
