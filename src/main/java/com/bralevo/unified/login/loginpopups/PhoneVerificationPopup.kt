/*
 * Has no event flow, so a request comes only from obtainPopupFromLoginEvent, which is checked on
 * each login event. showDialog runs the helper's processing of the stored player info on the IO
 * dispatcher and then calls exit. hideDialog interrupts the helper's dialog before cancelling the
 * scope.
 */
package com.bralevo.unified.login.loginpopups

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A player whose mobile phone is not verified goes through the phone verification after login
 * (the helper logs them out when it fails); the queue goes on afterwards.
 */
class PhoneVerificationPopup(
    override val priority: Int,
    val repository: Repository,
    private val phoneVerificationHelper: PhoneVerificationHelper,
    private val exit: () -> Unit
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_PHONE_VERIFICATION

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    private val uiScope = getNewUiScope()

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // All three must hold: the helper is enabled, the state is LoggedIn, and
        // mobilePhoneVerified is exactly "0". Missing player info, or any other value such as "1",
        // gives no request.
        return if (phoneVerificationHelper.isEnabled && loginEvent.loginState == LoginState.LoggedIn
            && repository.userInfo.playerInfoData?.mobilePhoneVerified == "0"
        ) {
            this to DialogData.PhoneVerificationDialog
        } else null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        uiScope.launch {
            try {
                // The new Job() detaches the block's job from the calling coroutine, so cancelling
                // the UI scope does not reach processPlayerInfo through the coroutine hierarchy.
                withContext(Dispatchers.IO + Job()) {
                    repository.userInfo.playerInfoData?.let { phoneVerificationHelper.processPlayerInfo(it) }
                }
            } finally {
                // Runs after processing returns or throws, and at once when player info is null,
                // so the queue moves on in each case.
                exit()
            }
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        phoneVerificationHelper.interruptVerificationDialog()
        uiScope.cancelChildren()
    }
}
