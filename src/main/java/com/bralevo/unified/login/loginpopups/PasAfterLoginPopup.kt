/*
 * Maps each player action that has a message into a queue request and shows that text in the PAS
 * message dialog; hideDialog removes the dialog by its tag.
 */
package com.bralevo.unified.login.loginpopups

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Shows the messages the login server's player actions ask for after login; an action without a
 * message text is skipped.
 */
class PasAfterLoginPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    umsService: UmsService
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_PAS_LOGIN_MESSAGE

    /**
     * Only a null message drops the action; every other action emits exactly one request for this
     * popup.
     */
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>> = umsService.pasLoginMessagesFlow
        .mapNotNull { action -> action.message?.let { this to DialogData.PasLoginMessage(it) } }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Dialog data of any other kind is ignored.
        if (dialogData is DialogData.PasLoginMessage) {
            commonDialogs.showPasMessageDialog(fragmentManager, dialogData.message)
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.PAS_MESSAGE_DIALOG_TAG)
    }
}
