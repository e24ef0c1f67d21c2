/*
 * Presenter for a web login screen: it fetches the login page URL from the model, loads it into
 * the view's web page, and reacts to htcmd commands that the page sends back. onCreate registers
 * one handler object per command name with the model, and each handler turns its command into a
 * login attempt, a navigation step, a view change or an analytics event. Login requests go through
 * the private login and doLogin methods into the login routines of BaseLoginPresenter. Two fields
 * carry state across calls: fetchUrlOnResume decides whether onStart reloads the page, and
 * htcmdTimeoutJob shows the retry view if the page never reports that it has loaded. onCreate must
 * register the handlers before onStart asks the model to process pending commands, and onDestroy
 * unregisters them.
 */
package com.bralevo.unified.login.weblogin

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.TrackerData
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.fa.FAHelper
import com.bralevo.unified.commons.fingerprint.FingerprintPolicy
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.commons.webkit.HtcmdDeepLinkHandler
import com.bralevo.unified.commons.webkit.HtcmdMessage
import com.bralevo.unified.commons.webkit.HtcmdMitIdAuthHandler
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginPresenter
import com.bralevo.unified.login.fingerprint.web.WebFingerprintHelper
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.flowTimer
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Connects the web page's commands to the shared login flow, so that logins started from the page
 * share BaseLoginPresenter's progress, errors and navigation.
 */
