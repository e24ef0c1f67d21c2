/*
 * Offers a login popup for the Slovak regulation message. After a login event in the LoggedIn
 * state, and only while the licensee setting enables it, the popup returns itself paired with
 * DialogData.SlovakianMessage. Showing and hiding go through CommonDialogs, and hiding uses a
 * fixed dialog tag. It holds no subscriptions, so subscribe, unSubscribe and button clicks do
 * nothing, and showPopupEvent stays null.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.CommonDialogs
import kotlinx.coroutines.flow.Flow

class SlovakianAfterLoginPopup(
    override val priority: Int, val commonDialogs: CommonDialogs, val repository: Repository,
) : ILoginPopup {
    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override val dialogId = 59

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // Both conditions must hold. Any other login state, or a disabled setting, gives null, so
        // no popup is produced for that event.
        return if (repository.licenseeSettings.slovakianAfterLoginPopup.isEnabled &&
            loginEvent.loginState == LoginState.LoggedIn
        ) this to DialogData.SlovakianMessage else null
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(
            fragmentManager, "SLOVAKIAN_REGULATION_DIALOG_TAG"
        )
    }

    override fun showDialog(
        fragmentManager: FragmentManager,
        dialogData: DialogData
    ) {
        // The passed dialogData is not used here. The three flags are passed as false.
        commonDialogs.showSlovakianRegulationPopup(fragmentManager, false, false, false)
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    override fun onButtonClick(buttonId: Int, args: Bundle?) {
    }
}
