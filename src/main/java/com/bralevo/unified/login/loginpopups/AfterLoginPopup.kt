/*
 * Offers the after-login message as a login popup. obtainPopupFromLoginEvent decides from the
 * licensee setting and the login state whether to return this popup with
 * DialogData.AfterLoginMessage, and showDialog and hideDialog then hand the work to CommonDialogs.
 * The class keeps no state of its own and does nothing on subscribe.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.CommonDialogs
import kotlinx.coroutines.flow.Flow

class AfterLoginPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    private val repository: Repository,
) : ILoginPopup {

    companion object {
        /**
         * Tag that hideDialog passes to CommonDialogs to dismiss the message.
         */
        private const val AFTER_LOGIN_DIALOG_TAG = "AFTER_LOGIN_DIALOG_TAG"
    }

    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override val dialogId: Int = 54

    override fun subscribe() {}

    override fun unSubscribe() {}

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // Both conditions must hold: the licensee switch is on and the event is in the LoggedIn
        // state. Any other combination yields null, so no popup is queued.
        return if (repository.licenseeSettings.isAfterLoginPopupEnabled && loginEvent.loginState == LoginState.LoggedIn) {
            Pair(this, DialogData.AfterLoginMessage)
        } else null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        commonDialogs.showAfterLoginMessage(fragmentManager)
    }

    override fun onButtonClick(buttonId: Int, extras: Bundle?) {}

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AFTER_LOGIN_DIALOG_TAG)
    }
}
