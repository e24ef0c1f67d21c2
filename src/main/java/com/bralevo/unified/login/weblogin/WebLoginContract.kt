/*
 * Declares the web login screen's contract. The presenter receives page-loading callbacks and
 * back, forward, retry, error-OK and close actions. The model supplies the login URL, htcmd
 * handler registration and flags for cookies, fingerprint policy and opening the cashier. The view
 * loads URLs, directly or in a custom tab, handles htcmd and MitID callbacks, and shows or hides
 * the retry view.
 */
package com.bralevo.unified.login.weblogin

import com.bralevo.unified.commons.fingerprint.FingerprintPolicy
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.login.BaseLoginContract

interface WebLoginContract {

    interface Presenter : HeaderContract.Presenter, BaseLoginContract.Presenter {

        fun onErrorButtonOkClicked()

        fun onRetryClicked()

        fun onBackNavigation()

        fun onForwardNavigation()

        fun onFinishLoadingPage()

        fun onCloseClicked()

        fun onStartLoadingPage(url: String)

        /**
         * Returning true means the presenter handles the URL itself instead of letting the page
         * load it.
         */
        fun shouldOverrideUrlLoading(url: String): Boolean

        fun onPageLoadingError()
    }

    interface Model : BaseLoginContract.Model {

        /**
         * Suspends while fetching. WebLoginModel throws when there is no connection and runs each
         * attempt with a timeout inside withRetry.
         */
        suspend fun getUrl(): String?

        fun processPendingCommands()

        fun unregisterHtcmdCommandHandler(commandHandler: HtcmdCommandHandler)

        fun registerHtcmdCommandHandler(command: String, commandHandler: HtcmdCommandHandler)

        fun setFingerprintPolicy(fingerprintPolicy: FingerprintPolicy)

        fun setAppInBackground(inBackground: Boolean)

        fun htcmdTimeoutEnabled(): Boolean

        fun isLoginWithCookies(): Boolean

        fun applyLoginWithCookies()

        /**
         * Allowed and forbidden are separate checks, so both can be false, as happens in
         * WebLoginModel before any policy is set.
         */
        fun isFingerprintAllowed(): Boolean

        fun isFingerprintForbidden(): Boolean

        fun isOpenCashierAfterSignUp(): Boolean
    }

    interface View : BaseLoginContract.View {

        fun onHtcmd(cmdUrl: String)

        fun onMitIdAuthHandler(authId: String)

        fun setTitle(title: String?)

        fun getShownUrl(): String

        fun loadUrl(url: String)

        fun loadUrlInCustomTab(url: String)

        fun goBack()

        fun goForward()

        fun showRetryView()

        fun hideRetryView()
    }
}
