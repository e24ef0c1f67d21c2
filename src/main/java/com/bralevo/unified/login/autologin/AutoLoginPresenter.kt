/*
 * Drives an automatic sign-in screen. Setters store credentials, tokens and where to go after
 * login, and onCreate starts one login call built from them, so the setters must run first.
 * onResume subscribes in uiScope to the user service's login-event flow and its popups flow. Each
 * event is saved in the shared view model and turned into view or navigator calls. When the popups
 * flow reports true, processLogin removes the screen, navigates and sends analytics.
 */
package com.bralevo.unified.login.autologin

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.ui.BasePresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class AutoLoginPresenter(view: AutoLoginContract.View,
                         navigator: AutoLoginContract.Navigator,
                         private val middleLayer: MiddleLayer,
                         private val model: AutoLoginContract.ViewModel,
                         private val loginPopupsManager: LoginPopupsManager,
                         private val uiScope: CoroutineScope)
    : BasePresenter<AutoLoginContract.View,
        AutoLoginContract.Navigator>(view, navigator), AutoLoginContract.Presenter {

    private var username: String? = null
    private var password: String? = null
    private var temptoken: String? = null
    private var externalToken: String? = null
    private var gameInfo: GameInfo? = null
    private var openCashier = false
    private var redirectUrl: String? = null
    private var stayOnPageAfterLogin = false
    /**
     * Public and mutable, this map is passed unchanged as the last argument of every login call in
     * onCreate.
     */
    var customTokens: HashMap<String, String> = hashMapOf()
    private var trackRegistration = false
    private var loginEventJob: Job? = null
    private var loginPopupsJob: Job? = null

    /**
     * Values are stored as given. Emptiness is only checked later, when onCreate picks a login
     * method.
     */
    override fun setLoginData(username: String?, password: String?, temptoken: String?, externalToken: String?) {
        this.username = username
        this.password = password
        this.temptoken = temptoken
        this.externalToken = externalToken
    }

    override fun setGameInfo(gameInfo: GameInfo?) {
        this.gameInfo = gameInfo
    }

    override fun setOpenCashier(openCashier: Boolean) {
        this.openCashier = openCashier
    }

    override fun setRedirectUrl(redirectUrl: String?) {
        this.redirectUrl = redirectUrl
    }

    override fun setStayOnPageAfterLogin(stayOnPageAfterLogin: Boolean) {
        this.stayOnPageAfterLogin = stayOnPageAfterLogin
    }

    /**
     * Null becomes an empty map, so the login calls always receive a map.
     */
    override fun setTokens(tokens: HashMap<String, String>?) {
        customTokens = tokens ?: hashMapOf()
    }

    override fun setTrackRegistration(trackRegistration: Boolean) {
        this.trackRegistration = trackRegistration
    }

    override fun acceptTermsAndConditions(accept: Boolean) {
        middleLayer.userService.run {
            if (accept) {
                acceptTermsAndConditions()
                // Progress stays shown while login continues after acceptance.
                view.setProgressIndicator(true)
            } else {
                // Declining logs the user out and closes this screen.
                forceLogout()
                navigator?.closeCurrentScreen()
            }
        }
    }

    override fun onCreate() {
        val userService = middleLayer.userService
        // The state is kept in the model, so a recreated screen starts no second login while one
        // is loading or done.
        if (model.loginState == null || model.loginState == LoginState.LoggedOut) {
            // Credentials are tried in order: password, then temp token, then external token, else
            // cookies. Every branch needs a non-null username and throws without one.
            if (!TextUtils.isEmpty(password)) {
                userService.login(username!!, password!!, customTokens)
            } else if (!TextUtils.isEmpty(temptoken)) {
                // Example: with password "" and temptoken "abc", TextUtils.isEmpty is true only
                // for the password, so this branch runs and the external token is ignored.
                userService.loginByTempToken(username!!, temptoken!!, customTokens)
            } else if (!TextUtils.isEmpty(externalToken)) {
                userService.loginByExternalToken(username!!, externalToken!!, customTokens)
            } else {
                // Reached when password, temp token and external token are all null or empty.
                userService.loginWithCookies(username!!, customTokens)
            }
        }
    }

    override fun onResume() {
        // onEach below runs in uiScope, so view and navigator calls stay on its dispatcher.
        loginEventJob?.cancel()
        // Each emitted event goes to setLoginState. An exception reaches catch, is logged and ends
        // this collection, so no more events are handled until the next onResume subscribes again.
        loginEventJob = middleLayer.userService.loginEventFlow
            .onEach {
                setLoginState(it)
            }
            .onCompletion {
                // 没有操作
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(this.uiScope)

        // Cancelling the earlier job first keeps at most one popups subscription per presenter
        // across repeated resumes.
        loginPopupsJob?.cancel()
        // flowOn moves the upstream and the filter onto Dispatchers.IO, while onEach still runs in
        // uiScope. The filter drops false, so processLogin runs once for each true emission,
        // including repeated ones.
        loginPopupsJob = middleLayer.userService.isLoginPopupsShown
            .filter {
                it
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                processLogin()
            }
            .onCompletion {
                // 没有操作
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(this.uiScope)
    }

    private fun processLogin() {
        // The auto-login screen is removed first, whether or not any follow-up navigation happens.
        navigator?.removeAutoLoginScreen(stayOnPageAfterLogin)
        if (!stayOnPageAfterLogin) {
            // Run game
            if (gameInfo != null) {
                // The game launch does not depend on the branch below, so a game can start and the
                // cashier, a redirect or a landing page can also be requested.
                navigator?.runGame(LaunchGameParams(gameInfo!!.id))
            }

            // Open Cashier
            if (openCashier) {
                // Targets are chosen in priority order: cashier, then redirect URL, then the
                // landing page if the navigator is a login container, else the main screen.
                // Example: openCashier false and redirectUrl "" give isNullOrEmpty true, so the
                // container check decides.
                navigator?.showDeposit()
            } else if (!redirectUrl.isNullOrEmpty()) {
                navigator?.navigateToRedirectUrl(redirectUrl!!)
            } else if (navigator is BaseLoginContract.BaseLoginContainer) {
                (navigator as BaseLoginContract.BaseLoginContainer).showLandingPage(middleLayer.landingPageHelper.state)
            } else {
                navigator?.goToMainScreen()
            }
        }
        // This event is sent even when staying on the page.
        middleLayer.analytics.sendEvent(Events.just("autologin").withPlaceholder("{username}", username))
        // The sign-up event takes the name from the repository's stored login credentials rather
        // than the username field passed to setLoginData.
        if (trackRegistration) {
            val userInfo = middleLayer.repository.userInfo
            val userName = userInfo.loginCredentials.userName
            middleLayer.analytics.sendEvent(Events
                .just("on_sign_up")
                .withPlaceholder("{username}", userName)
                .withPlaceholder("{promoCode}", userInfo.advertiser))
        }
    }

    /**
     * Called for every event from loginEventFlow, on uiScope's dispatcher.
     */
    private fun setLoginState(loginEvent: LoginEvent) {
        // Stored before handling, so onCreate on a recreated screen sees the latest state.
        model.loginState = loginEvent.loginState
        when (loginEvent.loginState) {
            LoginState.Loading -> view.setProgressIndicator(true)
            LoginState.LoggedIn -> {
                // Navigation does not happen here. The popup manager gets the event, and
                // navigation waits for the popups flow to emit true.
                middleLayer.fingerprintLogin.saveNativeLoginTimestampIfRequired()
                loginPopupsManager.processLogin(loginEvent)
            }
            LoginState.LoggedOut -> {
                navigator?.goToMainScreen()
                // After a logout, the login screen reopens only when the popup manager's flag asks
                // for it.
                if (loginPopupsManager.showLoginAfterLogout) {
                    navigator?.showLogin()
                }
            }
            // Unlike LoggedOut, an error always reopens the login screen.
            LoginState.Error -> {
                navigator?.goToMainScreen()
                navigator?.showLogin()
            }
            // The event's data is handed to the view. The user's answer returns through
            // acceptTermsAndConditions.
            LoginState.ShowTermsAndConditions -> view.showTermsAndConditions(loginEvent.data)
            LoginState.ForceUpdate -> navigator?.navigateToForceUpdateScreen()
            else -> {
            }
        }
    }
}
