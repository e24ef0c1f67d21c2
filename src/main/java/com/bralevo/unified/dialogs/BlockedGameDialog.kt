/*
 * Shows one alert that the game is blocked, with an OK button, and does nothing if a fragment with
 * the same tag is already present.
 */
package com.bralevo.unified.dialogs

import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert

/**
 * Tells the player that the game is blocked and can't be launched now.
 */
object BlockedGameDialog {

    /**
     * Tags the shown dialog and is also the key searched for before showing.
     */
    const val TAG = "blockedGameDialog"

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager) {
        // Repeated calls therefore never stack a second copy while the first is still attached.
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_BLOCKING_GAME_DIALOG)
            .message(I18N.get("LOBBY_GAME_BLOCKED_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(fragmentManager, TAG)
    }
}
