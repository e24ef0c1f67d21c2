/*
 * Fingerprint dialog for web login that forwards button clicks and fingerprint outcomes to a
 * Listener on its host rather than to its presenter. createPresenter wires a
 * WebFingerprintLoginPresenter to the middle layer's fingerprint manager and fingerprint login.
 * Success, blocked and canceled outcomes notify the listener first and then post a delayed close
 * on the handler. An unexpected result leaves the dialog open.
 */
package com.bralevo.unified.dialogs.fingerprint.login.web

import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialog
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogContract

class WebFingerprintLoginDialog : BaseFingerprintLoginDialog<WebFingerprintLoginContract.Presenter>(),
    WebFingerprintLoginContract.View {

    companion object {
        fun newInstance(loginAction: AfterLoginAction?): WebFingerprintLoginDialog {
            return WebFingerprintLoginDialog().apply {
                arguments = createArguments().apply {
                    putParcelable("AFTER_LOGIN_ACTION", loginAction)
                }
            }
        }
    }

    override fun createPresenter(middle: MiddleLayer,
                                 model: BaseFingerprintLoginDialogContract.Model): WebFingerprintLoginContract.Presenter {
        return WebFingerprintLoginPresenter(
            fingerprintManager = middle.fingerprintManager,
            fingerprintLogin = middle.fingerprintLogin,
            view = this,
            model = model,
            uiScope = lifecycleScope
        )
    }

    /**
     * Looked up again on every call, with the parent fragment checked before the activity. A null
     * result means the event is dropped.
     */
    private fun findListener(): Listener? {
        return parentFragment as? Listener ?: activity as? Listener
    }

    /**
     * Button index 0 asks the host for standard login, and index 2 reports a cancel. Other indices
     * are ignored.
     */
    override fun onButtonClick(requestId: Int, which: Int) {
        when (which) {
            0 -> {
                val listener = findListener()
                listener?.onShowStandardLoginClicked()
            }
            2 -> {
                val listener = findListener()
                listener?.onCancelFingerprintClicked()
            }
            else -> Unit
        }
    }

    override fun onFingerprintSuccess(result: String) {
        val listener = findListener()
        listener?.onFingerprintSuccess(result)
        // The close runs 1500 ms after the listener is notified, so the dialog stays visible
        // briefly. Blocked and canceled outcomes wait 500 ms.
        handler.postDelayed(this::close, 1500)
    }

    override fun onFingerprintBlocked() {
        val listener = findListener()
        listener?.onFingerprintBlocked()
        handler.postDelayed(this::close, 500)
    }

    override fun onFingerprintCanceled() {
        val listener = findListener()
        listener?.onFingerprintCancel()
        handler.postDelayed(this::close, 500)
    }

    /**
     * No close is scheduled here, so the dialog stays open after the listener is told.
     */
    override fun onFingerprintUnexpectedResult() {
        val listener = findListener()
        listener?.onFingerprintUnexpectedResult()
    }

    /**
     * Implemented by the parent fragment or activity to receive this dialog's events.
     */
    interface Listener {
        fun onShowStandardLoginClicked()
        fun onCancelFingerprintClicked()
        fun onFingerprintSuccess(result: String)
        fun onFingerprintBlocked()
        fun onFingerprintCancel()
        fun onFingerprintUnexpectedResult()
    }
}
