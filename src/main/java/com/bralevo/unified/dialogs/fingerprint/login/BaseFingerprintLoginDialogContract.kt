package com.bralevo.unified.dialogs.fingerprint.login

/**
 * Login with a fingerprint in a dialog: the presenter reads the fingerprint and tells the outcome,
 * the model keeps whether one was detected or failed across recreation.
 */
interface BaseFingerprintLoginDialogContract {

    interface Model {
        fun isDetected(): Boolean
        fun setDetected(detected: Boolean)
        fun isFailed(): Boolean
        fun setFailed(failed: Boolean)
    }

    interface View {
        fun close()
    }

    interface Presenter {
        fun onResume()
        fun onPause()
        fun onFingerprintBlocked()
        fun onFingerprintCancel()
        fun onFingerprintSuccess(result: String)
        fun onFingerprintUnexpectedResult()
    }
}
