/*
 * Turns player-info updates whose age verification status is not PASSED into queue requests, and
 * shows the status dialog in a coroutine of its own UI scope. The exit callback runs in that
 * coroutine's finally block, so the queue moves on whether the dialog call returns, throws or is
 * cancelled. hideDialog cancels the scope's children and removes the dialog by its tag.
 */
package com.bralevo.unified.login.loginpopups

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * A player whose age is not verified yet gets the age verification dialog when their player info
 * arrives. The queue goes on once the dialog is finished (closed or logged out from).
 */
class AgeVerificationPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    playerInfoFlow: Flow<GetPlayerInfoData>,
    val repository: Repository,
    private val showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>,
    private val exit: () -> Unit
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_AGE_VERIFICATION_STATUS_DIALOG

    private val uiScope = getNewUiScope()

    /**
     * A null status and PASSED both yield nothing; any other status becomes one request carrying
     * it, so each such player-info emission queues the dialog again.
     */
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>> = playerInfoFlow
        .mapNotNull { info ->
            info.getAgeVerificationStatus()
                ?.takeIf { it != AgeVerificationStatus.PASSED }
                ?.let { this to DialogData.AgeVerificationMessage(it) }
        }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Other dialog data is ignored, and exit is not called for it.
        if (dialogData !is DialogData.AgeVerificationMessage) return
        uiScope.launch {
            try {
                commonDialogs.showAgeVerificationStatusDialog(
                    fragmentManager, dialogData.ageVerificationStatus, showLoginAfterLogoutSubject
                )
            } finally {
                exit()
            }
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        uiScope.cancelChildren()
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.AGE_VERIFICATION_STATUS_DIALOG_TAG)
    }
}
