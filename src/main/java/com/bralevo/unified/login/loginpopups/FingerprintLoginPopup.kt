/*
 * Offers fingerprint login after a successful login by handing the entered credentials to a
 * FingerprintHelper. obtainPopupFromLoginEvent pairs this popup with a FingerprintMessage, and
 * showDialog passes that message's login and password to the helper's processLogin.
 * setFingerprintHelper must run before the login event, since no popup is produced without a
 * helper. hideDialog dismisses the dialog by a fixed tag.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import kotlinx.coroutines.flow.Flow

class FingerprintLoginPopup(
        override val priority: Int,
        private val commonDialogs: CommonDialogs,
        private val repository: Repository) : ILoginPopup{

    private var fingerprintHelper: FingerprintHelper? = null
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null
    override val dialogId: Int = 14

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    override fun onButtonClick(which: Int, params: Bundle?) {
    }

    fun setFingerprintHelper(fingerprintHelper: FingerprintHelper) {
        this.fingerprintHelper = fingerprintHelper
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        if (isFingerprintEnabled() && loginEvent.loginState == LoginState.LoggedIn && fingerprintHelper != null){
            // Null credentials or null fields become empty strings, so the message is still built.
            return Pair(this, DialogData.FingerprintMessage(loginEvent.loginCredentials?.loginName ?: "",
                    loginEvent.loginCredentials?.password ?: ""))
        }
        return null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Any other DialogData kind is ignored.
        when(dialogData){
            is DialogData.FingerprintMessage -> {
                fingerprintHelper?.processLogin(dialogData.login, dialogData.password)
            }
            else -> {}
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, "fingerprint_dialog_tag")
    }

    /**
     * Read on each call, so a settings change applies at the next login event.
     */
    fun isFingerprintEnabled(): Boolean = repository.licenseeSettings.touchId.isEnabled
}
