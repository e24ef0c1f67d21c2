package com.bralevo.unified.dialogs.fingerprint.login

import com.bralevo.middle.fingerprint.FingerprintCallback
import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.middle.fingerprint.FingerprintManager
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the fingerprint while the dialog is in front: a scan starts on resume and stops on pause.
 * A recognised finger unlocks the saved password, which goes to [onFingerprintSuccess]; a reader
 * locked out by too many failed scans gives [onFingerprintBlocked]; a scan that unlocks nothing
 * gives [onFingerprintUnexpectedResult]. The model keeps what happened across recreation.
 */
abstract class BaseFingerprintLoginDialogPresenter(
    protected val fingerprintManager: FingerprintManager,
    protected val fingerprintLogin: FingerprintLogin,
    private val dialogView: BaseFingerprintLoginDialogContract.View,
    protected val model: BaseFingerprintLoginDialogContract.Model,
    protected val uiScope: CoroutineScope
) : BaseFingerprintLoginDialogContract.Presenter {

    override fun onResume() {
        // A finger already read (before a recreation) is not read again.
        if (model.isDetected()) return
        if (fingerprintManager.isFingerprintBlocked()) {
            onFingerprintBlocked()
            return
        }
        fingerprintManager.authenticate(object : FingerprintCallback {
            override fun onSuccess() {
                model.setDetected(true)
                val password = fingerprintManager.decrypt(fingerprintLogin.encryptedPassword())
                if (password.isEmpty()) {
                    onFingerprintUnexpectedResult()
                } else {
                    onFingerprintSuccess(password)
                }
            }

            override fun onError(message: String) {
                model.setFailed(true)
                if (fingerprintManager.isFingerprintBlocked()) {
                    onFingerprintBlocked()
                }
            }
        })
    }

    override fun onPause() {
        fingerprintManager.cancel()
    }
}
