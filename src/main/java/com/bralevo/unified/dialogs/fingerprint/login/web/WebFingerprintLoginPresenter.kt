/*
 * Presenter for the web fingerprint dialog that passes each fingerprint outcome from the base
 * presenter straight to the view's matching callback. On resume, it closes the view immediately if
 * the model already records a detected fingerprint.
 */
package com.bralevo.unified.dialogs.fingerprint.login.web

import androidx.lifecycle.LifecycleCoroutineScope

import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.middle.fingerprint.FingerprintManager
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogContract
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogPresenter

class WebFingerprintLoginPresenter constructor(
    fingerprintManager: FingerprintManager,
    fingerprintLogin: FingerprintLogin,
    val view: WebFingerprintLoginContract.View,
    model: BaseFingerprintLoginDialogContract.Model,
    uiScope: LifecycleCoroutineScope
) : BaseFingerprintLoginDialogPresenter(fingerprintManager, fingerprintLogin, view, model, uiScope), WebFingerprintLoginContract.Presenter {

    override fun onResume() {
        super.onResume()
        // Checked after super.onResume, so the base presenter's resume logic always runs first,
        // even when the view is about to close.
        if (model.isDetected()) {
            view.close()
        }
    }

    override fun onFingerprintBlocked() {
        view.onFingerprintBlocked()
    }

    override fun onFingerprintCancel() {
        view.onFingerprintCanceled()
    }

    override fun onFingerprintSuccess(result: String) {
        view.onFingerprintSuccess(result)
    }

    override fun onFingerprintUnexpectedResult() {
        view.onFingerprintUnexpectedResult()
    }
}
