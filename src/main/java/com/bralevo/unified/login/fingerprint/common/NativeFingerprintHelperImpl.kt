/*
 * Runs the fingerprint setup step after a native (non-web) login. processLogin stores the entered
 * login and password in the shared model and resets saved setup when a different user signs in. It
 * then either shows the setup offer dialog or finishes at once by calling onNext(true) on
 * fingerprintSetupSubject. The user's answer comes back through onOfferFingerprintResult, which
 * stores the enabled flag and the credentials, then either shows the enabled dialog (its continue
 * button leads to onSetupDialogContinueClick) or finishes. processLogin has to run first, because
 * onOfferFingerprintResult reads login and password from model.
 */
package com.bralevo.unified.login.fingerprint.common

import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.fingerprint.Accepted
import com.bralevo.unified.login.fingerprint.Denied
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.fingerprint.NotNow
import com.bralevo.unified.login.fingerprint.OfferFingerprintResult
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.MutableSharedFlow

class NativeFingerprintHelperImpl(
    val fingerprintLogin: FingerprintLogin,
    val loginView: BaseLoginContract.View,
    override val model: FingerprintHelper.Model
) : FingerprintHelper {

    lateinit var navigator: FingerprintHelper.Navigator

    override val fingerprintSetupSubject = MutableSharedFlow<Boolean>()

    override fun injectNavigator(navigator: FingerprintHelper.Navigator) {
        this.navigator = navigator
    }

    /**
     * Accepted and Denied both save the model's credentials and differ only in the enabled flag;
     * NotNow saves nothing and only records that answer.
     */
    override fun onOfferFingerprintResult(result: OfferFingerprintResult) {
        when (result) {
            Accepted -> {
                fingerprintLogin.setFingerprintEnabled(true)
                fingerprintLogin.saveCredentials(model.login, model.password)
            }
            Denied -> {
                fingerprintLogin.setFingerprintEnabled(false)
                fingerprintLogin.saveCredentials(model.login, model.password)
            }
            NotNow -> {
                fingerprintLogin.onFingerprintNotNowAnswered()
            }
        }
        val isAccepted = result == Accepted
        // The enabled dialog appears only for Accepted with showEnabledDialog set, and completion
        // then waits for its continue click; Denied, NotNow, or Accepted without the flag finish
        // right here.
        if (model.showEnabledDialog && isAccepted) {
            loginView.showFingerprintEnabledDialog(isAccepted)
        } else {
            fingerprintSetupSubject.onNext(true)
        }
    }

    override fun onSetupDialogContinueClick() {
        fingerprintSetupSubject.onNext(true)
    }

    override fun onStart() {
        if(model.showLoadingView) {
            loginView.setProgressIndicator(true)
        }
    }

    override fun processLogin(login: String, password: String?): Boolean {
        // A null or empty password finishes setup without touching the model or stored state, so
        // no offer is shown, e.g. password "" returns true at once.
        if (password.isNullOrEmpty()) {
            fingerprintSetupSubject.onNext(true)
            return true
        }

        model.login = login
        model.password = password

        if (fingerprintLogin.isFingerprintEnable()) {
            // Saved setup is reset only when fingerprint is enabled, a stored name exists and it
            // differs from the new login; an empty stored name never triggers a reset.
            if (fingerprintLogin.loginName().isNotEmpty() && fingerprintLogin.loginName() != model.login) {
                fingerprintLogin.resetFingerprintSetUp(true)
            }
        }

        // An offer takes priority and defers completion to the dialog answer; otherwise
        // credentials may be saved silently, and the method returns true on every path.
        if (fingerprintLogin.shouldOfferFingerprint()) {
            loginView.showSetupFingerprintDialog()
            return true
        } else if (fingerprintLogin.shouldSaveCredentials()) {
            fingerprintLogin.saveCredentials(login, password)
        }

        fingerprintSetupSubject.onNext(true)
        return true
    }
}
