/*
 * Loads the page's url on the first resume, shows retry dialogs when it can't, and runs the htcmd
 * commands the page sends while the presenter is started. onStart registers it, through the model,
 * as the handler of each command in its list, and onStop removes it, so commands only run between
 * the two. isLoaded keeps onResume from loading again once a load succeeded, and onRetryClicked
 * clears it. The back url the page puts in a link's query is kept in the model and used by the
 * next back navigation.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.commons.webkit.HtcmdConstants
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the page's url (resolving a url id through the backend), shows the retry dialogs when it
 * can't, and runs the commands the page sends (close, cashier, lobby, game, logout, title...).
 */
class ExternalPagePresenter(
    view: ExternalPageContract.View,
    navigator: ExternalPageContract.Navigator?,
    val middleLayer: MiddleLayer,
    val model: ExternalPageContract.Model,
    private val uiScope: CoroutineScope
) : HeaderPresenter<ExternalPageContract.View, ExternalPageContract.Navigator>(view, navigator),
    ExternalPageContract.Presenter, HtcmdCommandHandler {

    /**
     * Set only from view.loadUrl's result in initUrl; while it is false, each onResume loads
     * again.
     */
    private var isLoaded = false
    /**
     * Only one login watcher runs at a time: each resume starts a new one, and pause cancels it.
     */
    private var loginJob: Job? = null

    /**
     * Each of these 15 actions has a branch in onCommand.
     */
    private val commands = listOf(
        HtcmdConstants.ACTION_CLOSE,
        HtcmdConstants.ACTION_GO_TO_CASHIER,
        HtcmdConstants.ACTION_OPEN_DEPOSIT,
        HtcmdConstants.ACTION_GO_TO_LOBBY,
        HtcmdConstants.ACTION_GO_TO_HOME,
        HtcmdConstants.ACTION_LAUNCH_GAME,
        HtcmdConstants.ACTION_LOGOUT,
        HtcmdConstants.ACTION_LOGIN_SUCCESS,
        HtcmdConstants.ACTION_REGISTRATION_SUCCESS,
        HtcmdConstants.ACTION_OPEN_LOGIN,
        HtcmdConstants.ACTION_CHANGE_TITLE,
        HtcmdConstants.ACTION_GO_TO_EXTERNAL_PAGE,
        HtcmdConstants.ACTION_OPEN_URL_IN_BROWSER,
        HtcmdConstants.ACTION_OPEN_CUSTOM_TAB,
        HtcmdConstants.ACTION_LAUNCH_APP
    )

    override fun onStart() {
        // The same handler object is registered under every name, and onStop unregisters it by
        // object.
        commands.forEach { model.registerHtcmdCommandHandler(it, this) }
    }

    override fun onStop() {
        model.unregisterHtcmdCommandHandler(this)
    }

    override fun onResume() {
        if (!isLoaded) {
            initUrl()
        }
        // A login finished while the page is shown (its popups done) reloads it when asked to.
        loginJob?.cancel()
        // Each value of the filtered isLoginPopupsShown flow goes to the login collector; an error
        // ends the flow and is logged.
        loginJob = ExternalPagePresenterOnResumeFilterFlow(middleLayer.userService.isLoginPopupsShown)
            .onEach { ExternalPagePresenterOnResumeLoginCollector(this).invoke(it) }
            .catch { ExternalPagePresenterOnResumeErrorLogger(Logger).invoke(this, it) }
            .launchIn(uiScope)
    }

    override fun onPause() {
        loginJob?.cancel()
        loginJob = null
    }

    fun processLogin() {
        // Passes the current login state and the stay-on-page flag to the reload check.
        reloadIfLoggedIn(middleLayer.userService.userState.isLoggedIn, model.stayOnPageAfterLogin())
    }

    private fun initUrl() {
        // Progress shows at once. Every error and empty-url path hides it before its dialog, while
        // a started load leaves the hiding to onPageFinished.
        view.showProgressView()
        uiScope.launch {
            // A NO_CONNECTION failure from the url lookup gives the no-internet dialog; any other
            // error, or a null or empty url, gives url-not-available.
            executeInitUrl(Dispatchers.IO + Job(), onError = { error ->
                view.hideProgressView()
                if ((error as? GetUrls.GetUrlsException)?.error == GetUrls.Error.NO_CONNECTION) {
                    ShowNoInternetRetryDialog(view).invoke()
                } else {
                    ShowUrlNotAvailableRetryDialog(view).invoke()
                }
            }) { url ->
                if (url.isNullOrEmpty()) {
                    view.hideProgressView()
                    ShowUrlNotAvailableRetryDialog(view).invoke()
                } else {
                    isLoaded = view.loadUrl(url)
                }
            }
        }
    }

    override fun onCommand(command: Htcmd) {
        when (command.action) {
            HtcmdConstants.ACTION_CLOSE -> navigator?.closeCurrentScreen()
            HtcmdConstants.ACTION_GO_TO_CASHIER, HtcmdConstants.ACTION_OPEN_DEPOSIT -> navigator?.showDeposit()
            HtcmdConstants.ACTION_GO_TO_LOBBY, HtcmdConstants.ACTION_GO_TO_HOME -> navigator?.goToMainScreen()
            // A launch command without a game code is ignored.
            HtcmdConstants.ACTION_LAUNCH_GAME -> command.get(HtcmdConstants.PARAM_GAME_CODE)?.let { openGame(it) }
            HtcmdConstants.ACTION_LOGOUT -> uiScope.launch {
                // A failing logout is logged instead of being thrown into the ui scope.
                runCatching { ExternalPagePresenterOnStartLogout(this@ExternalPagePresenter).invoke(this) }
                    .onFailure { Logger.trace(it) }
            }
            // Kept so that a later registration-success command can log in with these details.
            HtcmdConstants.ACTION_LOGIN_SUCCESS -> model.storeLastLoginCommand(command)
            HtcmdConstants.ACTION_REGISTRATION_SUCCESS -> onRegistrationSuccess(command)
            HtcmdConstants.ACTION_OPEN_LOGIN -> navigator?.showLogin()
            HtcmdConstants.ACTION_CHANGE_TITLE -> view.setTitle(command.get(HtcmdConstants.PARAM_TITLE))
            // Without a url parameter nothing happens.
            HtcmdConstants.ACTION_GO_TO_EXTERNAL_PAGE -> command.get(HtcmdConstants.PARAM_URL)?.let { url ->
                uiScope.launch { ExternalPagePresenterOnStartCommand(this@ExternalPagePresenter, url).invoke(this) }
            }
            HtcmdConstants.ACTION_OPEN_URL_IN_BROWSER -> command.get(HtcmdConstants.PARAM_URL)?.let { navigator?.openUrlInBrowser(it) }
            // the page asks to start the app again (the maintenance page's retry): through the splash, checking maintenance
            HtcmdConstants.ACTION_LAUNCH_APP -> navigator?.launchApp(true)
            // An absent or empty path is ignored.
            HtcmdConstants.ACTION_OPEN_CUSTOM_TAB -> command.get(HtcmdConstants.PARAM_PATH)
                ?.takeIf { it.isNotEmpty() }?.let { view.loadUrlInCustomTab(it) }
        }
    }

    /**
     * The new player is logged in, as the web login's registration does: by the page's stored login
     * command (else the registration's own details), unless the page says skipLogin; the page closes
     * (with auto login off, only closes).
     */
    private fun onRegistrationSuccess(command: Htcmd) {
        // Set before the checks, so it holds even when no login follows.
        AgeVerificationParamHelper.isAfterRegistration = true
        // toBoolean accepts "true" in any letter case; any other value, or none, goes on to the
        // login.
        if (command.get("skipLogin")?.toBoolean() == true || middleLayer.userService.userState.isLoggedIn) return
        if (!middleLayer.repository.licenseeSettings.isAutoLoginEnabled) {
            middleLayer.cookies.clear()
            navigator?.closeCurrentScreen()
            return
        }
        // A stored login-success command is used before the registration command itself.
        val login = model.lastLoginCommand() ?: command
        val extras = Bundle().apply {
            putBoolean("EXTRA_OPEN_CASHIER", model.isOpenCashierAfterSignUp())
            putParcelable("EXTRA_GAME_INFO", model.currentGame)
            putBoolean("TRACK_REGISTRATION", true)
        }
        navigator?.closeCurrentScreen()
        // The screen closes first; the temptoken is used when present, else the sessionToken.
        navigator?.showAutoLogin(login.get("username"), login.get("password"),
            login.get("temptoken") ?: login.get("sessionToken"), login.get("token"), extras)
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun onRetryClicked() {
        // Cleared so that the new load's result decides the flag again.
        isLoaded = false
        initUrl()
    }

    override fun onOkClicked() {
        navigator?.closeCurrentScreen()
    }

    override fun onCloseClicked() {
        navigator?.closeCurrentScreen()
    }

    override fun onCloseKRiseScreen() {
        navigator?.closeCurrentScreen()
        navigator?.runGameWithLastLaunchGameParams(true)
    }

    override fun openGame(gameId: String) {
        navigator?.runGameWithParams(LaunchGameParams(gameId))
    }

    override fun acceptTermsAndConditions(autoLogin: Boolean) {
        // true comes from button type 0 of the fragment's terms dialog.
        if (autoLogin) {
            middleLayer.userService.acceptTermsAndConditions()
        } else {
            middleLayer.userService.forceLogout()
        }
    }

    override fun onDownloadStarted(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // Only the url is used; the browser performs the download.
        navigator?.openUrlInBrowser(url)
    }

    override fun requestServerTime() {
        uiScope.launch {
            // Fetched off the main thread; on failure the error is logged and nothing is shown.
            runCatching { withContext(Dispatchers.IO + Job()) { middleLayer.umsService.getServerTimeOffset() } }
                .onSuccess { view.showServerTime(it) }
                .onFailure { Logger.trace(it) }
        }
    }

    override fun facebookRegistration(activity: Activity) {
        view.showProgressView()
        uiScope.launch { executeFacebookRegistration(Dispatchers.IO + Job(), activity) }
    }

    override fun onPageStarted(url: String) {
        view.showProgressView()
    }

    override fun onPageFinished() {
        view.hideProgressView()
    }

    override fun onWebViewError() {
        view.hideProgressView()
        // The dialog follows login state: logged out gives no-internet, logged in gives
        // url-not-available.
        if (view.shouldLogoutAfterLostConnection()) {
            ShowNoInternetRetryDialog(view).invoke()
        } else {
            ShowUrlNotAvailableRetryDialog(view).invoke()
        }
    }

    override fun onPageTimeout() {
        view.hideProgressView()
    }

    /**
     * Lets the fragment's back callback know whether the presenter still has a step to take.
     */
    override fun isBackUrlEmpty(): Boolean = model.backUrl.isNullOrEmpty()

    /**
     * A page that gave a back url goes there; otherwise the web view's history goes back.
     */
    override fun onBackNavigation() {
        val backUrl = model.backUrl
        if (!backUrl.isNullOrEmpty()) {
            // Cleared before loading, so a second back press uses the web history.
            model.backUrl = null
            view.loadUrl(backUrl)
        } else {
            view.goBackNavigation()
        }
    }

    override fun onForwardNavigation() {
        view.goForward()
    }

    /**
     * Htcmd urls are run as commands; phone, sms and mail links go to the system.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // An htcmd url is never loaded in the web view.
        if (Htcmd.isHtcmd(url)) return true
        if (Regex("(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*").matches(url)) {
            navigator?.handleWebViewScheme(url)
            return true
        }
        // Any other url loads in the web view. A back url query parameter on it replaces the
        // stored back url; a url without one leaves the stored value unchanged.
        Uri.parse(url).getQueryParameter(HtcmdConstants.PARAM_BACK_URL)?.let { model.backUrl = it }
        return false
    }

    override fun onOpenUrlInNewWindow(url: String) {
        // With the browser flag off, the url opens as a new external page.
        if (model.openInExternalBrowser()) {
            navigator?.openUrlInBrowser(url)
        } else {
            navigator?.openUrl(ExternalPageParams(url), false)
        }
    }
}
