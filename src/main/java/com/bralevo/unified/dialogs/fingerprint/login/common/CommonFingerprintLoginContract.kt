/*
 * Adds to the base fingerprint login contracts the common dialog's actions (cancel, error
 * acknowledgement, switching to standard login, terms acceptance) and its error and terms display.
 */
package com.bralevo.unified.dialogs.fingerprint.login.common

import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogContract

interface CommonFingerprintLoginContract {
    interface Presenter : BaseFingerprintLoginDialogContract.Presenter {
        fun onCancelClick()
        fun onErrorButtonOkClicked()
        fun onShowStandardLoginClick()
        fun acceptTermsAndConditions(accept: Boolean)
    }

    interface View : BaseFingerprintLoginDialogContract.View {
        fun showError(message: String)
        fun showTermsAndConditions(url: String)
    }
}
