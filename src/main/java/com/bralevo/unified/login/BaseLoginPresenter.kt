package com.bralevo.unified.login

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The login flow shared by the native and web login screens: sends the login to the user service,
 * follows its events (error, terms, password reset, logged in), runs the post-login popups and
 * then does what the screen was opened for (game, cashier, menu action) or goes back.
 */
abstract class BaseLoginPresenter<V : BaseLoginContract.View, N : BaseLoginContract.Navigator, M : BaseLoginContract.Model>(
    private val middleLayer: MiddleLayer,
    protected val fingerprintHelper: FingerprintHelper,
    view: V,
    navigator: N?,
    private val model: M,
    protected val loginPopupsManager: LoginPopupsManager,
    private val selectBottomNavigationItem: Boolean,
    private val uiScope: CoroutineScope
) : HeaderPresenter<V, N>(view, navigator), BaseLoginContract.Presenter {

    /** The state of the last login event, null before any. */
    var loginState: LoginState? = null
        protected set

    /**
     * True from a login this screen sends to its answer. The user service's login events also carry
     * other screens' requests (the forgot password screen over this one answers its own).
     */
    protected var loginSent = false

    private var loginEventsJob: Job? = null
    private var popupsJob: Job? = null
    private var launchGameJob: Job? = null

    override fun onCreate() {
        fingerprintHelper.injectNavigator(this)
    }

    override fun onStart() {
        subscribeToLoginEvents()
        fingerprintHelper.onStart()
        // The login events are not replayed: the answer to this screen's login that came while it was stopped
        // (logged in, an error...) is handled once it is started again (as CommonFingerprintLoginPresenter takes
        // the latest login event).
        uiScope.launch {
            middleLayer.userService.latestLoginEvent
                .takeIf { loginSent && it.loginState != LoginState.Loading }?.let { onLoginProcessed(it) }
        }
    }

    override fun onStop() {
        loginEventsJob?.cancel()
        popupsJob?.cancel()
        launchGameJob?.cancel()
        loginEventsJob = null
        popupsJob = null
        launchGameJob = null
    }

    override fun subscribeToLoginEvents() {
        if (loginEventsJob?.isActive == true) return
        loginEventsJob = middleLayer.userService.loginEventFlow
            .onEach { onLoginProcessed(it) }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
        // The popups shown after a login end the login: then the screen's action runs.
        popupsJob = middleLayer.userService.isLoginPopupsShown
            .filter { it }
            .onEach { if (middleLayer.userService.userState.isLoggedIn) performAfterLoginAction() }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
        // A popup's game (the unfinished round's Resume, the KRise popup's button) ends the login with that game.
        launchGameJob = loginPopupsManager.launchGameListener()
            .onEach { (gameId, gameSource) ->
                view.setProgressIndicator(false)
                navigator?.runGame(LaunchGameParams(gameId,
                    analyticsParams = model.analyticsParams.orEmpty() + ("{game_source}" to gameSource)))
                navigator?.closeLoginScreen(true)
            }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
    }

    override fun doLogin(userName: String, password: String, customTokens: Map<String, String>) {
        fingerprintHelper.processLogin(userName, password)
        loginSent = true
        middleLayer.userService.login(userName, password, customTokens)
    }

    override fun doLoginByCookies(userName: String, customTokens: Map<String, String>) {
        loginSent = true
        middleLayer.userService.loginWithCookies(userName, customTokens)
    }

    override fun doLoginByExternalToken(userName: String, externalToken: String, customTokens: Map<String, String>) {
        loginSent = true
        middleLayer.userService.loginByExternalToken(userName, externalToken, customTokens)
    }

    override fun doLoginByTempToken(userName: String, tempToken: String, customTokens: Map<String, String>) {
        loginSent = true
        middleLayer.userService.loginByTempToken(userName, tempToken, customTokens)
    }

    override fun acceptTermsAndConditions(accept: Boolean) {
        if (accept) {
            loginSent = true
            middleLayer.userService.acceptTermsAndConditions()
            view.setProgressIndicator(true)
        } else {
            middleLayer.userService.forceLogout()
            view.setProgressIndicator(false)
        }
    }

    override fun registrationButtonClicked() {
        navigator?.showRegistration(model.game)
    }

    override fun forgotPasswordButtonClicked(userName: String) {
        navigator?.showForgotPasswordScreen(model.game, userName)
    }

    override fun lockBackButton(lock: Boolean) {
        navigator?.lockBackButton(lock)
    }

    override fun closeLogin() {
        view.close()
        navigator?.closeLoginScreen()
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    /**
     * One login event: progress while loading, the message of an error, the terms to accept,
     * the password change asked for; a logged in player goes on to the post-login popups.
     */
    override fun onLoginProcessed(loginEvent: LoginEvent) {
        if (loginEvent.loginState in ANSWERS_TO_A_LOGIN && !loginSent) return
        loginSent = loginSent && loginEvent.loginState == LoginState.Loading
        loginState = loginEvent.loginState
        when (loginEvent.loginState) {
            LoginState.Loading -> view.setProgressIndicator(true)
            LoginState.LoggedIn -> {
                view.clearPassword()
                middleLayer.fingerprintLogin.saveNativeLoginTimestampIfRequired()
                loginPopupsManager.processLogin(loginEvent)
            }
            LoginState.Error -> {
                view.setProgressIndicator(false)
                view.clearPassword()
                view.showError(loginEvent.data)
            }
            LoginState.GamStopSelfExcluded -> {
                view.setProgressIndicator(false)
                view.showGamStopSelfExcludedDialog(loginEvent.data)
            }
            LoginState.NameVerificationFail -> {
                view.setProgressIndicator(false)
                view.showNameVerificationFailDialog()
            }
            LoginState.ShowTermsAndConditions -> {
                view.setProgressIndicator(false)
                view.showTermsAndConditions(loginEvent.data)
            }
            LoginState.NeedToResetPassword -> {
                view.setProgressIndicator(false)
                navigator?.showChangePasswordScreen(model.game)
            }
            LoginState.ForceUpdate -> navigator?.navigateToForceUpdateScreen()
            LoginState.LoggedOut, LoginState.Cancel -> view.setProgressIndicator(false)
            else -> Unit
        }
    }

    /**
     * After the popups: the game, cashier or menu action the login was asked for, or back to
     * where the player was.
     */
    protected open fun performAfterLoginAction() {
        view.setProgressIndicator(false)
        if (model.stayOnPageAfterLogin()) {
            view.close()
            return
        }
        val game = model.game
        when {
            game != null -> {
                // the game first: a login screen of its own (LoginActivity) closes with the game's result
                navigator?.runGame(LaunchGameParams(game.id, analyticsParams = model.analyticsParams.orEmpty()))
                navigator?.closeLoginScreen(true)
            }
            model.action == ActionType.OpenCashier -> {
                navigator?.closeLoginScreen(true)
                navigator?.showDeposit()
            }
            model.action == ActionType.OpenAccount -> {
                navigator?.closeLoginScreen(true)
                navigator?.showMyAccount(model.menuItemStyle, selectBottomNavigationItem)
            }
            model.menuItemStyle != null -> {
                // the login-gated menu item the login was shown for (FIRE_MENU_ACTION) opens now
                navigator?.closeLoginScreen(true)
                model.menuItemStyle?.let { navigator?.fireMenuAction(it) }
            }
            else -> navigator?.closeLoginScreen()
        }
        navigator?.showBonusMessages()
    }

    private companion object {
        /** The events that answer a login request: the screen shows them only for its own. */
        val ANSWERS_TO_A_LOGIN = setOf(
            LoginState.Loading, LoginState.Error, LoginState.GamStopSelfExcluded, LoginState.NameVerificationFail,
            LoginState.ShowTermsAndConditions, LoginState.NeedToResetPassword
        )
    }
}
