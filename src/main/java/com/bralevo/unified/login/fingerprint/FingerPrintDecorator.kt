/*
 * Wraps a FingerprintHelper behind a feature flag and exposes it as a WebFingerprintHelper. When
 * the flag is off, commands are dropped, processLogin reports false and model returns a fresh
 * default. When the flag is on, calls pass through to the wrapped helper. Web-only callbacks also
 * need the wrapped helper to be a WebFingerprintHelper itself, otherwise they do nothing.
 */
package com.bralevo.unified.login.fingerprint

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.login.fingerprint.web.WebFingerprintHelper

import kotlinx.coroutines.flow.MutableSharedFlow

class FingerPrintDecorator(private val impl: FingerprintHelper, private val isFingerPrintEnabled: Boolean) : WebFingerprintHelper {
    /**
     * While disabled, each read builds a new FingerprintModel, so changes made to the returned
     * model are not kept between reads. Its defaults are showEnabledDialog true and
     * showLoadingView false.
     */
    override val model: FingerprintHelper.Model
        get() {
            return if (isFingerPrintEnabled) {
                impl.model
            } else {
                FingerprintModel()
            }
        }

    /**
     * Always delegates and ignores the flag, so collectors share the wrapped helper's flow.
     */
    override val fingerprintSetupSubject: MutableSharedFlow<Boolean>
        get() = impl.fingerprintSetupSubject

    override fun injectNavigator(navigator: FingerprintHelper.Navigator) {
        if (isFingerPrintEnabled) {
            impl.injectNavigator(navigator)
        }
    }

    override fun processLogin(login: String, password: String?): Boolean {
        return if (isFingerPrintEnabled) {
            impl.processLogin(login, password)
        } else {
            false
        }
    }

    override fun onSetupDialogContinueClick() {
        if (isFingerPrintEnabled) {
            impl.onSetupDialogContinueClick()
        }
    }

    override fun onOfferFingerprintResult(result: OfferFingerprintResult) {
        if (isFingerPrintEnabled) {
            impl.onOfferFingerprintResult(result)
        }
    }

    override fun onStart() {
        if (isFingerPrintEnabled) {
            impl.onStart()
        }
    }

    override fun onAuthenticationCommand(htcmd: Htcmd) {
        // The type check smart-casts the private val impl so web methods can be called on it. If
        // impl is a plain FingerprintHelper, this and the later web callbacks become no-ops.
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onAuthenticationCommand(htcmd)
        }
    }

    override fun onCancelFingerprintClicked() {
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onCancelFingerprintClicked()
        }
    }

    override fun onFingerprintBlocked() {
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onFingerprintBlocked()
        }
    }

    override fun onFingerprintCancel() {
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onFingerprintCancel()
        }
    }

    override fun onFingerprintSuccess(result: String) {
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onFingerprintSuccess(result)
        }
    }

    /**
     * Checks only the type, not the flag, so a web helper receives the URL even while fingerprint
     * is disabled.
     */
    override suspend fun onWebLoginLoadUrl(url: String) {
        if (impl is WebFingerprintHelper) {
            impl.onWebLoginLoadUrl(url)
        }
    }

    override fun onFingerprintUnexpectedResult() {
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onFingerprintUnexpectedResult()
        }
    }

    override fun onShowStandardLoginClicked() {
        if (isFingerPrintEnabled && impl is WebFingerprintHelper) {
            impl.onShowStandardLoginClicked()
        }
    }
}
