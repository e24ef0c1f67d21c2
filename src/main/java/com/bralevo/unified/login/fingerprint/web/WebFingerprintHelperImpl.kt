/*
 * Runs fingerprint setup and login for a web login page. It talks to the page through
 * BiometricsHandler's JavaScript URLs and receives the page's replies as Htcmd actions.
 * processLogin applies the web model's allow and forbid flags, then offers setup, tells the page
 * biometrics were accepted, or finishes by calling onNext(true) on fingerprintSetupSubject. The
 * page then sends enableBiometrics, which saves the PIN and reports success, and
 * biometricsEnabled, which stores the flag and shows the dialog or finishes. model.login is set in
 * processLogin and read in enableBiometrics, so processLogin must come first.
 */
package com.bralevo.unified.login.fingerprint.web

import android.webkit.URLUtil
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.cookie.CookiesImpl
import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.login.fingerprint.Accepted
import com.bralevo.unified.login.fingerprint.Denied
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.fingerprint.NotNow
import com.bralevo.unified.login.fingerprint.OfferFingerprintResult
import com.bralevo.unified.login.weblogin.WebLoginContract
import com.bralevo.unified.utils.corouatines.completableCoroutine
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.onNext
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class WebFingerprintHelperImpl(
    val fingerprintLogin: FingerprintLogin,
    override val model: FingerprintHelper.Model,
    val webLoginView: WebLoginContract.View,
    val webLoginModel: WebLoginContract.Model,
    val cookies: Cookies,
    private val settings: Settings
) : WebFingerprintHelper {

    lateinit var navigator: FingerprintHelper.Navigator

    override val fingerprintSetupSubject = MutableSharedFlow<Boolean>()

    override fun injectNavigator(navigator: FingerprintHelper.Navigator) {
        this.navigator = navigator
    }

    override fun onStart() {
        if(model.showLoadingView) {
            webLoginView.setProgressIndicator(true)
        }
    }

    override fun onAuthenticationCommand(htcmd: Htcmd) {
        (cookies as CookiesImpl).printFingerprintCookies()

        // The action string selects the branch, and any unlisted action is ignored.
        when (htcmd.action) {
            "enableBiometrics" -> {
                // The page's PIN is saved as the password for the login recorded by processLogin,
                // and the page is then told enabling succeeded.
                val pin = htcmd.params["pin"] as String
                val login = model.login

                fingerprintLogin.saveCredentials(login, pin)
                webLoginView.loadUrl(BiometricsHandler.biometricsEnabled(true))
            }

            "biometricsEnabled" -> {
                // Only the exact string "true" counts as success; any other value, including a
                // missing parameter, clears saved credentials and disables fingerprint.
                val isEnabled = htcmd.params["success"] == "true"
                if (!isEnabled) {
                    fingerprintLogin.clearCredentials()
                }
                fingerprintLogin.setFingerprintEnabled(isEnabled)
                if(model.showEnabledDialog) {
                    webLoginView.showFingerprintEnabledDialog(isEnabled)
                } else {
                    fingerprintSetupSubject.onNext(true)
                }
            }

            "reset" -> {
                // Reset clears setup state, fingerprint state and login cookies but does not
                // signal fingerprintSetupSubject.
                webLoginView.dismissFingerprintDialog()
                fingerprintLogin.resetFingerprintSetUp(true)
                fingerprintLogin.resetFingerprintState()
                fingerprintLogin.removeLoginCookies()
            }

            "processBiometricAuthentication" -> {
                // The native login dialog opens only when stored state allows fingerprint login;
                // otherwise the request is dropped.
                if(fingerprintLogin.shouldLoginWithFingerprint()) {
                    webLoginView.showWebFingerprintLoginDialog()
                }
            }
        }
    }

    override fun onCancelFingerprintClicked() {
        // Cancel and blocked both stop the enabled dialog from showing later in this flow and
        // report processBiometricAuthentication(false, '', '') to the page.
        model.showEnabledDialog = false
        sendBiometricsError()
    }

    override fun onFingerprintBlocked() {
        model.showEnabledDialog = false
        sendBiometricsError()
    }

    override fun onFingerprintCancel() {
    }

    override fun onFingerprintSuccess(result: String) {
        // The fingerprint result is sent as the pin, paired with the stored login name rather than
        // model.login.
        val command = BiometricsHandler.processBiometricAuthSuccess(result, fingerprintLogin.loginName())
        webLoginView.loadUrl(command)
    }

    override fun onFingerprintUnexpectedResult() {
        // Saved credentials are cleared first, then the blocked path runs.
        fingerprintLogin.clearCredentials()
        onFingerprintBlocked()
    }

    override fun onOfferFingerprintResult(result: OfferFingerprintResult) {
        // Accepted hands control to the page's enableBiometrics and biometricsEnabled commands,
        // which finish setup later; Denied and NotNow finish here and drop fingerprint login
        // cookies.
        when (result) {
            Accepted -> {
                webLoginView.loadUrl(BiometricsHandler.biometricsAccepted())
            }
            Denied -> {
                fingerprintLogin.setFingerprintEnabled(false)
                fingerprintSetupSubject.onNext(true)
                removeLoginCookies()
            }
            NotNow -> {
                fingerprintLogin.onFingerprintNotNowAnswered()
                fingerprintSetupSubject.onNext(true)
                removeLoginCookies()
            }
        }
        // Every answer marks the offer dialog as shown.
        settings.setFingerprintOfferDialogShown(true)
    }

    override fun onSetupDialogContinueClick() {
        fingerprintSetupSubject.onNext(true)
    }

    override fun onShowStandardLoginClicked() {
        sendBiometricsError()
    }

    override suspend fun onWebLoginLoadUrl(loginUrl: String) {
        withContext(Dispatchers.Unconfined) {
            completableCoroutine {
                // Store the login URL (or its redirect target) in the "loginUrlSet" setting
                if (fingerprintLogin.isFingerprintSupported() && URLUtil.isNetworkUrl(loginUrl)) {
                    // A null set starts empty, and an existing one is copied into a mutable set
                    // before adding.
                    var urlS = settings.getCustomStringSet("loginUrlSet")
                    if (urlS == null) {
                        urlS = mutableSetOf()
                    } else {
                        urlS = urlS.toMutableSet()
                    }
                    var redirecturl: String? = null
                    var con: HttpURLConnection? = null
                    try {
                        val url = URL(loginUrl)
                        con = url.openConnection() as HttpURLConnection
                        // Redirects are not followed, so a 301, 302 or 303 stores its Location
                        // target in place of loginUrl, while any other status stores loginUrl.
                        con.instanceFollowRedirects = false
                        con.connect()
                        redirecturl = when (con.responseCode) {
                            HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER ->
                                con.getHeaderField("Location")
                            else -> loginUrl
                        }
                    } catch (e: Throwable) {
                        //do nothing
                    } finally {
                        con?.disconnect()
                    }
                    // If connecting fails, or a redirect has no Location header, redirecturl is
                    // null and the original loginUrl is stored.
                    urlS.add(if (redirecturl != null) redirecturl else loginUrl)
                    settings.setCustomStringSet("loginUrlSet", urlS)
                }
                // complete() runs whether or not a URL was stored, including for unsupported
                // fingerprint or non-network URLs.
                complete()
            }
        }
    }

    @Suppress("ComplexCondition")
    override fun processLogin(login: String, password: String?): Boolean {
        webLoginView.dismissFingerprintDialog()

        // The web model's flags are copied into fingerprintLogin before any decision, and a
        // forbidden state also disables the settings toggle.
        fingerprintLogin.setFingerprintAllowed(webLoginModel.isFingerprintAllowed())
        fingerprintLogin.setFingerprintToggleSettingAllowed(!webLoginModel.isFingerprintForbidden())

        // When forbidden, the page gets the error command, fingerprint cookies are removed unless
        // this is a cookie login, and setup finishes.
        if (webLoginModel.isFingerprintForbidden()) {
            sendBiometricsError()
            if(!webLoginModel.isLoginWithCookies()) { removeLoginCookies() }

            fingerprintSetupSubject.onNext(true)
            return true
        }

        model.login = login

        // A login differing from a non-empty stored name resets setup and removes that user's
        // login cookies.
        if (fingerprintLogin.isFingerprintEnable() && fingerprintLogin.loginName().isNotEmpty() && fingerprintLogin.loginName() != model.login) {
            fingerprintLogin.resetFingerprintSetUp(true)
            fingerprintLogin.removeLoginCookies()
        }

        if (fingerprintLogin.shouldOfferFingerprint()) {
            // showLoadingView makes onStart show the progress indicator while the offer is
            // pending.
            model.showLoadingView = true
            webLoginView.showSetupFingerprintDialog()
            return true
        } else if (fingerprintLogin.shouldSaveCredentials()) {
            // This is the same command an Accepted answer sends, and completion is not signalled
            // here.
            webLoginView.loadUrl(BiometricsHandler.biometricsAccepted())
            return true
        }

        fingerprintSetupSubject.onNext(true)
        return true
    }

    fun removeLoginCookies() {
        cookies.removeFingerprintLoginCookies()
    }

    fun sendBiometricsError() {
        val command = BiometricsHandler.processBiometricAuthError()
        webLoginView.loadUrl(command)
    }
}
