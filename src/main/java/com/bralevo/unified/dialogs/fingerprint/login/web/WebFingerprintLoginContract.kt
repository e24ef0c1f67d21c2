/*
 * Web variant contract. The presenter adds nothing to the base, and the view gains one callback
 * per fingerprint outcome: success with a result string, blocked, canceled and unexpected.
 */
package com.bralevo.unified.dialogs.fingerprint.login.web

import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogContract

interface WebFingerprintLoginContract {

    interface Presenter : BaseFingerprintLoginDialogContract.Presenter

    interface View : BaseFingerprintLoginDialogContract.View {
        fun onFingerprintSuccess(result: String)
        fun onFingerprintBlocked()
        fun onFingerprintCanceled()
        fun onFingerprintUnexpectedResult()
    }
}
