/*
 * Declares the window-session contract: flows of bonus notifications and user-state flags, plus
 * subscribing and answering dialogs.
 */
package com.bralevo.middle.windowsession

import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import kotlinx.coroutines.flow.Flow

interface WindowSessionService {
    /**
     * Prefixes the given message for session start failures.
     */
    class WindowSessionException(message: String) :
        Throwable("Cannot initiate window session. OG message: $message")

    val bonusNotificationFlow: Flow<BonusNotification>
    val userStateFlow: Flow<Boolean>

    fun subscribe()
    fun acceptDialog(accept: Boolean, dialog: WindowSessionNotification)
}