class WebLoginPresenter(private val middleLayer: MiddleLayer,
                        private val webFingerprintHelper: WebFingerprintHelper,
                        view: WebLoginContract.View,
                        navigator: BaseLoginContract.Navigator?,
                        private val model: WebLoginContract.Model,
                        loginPopupsManager: LoginPopupsManager,
                        selectBottomNavigationItem: Boolean,
                        private val uiScope: LifecycleCoroutineScope) :
        BaseLoginPresenter<WebLoginContract.View, BaseLoginContract.Navigator, WebLoginContract.Model>(
                middleLayer, webFingerprintHelper, view, navigator, model, loginPopupsManager, selectBottomNavigationItem, uiScope), WebLoginContract.Presenter {

    /**
     * Timer started after each loadUrl when the model enables the htcmd timeout. A "pageloaded" or
     * "loaded" command cancels it; if neither arrives first, the timer shows the retry view. The
     * old job is cancelled before a new one starts, and again in onDestroy.
     */
    private var htcmdTimeoutJob: Job? = null

    companion object {
        const val TAG = "WebLoginPresenter"
    }

    /**
     * Passes "deeplink" commands to the middle layer's deep link navigator.
     */
    private val deepLinkHandler = HtcmdDeepLinkHandler(middleLayer.deepLinkNavigator)
    private val mitIdAuthHandler = HtcmdMitIdAuthHandler { view.onMitIdAuthHandler(it) }
    private val faHelper = FAHelper()

    /**
     * Starts true, so the first onStart loads the page. It turns false once a URL has been
     * fetched, onStop sets it from licensee config, and onRetryClicked sets it back to true.
     */
    private var fetchUrlOnResume = true

    /**
     * Always sets the after-registration flag first. doLogin is skipped only when skipLogin reads
     * as true; toBoolean ignores case, so "TRUE" skips, while a missing value or "yes" logs in.
     */
    private val registrationSuccessHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            AgeVerificationParamHelper.isAfterRegistration = true
            if (command.get("skipLogin")?.toBoolean() != true) {
                doLogin(command)
            }
        }

    }

    private val registrationCompletedHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            navigator?.closeCurrentScreen()
        }
    }

    private val openCustomTabHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            command.get("url")?.let { view.loadUrlInCustomTab(it) }
        }
    }

    /**
     * Only the "userId" parameter is passed to updateCustomerId, in both slots, so that value
     * alone becomes the tracker id. The analytics event gets both parameters as placeholders.
     */
    private val accountCreatedHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            val customerId = command.get("userId")
            val userId = command.get("username")
            updateCustomerId(customerId, customerId)
            middleLayer.analytics.sendEvent(Events.just("account_created")
                    .withPlaceholder("{username}", userId)
                    .withPlaceholder("{userId}", customerId))
        }
    }

    /**
     * Parses the "message" parameter as JSON into HtcmdMessage and acts on classId: 6 logs in with
     * the message's username and password, 3 runs onFinishLoadingPage, and 666 closes the screen.
     * Any other classId does nothing.
     */
    private val jsonCommandHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            val message = command.get("message")
            val po = Gson().fromJson<HtcmdMessage>(message, HtcmdMessage::class.java)
            when (po.classId) {
                6 -> {
                    model.setStayOnPageAfterLogin(po.isStayOnPage)
                    model.setFingerprintPolicy(po.fingerprintPolicy)

                    // Passing null as the userId means only the message's customer id can update
                    // the tracker.
                    updateCustomerId(po.customerID, null)

                    if (po.isStayOnPage) {
                        model.setStayOnPageAfterLogin(true)
                    }
                    login(po.username, po.password)
                }
                3 -> onFinishLoadingPage()
                666 -> onCloseClicked()
            }
        }
    }

    /**
     * close equal to "0" keeps the page open after login; any other value, or none, does not.
     * allowedMethods "touch" or "Fingerprint" (any case) sets the fingerprint policy to ALLOWED,
     * any other value sets FORBIDDEN, and a missing value sets EMPTY.
     */
    private val loginCommandHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            val close = command.get("close")
            model.setStayOnPageAfterLogin(close != null && close == "0")

            val allowedMethods = command.get("allowedMethods")
            if (allowedMethods != null) {
                if (allowedMethods.equals("Touch", true) || allowedMethods.equals("Fingerprint", true))
                    model.setFingerprintPolicy(FingerprintPolicy.ALLOWED)
                else
                    model.setFingerprintPolicy(FingerprintPolicy.FORBIDDEN)
            } else {
                model.setFingerprintPolicy(FingerprintPolicy.EMPTY)
            }

            val customTokens = HashMap<String, String>().apply {
                command.get("ukey")?.let { put("ukey", it) }
                command.get("ExternalToken2")?.let { put("ExternalToken2", it) }
            }

            // The username parameter is required, and the !! throws if it is missing. temptoken is
            // used before sessionToken. Only the ukey and ExternalToken2 parameters are passed on
            // as custom tokens, and only when present.
            login(
                    command.get("username")!!,
                    command.get("temptoken") ?: command.get("sessionToken"),
                    command.get("token"),
                    command.get("password"),
                    command.get("customerID"),
                    command.get("userId"),
                    customTokens
            )
        }
    }

    /**
     * Stops the load timeout, so the retry view is not shown for a page that reported it loaded.
     */
    private val pageLoadedHtcmdCommandHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            htcmdTimeoutJob.cancelSafely()
        }
    }

    private val changeTitleHtcmdCommandHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            command.get("title")?.let { view.setTitle(it) }
        }
    }

    private val onAuthHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            webFingerprintHelper.onAuthenticationCommand(command)
        }
    }

    private val goToHomePageHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            navigator?.goToMainScreen()
        }
    }

    /**
     * Sends an analytics event named by the "event" parameter, with every command parameter
     * attached as a field. No event is sent when "event" is missing.
     */
    private val portalEventHandler = object : HtcmdCommandHandler {
        override fun onCommand(command: Htcmd) {
            command.get("event")?.let { event ->
                middleLayer.analytics.sendEvent(AnalyticsEvent(event).withFields(command.params))
            }
        }
    }

    /**
     * Several names share one handler, such as "login" and "loginsuccess", or the four biometric
     * names routed to onAuthHandler. "close" gets two handlers, faHelper and one that closes the
     * screen.
     */
    override fun onCreate() {
        model.registerHtcmdCommandHandler("command", jsonCommandHandler)
        model.registerHtcmdCommandHandler("changeTitle", changeTitleHtcmdCommandHandler)
        model.registerHtcmdCommandHandler("pageloaded", pageLoadedHtcmdCommandHandler)
        model.registerHtcmdCommandHandler("loaded", pageLoadedHtcmdCommandHandler)
        model.registerHtcmdCommandHandler("login", loginCommandHandler)
        model.registerHtcmdCommandHandler("loginsuccess", loginCommandHandler)
        model.registerHtcmdCommandHandler("deeplink", deepLinkHandler)
        model.registerHtcmdCommandHandler("mitIdAuth", mitIdAuthHandler)
        model.registerHtcmdCommandHandler("goToHomePage", goToHomePageHandler)
        model.registerHtcmdCommandHandler("biometricsEnabled", onAuthHandler)
        model.registerHtcmdCommandHandler("enableBiometrics", onAuthHandler)
        model.registerHtcmdCommandHandler("processBiometricAuthentication", onAuthHandler)
        model.registerHtcmdCommandHandler("reset", onAuthHandler)
        model.registerHtcmdCommandHandler("registersuccess", registrationSuccessHandler)
        model.registerHtcmdCommandHandler("registrationCompleted", registrationCompletedHandler)
        model.registerHtcmdCommandHandler("portalEvent", portalEventHandler)

        model.registerHtcmdCommandHandler("close", faHelper)
        model.registerHtcmdCommandHandler("close", object : HtcmdCommandHandler {
            override fun onCommand(command: Htcmd) {
                navigator?.closeCurrentScreen()
            }
        })
        model.registerHtcmdCommandHandler("disableUI", faHelper)
        model.registerHtcmdCommandHandler("enableUI", faHelper)

        model.registerHtcmdCommandHandler("openCustomTab", openCustomTabHandler)
        model.registerHtcmdCommandHandler("accountCreated", accountCreatedHandler)
    }

    /**
     * The app is marked as in the foreground before pending commands are processed. The page is
     * fetched again only when fetchUrlOnResume is set.
     */
    override fun onStart() {
        super<BaseLoginPresenter>.onStart()

        model.setAppInBackground(false)
        model.processPendingCommands()
        if (fetchUrlOnResume) {
            view.setProgressIndicator(true)
            getUrl()
        }
    }

    override fun onErrorButtonOkClicked() {}

    /**
     * Hands tel:, sms:, smsto:, mms:, mmsto: and mailto: links to the navigator and returns true,
     * so the web view does not load them itself. matches needs the whole string to fit, and the
     * trailing .* covers the rest. The check is case-sensitive, so "TEL:" falls through and the
     * method returns false.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        if (url.matches("(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*".toRegex())) {
            navigator?.handleWebViewScheme(url)
            return true
        }
        return false
    }

    /**
     * Marks the app as in the background, then takes from licensee config whether the next onStart
     * must fetch the URL again.
     */
    override fun onStop() {
        super<BaseLoginPresenter>.onStop()

        model.setAppInBackground(true)
        fetchUrlOnResume = fetchUrlOnResume()
    }

    /**
     * Runs in two stages. First model.getUrl runs on the IO dispatcher; a null result throws at
     * !!, and that error reaches the outer catch, which shows the retry view. Then a second
     * coroutine lets the fingerprint helper handle the URL on IO before the view loads it and the
     * timeout starts.
     */
    private fun getUrl() {
        uiScope.launch {
            try {
                val url = withContext(Dispatchers.IO + Job()) {
                    model.getUrl()!!
                }

                // Cleared only after a URL was obtained, so a failed fetch still retries on the
                // next onStart.
                fetchUrlOnResume = false

                uiScope.launch {
                    try {
                        withContext(Dispatchers.IO + Job()) {
                            webFingerprintHelper.onWebLoginLoadUrl(url)
                        }

                        view.loadUrl(url)
                        if (model.htcmdTimeoutEnabled()) {
                            htcmdTimeoutJob.cancelSafely()
                            // Each value the timer emits hides the progress indicator and shows
                            // the retry view. launchIn(uiScope) ties the timer to the screen's
                            // lifecycle scope.
                            htcmdTimeoutJob = flowTimer(30, TimeUnit.SECONDS)
                                    .flowOn(Dispatchers.IO)
                                    .onEach {
                                        view.setProgressIndicator(false)
                                        view.showRetryView()
                                    }
                                    .onCompletion {}
                                    .catch { it.toString() }
                                    .launchIn(uiScope)
                        }
                    } catch (e: Throwable) {
                        // Failures while loading the page show the retry view once resumed.
                        uiScope.launchWhenResumed {
                            view.setProgressIndicator(false)
                            view.showRetryView()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.toString()
                // launchWhenResumed holds the UI update until the lifecycle is resumed, so the
                // retry view is not shown while the screen is stopped.
                uiScope.launchWhenResumed {
                    view.setProgressIndicator(false)
                    view.showRetryView()
                }
            }
        }
    }

    /**
     * Shows the progress indicator for each page the web view starts loading.
     */
    override fun onStartLoadingPage(url: String) {
        view.setProgressIndicator(true)
    }

    /**
     * Sets fetchUrlOnResume back to true, so an onStart that comes before the fetch succeeds tries
     * again.
     */
    override fun onRetryClicked() {
        view.hideRetryView()
        view.setProgressIndicator(true)
        fetchUrlOnResume = true
        getUrl()
    }

    /**
     * While a login is in progress, the indicator stays visible even after the page finishes
     * loading.
     */
    override fun onFinishLoadingPage() {
        if (loginState != LoginState.Loading) {
            view.setProgressIndicator(false)
        }
    }

    override fun onPageLoadingError() {
        view.showRetryView()
    }

    override fun onForwardNavigation() {
        view.goForward()
    }

    override fun onBackNavigation() {
        view.goBack()
    }

    override fun onCloseClicked() {
        view.hideRetryView()
        navigator?.closeCurrentScreen()
    }

    /**
     * Cancels the timer before the handlers are removed, so it cannot show the retry view on a
     * destroyed screen.
     */
    override fun onDestroy() {
        super<BaseLoginPresenter>.onDestroy()

        htcmdTimeoutJob.cancelSafely()

        model.unregisterHtcmdCommandHandler(jsonCommandHandler)
        model.unregisterHtcmdCommandHandler(changeTitleHtcmdCommandHandler)
        model.unregisterHtcmdCommandHandler(loginCommandHandler)
        model.unregisterHtcmdCommandHandler(deepLinkHandler)
        model.unregisterHtcmdCommandHandler(mitIdAuthHandler)
        model.unregisterHtcmdCommandHandler(goToHomePageHandler)
        model.unregisterHtcmdCommandHandler(onAuthHandler)
        model.unregisterHtcmdCommandHandler(registrationSuccessHandler)
        model.unregisterHtcmdCommandHandler(registrationCompletedHandler)
        model.unregisterHtcmdCommandHandler(pageLoadedHtcmdCommandHandler)
        model.unregisterHtcmdCommandHandler(portalEventHandler)
        model.unregisterHtcmdCommandHandler(openCustomTabHandler)
        model.unregisterHtcmdCommandHandler(accountCreatedHandler)
    }

    /**
     * After the base class handles the terms answer, the screen closes whether the answer was
     * accept or reject.
     */
    override fun acceptTermsAndConditions(accept: Boolean) {
        super.acceptTermsAndConditions(accept)
        navigator?.closeCurrentScreen()
    }

    /**
     * Returns null or blank input unchanged. Otherwise it decodes the input as UTF-8, keeping the
     * raw text if that encoding is unsupported, and resolves the result against the URL the view
     * shows now. For example, "%2Fcasino" decodes to "/casino", which is then resolved against the
     * shown page.
     */
    private fun decodeUrl(url: String?): String? {
        if (url != null && !url.isBlank()) {
            val decodedUrl = try {
                URLDecoder.decode(url, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                url
            }
            return Utils.handleRelativeUrl(decodedUrl, view.getShownUrl())
        } else {
            return url
        }
    }

    /**
     * If auto login is disabled, it clears cookies and closes the screen instead of logging in. If
     * a user is already logged in, it does nothing. Otherwise it passes the command's credentials
     * and extras to the navigator's auto-login screen.
     */
    private fun doLogin(command: Htcmd) {
        val credentialsLessLogin = !middleLayer.repository.licenseeSettings.isAutoLoginEnabled
        if (credentialsLessLogin) {
            middleLayer.cookies.clear()
            navigator?.closeCurrentScreen()
            return
        }

        if (!middleLayer.repository.userInfo.isLoggedIn) {
            val username = command.get("username")
            val password = command.get("password")
            var externalToken = command.get("temptoken")
            if (externalToken == null) {
                externalToken = command.get("sessionToken")
            }

            val token = command.get("token")
            updateCustomerId(command.get("customerID"), command.get("userId"))

            val customTokens = HashMap<String, String>()
            command.get("ukey")?.let {
                customTokens["ukey"] = it
            }

            command.get("ExternalToken2")?.let {
                customTokens["ExternalToken2"] = it
            }

            // The value from decodeUrl is decoded again, and a non-empty result is resolved once
            // more against the shown URL.
            var redirectUrl: String? = decodeUrl(command.get("redirect_url"))

            if (!redirectUrl.isNullOrEmpty()) {
                redirectUrl = try {
                    URLDecoder.decode(redirectUrl, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    redirectUrl
                }
                redirectUrl?.let { redirectUrl = Utils.handleRelativeUrl(it, view.getShownUrl())}
            }

            // Extras passed to the auto-login screen: the open-cashier flag, the model's game, the
            // redirect URL, a registration-tracking flag set to true, and the custom token map.
            val extras = Bundle()
            extras.putBoolean("EXTRA_OPEN_CASHIER", model.isOpenCashierAfterSignUp())
            extras.putParcelable("EXTRA_GAME_INFO", model.game)
            extras.putString("REDIRECT_URL", redirectUrl)
            extras.putBoolean("TRACK_REGISTRATION", true)
            extras.putSerializable("CUSTOM_TOKENS", customTokens)

            navigator?.showAutoLogin(username, password, externalToken, token, extras)
        }
    }

    /**
     * A null password becomes an empty string and no custom tokens are sent, so this always takes
     * the password login path.
     */
    private fun login(username: String, password: String?) {
        view.setProgressIndicator(true)
        doLogin(username, password.orEmpty(), HashMap())
    }

    /**
     * Picks one login path in this order: password, then temp token, then external token, then
     * cookies. For example, an empty password with tempToken "abc" calls doLoginByTempToken. The
     * model is switched to cookie login only when the first three values are all null or empty.
     */
    private fun login(username: String, tempToken: String?, token: String?, password: String?, customerId: String?,
                      userId: String?,
                      customTokens: Map<String, String>) {
        view.setProgressIndicator(true)
        updateCustomerId(customerId, userId)
        if (!password.isNullOrEmpty()) {
            doLogin(username, password, customTokens)
        } else {
            if (!tempToken.isNullOrEmpty()) {
                doLoginByTempToken(username, tempToken, customTokens)
            } else if (!token.isNullOrEmpty()) {
                doLoginByExternalToken(username, token, customTokens)
            } else {
                model.applyLoginWithCookies()
                doLoginByCookies(username, customTokens)
            }
        }
    }

    /**
     * Reads the licensee's clearLocalStorage setting, which onStop stores in fetchUrlOnResume.
     */
    private fun fetchUrlOnResume(): Boolean {
        return middleLayer.repository.licenseeEnvironmentConfig.clearLocalStorage
    }

    /**
     * Prefers customerId and falls back to userId; if both are null or empty, no tracker update is
     * sent. For example, ("", "42") sends 42 as the tracker's cId.
     */
    private fun updateCustomerId(customerId: String?, userId: String?) {
        var cId: String? = null
        if (!customerId.isNullOrEmpty()) {
            cId = customerId
        } else if (!userId.isNullOrEmpty()) {
            cId = userId
        }
        if (!cId.isNullOrEmpty()) {
            middleLayer.analytics.tracker.updateWithTrackerData(
                    TrackerData.Builder()
                            .apply { this.cId = cId }
                            .build()
            )
        }
    }

}
