/*
 * Keeps the login session's state in flows and runs each operation in one supervisor scope on the
 * IO dispatcher. Login entry points reset the shared credentials in the repository, cancel any
 * running login, emit Loading and launch the steps. loginWithPAS chains the PAS login, the PAS
 * tokens, the casino gateway login, the UMS login, the player info, the dialog subscription and
 * the external json. Every login event passes through loginEventFlow, whose collector records
 * currentState and hands the event to handleLoginEvent. Logout ends in switchStateToLoggedOut, and
 * network events run subscribeUser, or resumeLoginCatching when the player is logged in.
 */
package com.bralevo.middle.userservice

import com.bralevo.middle.features.krise.SuiteHelper
import android.app.Activity
import android.content.Intent
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.config.LicenseeSdkConfig
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.userservice.external.ExternalAuthService
import com.bralevo.middle.userservice.external.GamStopSelfExcludedException
import com.bralevo.middle.userservice.facebook.Facebook
import com.bralevo.middle.userservice.login.ChangePasswordException
import com.bralevo.middle.userservice.login.PasMessagesException
import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.middle.userservice.login.UserAuthService
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.middle.userservice.nickname.NicknameManagerImpl
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.casino.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionAclRulesFailedInfo
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionIpChangedInfo
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_NotifyActionOpenNotification
import com.bralevo.ums.gateway.authentication.messages.UMSLogoutNotification
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.system.common.types.api.game.GameMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * The player's session: logs in through PAS and the UMS gateway, keeps the user state, the login
 * events and the balances, and logs out. Each step of a login runs in its own piece
 * (loginCoroutine, loginByTempTokenLaunch, ...); this class owns the state they share.
 */
class UserServiceImpl(
    internal val middleLayer: MiddleLayer,
    internal val repository: Repository,
    internal val network: Network,
    internal val pas: UserAuthService,
    internal val umsService: UmsService,
    internal val getUrls: GetUrls,
    internal val analytics: Analytics,
    internal val userGameService: UserGameService,
    internal val landingPageHelper: LandingPageHelper,
    internal val updateManager: UpdateManager
) : UserService {

    /**
     * SupervisorJob keeps a failing login or collector from cancelling the scope and the
     * collectors started in init; nothing in this class cancels the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The only job stopLogin can cancel; the facebook login, reLogin and logout do not run in it.
     */
    private var loginJob: Job? = null

    internal val externalAuthService = ExternalAuthService(getUrls)

    /**
     * Set only by initSdks, when the licensee config lists the facebook sdk and getInstance
     * returns an instance. While it is null, facebook registration returns null and activity
     * results are dropped.
     */
    internal var facebook: Facebook? = null

    override val balanceManager: BalanceManager = BalanceManager(repository, analytics)

    override val nicknameManager: NicknameManager = NicknameManagerImpl(network)

    /**
     * Starts logged out; SuiteHelper is given this same flow in init, so both read one value.
     */
    internal val userStateEventStateFlow = MutableStateFlow(UserState.loggedOut())

    override val userStateFlow: Flow<UserState>
        get() = userStateEventStateFlow

    override val userState: UserState
        get() = userStateEventStateFlow.value

    /**
     * These three shared flows have no replay and no buffer, so a notification that arrives while
     * nobody collects is lost.
     */
    override val aclRulesFailed = MutableSharedFlow<ActionAclRulesFailedInfo>()
    override val ipChangedFlow = MutableSharedFlow<ActionIpChangedInfo>()
    override val playerTagsChangeFlow = MutableSharedFlow<NotificationPlayerTagChangeInfo>()

    /**
     * Up to 16 events can wait in the buffer for slow collectors, so login steps can queue events
     * without suspending.
     */
    override val loginEventFlow = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 16)

    override val notificationLogoutFlow = MutableSharedFlow<Boolean>()

    /**
     * replay = 1 gives each new collector the latest player info at once.
     */
    override val playerInfoFlow = MutableSharedFlow<GetPlayerInfoData>(replay = 1)

    override val accountBusinessPhaseStateFlow = MutableStateFlow("")

    override val unreadMessagesCountFlow = MutableStateFlow(0)

    override val isLoginPopupsShown: Flow<Boolean> = MutableStateFlow(false)

    override val gameBalanceStateFlow: Flow<BalanceState>
        get() = balanceManager.getGameBalanceStateFlow()

    override val netPositionFlow: Flow<NetPosition>
        get() = balanceManager.getNetPositionFlow()

    override val totalBalanceFlow: Flow<Long>
        get() = balanceManager.getTotalBalanceFlow()

    /**
     * Written only by the loginEventFlow collector in init, so it lags behind an emitted event
     * until that collector has run.
     */
    override var currentState: LoginState? = LoginState.NONE
        private set

    override var latestLoginEvent: LoginEvent = LoginEvent(LoginState.NONE)
        internal set

    override var lastAfterLoginAction: AfterLoginAction? = null

    override var lastUserLogin: String? = null

    override var lastUserSessionStartTime: Long = 0
        internal set

    override val flowId: String?
        get() = pas.flowId

    /** The credentials of the running or last login. */
    internal val loginCredentials: LoginCredentials
        get() = repository.userInfo.loginCredentials

    /** Emits once each time the player is switched to logged out. */
    private val loggedOutFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        SuiteHelper.setUserStateFlow(userStateEventStateFlow)
        // currentState is updated before handleLoginEvent, so the handler already sees the event's
        // state.
        loginEventFlow.onEach { event ->
            currentState = event.loginState
            handleLoginEvent(event)
        }.launchIn(scope)
        loggedOutFlow.onEach { handleLogout(it) }.launchIn(scope)
        balanceManager.getBalanceStateFlow().onEach { publishUserState() }.launchIn(scope)
        umsService.lastLoginFlow.onEach { handleLastLoginInfo(it) }.launchIn(scope)
        umsService.sessionTimerOffsetFlow.onEach { updateSessionStartTime(it) }.launchIn(scope)
        // Each connect event and each resubscribe event runs subscribeUser again.
        network.connectEventFlow.onEach { subscribeUser() }.launchIn(scope)
        network.reSubscribeEventFlow.onEach { subscribeUser() }.launchIn(scope) // a closed game's clearing took them
        network.reconnectFlow.onEach {
            // On reconnect, only a session that is already logged in is resumed; a login that had
            // not finished is not restarted here.
            if (repository.userInfo.isLoggedIn) resumeLoginCatching(scope, Logger)
        }.launchIn(scope)
    }

    override fun initSdks(sdkConfig: LicenseeSdkConfig) {
        // The sdk name matches "facebook" in any letter case.
        if (sdkConfig.values.any { FACEBOOK_SDK.equals(it.name, true) }) {
            facebook = Facebook.getInstance(Facebook::class.java.name, analytics, middleLayer)?.also { it.init() }
        }
    }

    override fun stopLogin() {
        loginJob?.cancel()
        loginJob = null
    }

    /**
     * Stopping first keeps one login at a time. Loading is emitted before the launch, so it comes
     * before any event of the new job.
     */
    private fun startLogin(block: suspend CoroutineScope.() -> Unit) {
        stopLogin()
        loginEventFlow.onNext(LoginEvent(LoginState.Loading))
        loginJob = scope.launch(block = block)
    }

    /**
     * apply returns the repository's own credentials object, so every login resets and reuses one
     * shared instance, the same one loginCredentials returns.
     */
    private fun newCredentials(userName: String, customTokens: Map<String, String>): LoginCredentials =
        repository.userInfo.loginCredentials.apply {
            reset()
            loginName = userName
            addCustomTokens(customTokens)
        }

    override fun login(userName: String, password: String, customTokens: Map<String, String>) {
        val credentials = newCredentials(userName, customTokens).apply { this.password = password }
        startLogin { loginCoroutine(this@UserServiceImpl, credentials, this@UserServiceImpl) }
    }

    override fun loginWithCookies(userName: String, customTokens: Map<String, String>) {
        val credentials = newCredentials(userName, customTokens)
        startLogin { LoginWithCookiesAction(this@UserServiceImpl, credentials, this@UserServiceImpl).execute() }
    }

    override fun loginByTempToken(userName: String, token: String, customTokens: Map<String, String>) {
        val credentials = newCredentials(userName, customTokens).apply { passToken = token }
        startLogin { loginByTempTokenLaunch(credentials, this@UserServiceImpl) }
    }

    override fun loginByExternalToken(userName: String, externalToken: String, customTokens: Map<String, String>) {
        // The external token is left on the shared credentials, which
        // loginByExternalTokenCoroutine reaches through this service rather than as an argument.
        newCredentials(userName, customTokens).externalToken = externalToken
        startLogin { loginByExternalTokenCoroutine(this@UserServiceImpl, this@UserServiceImpl) }
    }

    override fun loginViaFacebook(activity: Activity) {
        // Launched outside startLogin, so no Loading event is sent and stopLogin cannot cancel it.
        scope.launch { LoginViaFacebookAction(Dispatchers.Main, this@UserServiceImpl, activity).execute() }
    }

    override suspend fun facebookRegistration(activity: Activity): Facebook.FacebookLoginResult? =
        facebook?.doRegistration(activity)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebook?.onActivityResult(requestCode, resultCode, data)
    }

    /** The PAS login with the credentials' password, external token or temporary token, then the UMS login by token. */
    internal suspend fun loginWithPAS(credentials: LoginCredentials) {
        // Empty strings become null, so only the values this login set are sent; a password login
        // whose tokens are empty sends null for both.
        pas.login(
            credentials.loginName,
            credentials.password.ifEmpty { null },
            credentials.passToken.ifEmpty { null },
            credentials.externalToken.ifEmpty { null },
            credentials.getCustomToken(IOVATION_BLACKBOX)
        )
        loginWithTokens(credentials)
    }

    /** With PAS's session cookies instead of a password. */
    internal suspend fun loginWithCookies(credentials: LoginCredentials) {
        // The finally block turns cookie login off again even when the login fails or is
        // cancelled.
        pas.setLoginWithCookies(true)
        try {
            loginWithPAS(credentials)
        } finally {
            pas.setLoginWithCookies(false)
        }
    }

    /** PAS's tokens, the casino gateway's and the UMS logins with them, then the player's info and the external json (as a password change). */
    private suspend fun loginWithTokens(credentials: LoginCredentials) {
        // Runs first; the casino login below reads credentials.casinoAuthToken, and the UMS login
        // uses the same credentials.
        pas.getAuthTokens(credentials)
        loginToCasinoWithToken(credentials)
        umsService.loginWithTempToken(credentials)
        updatePlayerInfo()
        updateDialogSubscription()
        middleLayer.reloadExternalJsonSuspended()
    }

    internal suspend fun acceptTermsAndConditionsWithPAS(credentials: LoginCredentials) {
        // Accepting the terms skips the PAS login call and goes straight to the token steps.
        pas.acceptTermsAndConditions()
        loginWithTokens(credentials)
    }

    /** The casino gateway's login with the casino token PAS gave. */
    internal suspend fun loginToCasinoWithToken(credentials: LoginCredentials) {
        val networkManager = network.networkManager
        val config = network.networkConfiguration
        val authenticationService = networkManager.getServiceImplementation(IAuthenticationService::class.java)
        val eventStartTime = System.currentTimeMillis()
        // Suspends until one of the two handlers resumes the continuation; the resulting value is
        // discarded.
        suspendCoroutine<LoginResponse> { continuation ->
            val successHandler = Ref.ObjectRef<IEventHandler<LoginResponse>>()
            val errorHandler = LoginErrorHandler(networkManager, successHandler, continuation, this)
            successHandler.element = LoginResponseHandler(
                networkManager, errorHandler, continuation, eventStartTime, this, authenticationService
            )
            // Both handlers are registered before loginWithToken sends the request, so a quick
            // answer is not missed.
            networkManager.registerEventHandler(successHandler.element, LoginResponse::class.java)
            networkManager.registerEventHandler(errorHandler, LoginErrorResponse::class.java)
            authenticationService.loginWithToken(
                credentials.userName, credentials.casinoAuthToken, config.casinoName, GameMode.REAL_MONEY,
                config.clientVersion, config.language, config.deviceId, config.clientPlatform,
                config.clientType, config.deviceType, config.deliveryPlatform, config.deviceBrowser,
                config.osName, true
            )
        }
    }

    /** Tells the analytics which gateway answered the login. */
    internal fun sendStats(authenticationService: IAuthenticationService) {
        analytics.sendEvent(Events.just("login_success").withPlaceholder("{flowId}", flowId))
    }

    /**
     * Example: code 7 with a null or empty message gives "Login error 7".
     */
    internal fun getErrorMessage(errorCode: Int, message: String?): String =
        if (message.isNullOrEmpty()) "Login error $errorCode" else message

    /** Logs the session out of UMS and PAS; failures of either are the caller's. */
    internal suspend fun backendLogout() {
        // pasLogout runs even when umsLogout throws; if both throw, the PAS exception is the one
        // the caller sees.
        try {
            umsLogout()
        } finally {
            pasLogout()
        }
    }

    internal suspend fun updatePlayerInfo() {
        val info = umsService.getPlayerInfo()
        // The repository is written before the emission, so collectors that read it see the new
        // data.
        repository.userInfo.playerInfoData = info
        playerInfoFlow.emit(info)
    }

    internal suspend fun updateDialogSubscription() {
        umsService.updateDialogSubscription()
    }

    /** Throws when the licensee requires a newer app before the player may go on; an optional update does not stop the login. */
    internal suspend fun checkForceUpdate() {
        // Forced updates and Google Play forced updates propagate; handleException maps both to
        // LoginState.ForceUpdate.
        try {
            updateManager.checkAppVersion()
        } catch (e: UpdateManager.OptionalUpdateAvailableException) {
            Logger.d { "Optional update available" }
        }
    }

    /**
     * The player's unfinished rounds, asked of the server afresh (as the game host asks); with none and the licensee's
     * KRise on, the pending KRise game.
     */
    internal suspend fun getBrokenGamesStatus(): BrokenGamesInfo =
        userGameService.getFilteredBrokenGames(userGameService.getBrokenGames(true)).let {
            // The KRise pending games are asked for only when the filtered result is not
            // BrokenGames and KRise is enabled for the licensee.
            if (it !is BrokenGames && repository.licenseeSettings.isKriseEnabled) SuiteHelper.getKRisePendingGames(middleLayer) else it
        }

    internal suspend fun loginResponseAction(brokenGamesInfo: BrokenGamesInfo?, resetLoginState: Boolean) {
        // The credentials are read once, so both arguments get the same object.
        val credentials = loginCredentials
        loginResponseActionWithContext(
            Dispatchers.Main, resetLoginState, brokenGamesInfo, credentials, brokenGamesInfo, credentials
        )
    }

    internal fun onEndOfLogin(brokenGamesInfo: BrokenGamesInfo?, credentials: LoginCredentials) {
        // The logged-in flag is set at once. The state and the LoggedIn event follow in the scope,
        // state first, so collectors of the event find the user state already logged in.
        repository.userInfo.setLoggedIn()
        scope.launch {
            publishUserState()
            loginEventFlow.onNext(LoginEvent(LoginState.LoggedIn, brokenGamesInfo, credentials))
        }
    }

    /**
     * withDeposit is true only for WagerState.WAGERED, and a logged-out user gets
     * UserState.loggedOut whatever else userInfo holds.
     */
    internal fun createUserState(userInfo: UserInfo): UserState =
        if (!userInfo.isLoggedIn) {
            UserState.loggedOut()
        } else {
            UserState(
                isLoggedIn = true,
                userName = userInfo.loginCredentials.loginName,
                userId = userInfo.userId,
                withDeposit = userInfo.wagerState == PlayerStatistics.WagerState.WAGERED,
                formattedButtonBalances = formattedButtonBalances(userInfo)
            )
        }

    /** The header's balance texts by balance scope; the null scope holds the default (total) balance. */
    private fun formattedButtonBalances(userInfo: UserInfo): Map<String?, String> {
        val result = HashMap<String?, String>()
        // A button balance of null shows as an empty string.
        balanceManager.getButtonBalances().forEach { (scope, balance) -> result[scope] = balance?.formattedValue ?: "" }
        // When the default balance type has no entry, the null key falls back to the game balance:
        // a game balance of 1250 cents is then shown as formatMoney(1250).
        result[null] = userInfo.balanceInfo.balances[balanceManager.getDefaultBalanceType()]?.formattedValue
            ?: formatMoney(userInfo.balanceInfo.gameBalance)
        return result
    }

    /** Maps a failed login to the event the login screens show. */
    internal fun handleException(throwable: Throwable) {
        Logger.e(throwable)
        // The first matching branch wins; a CancellationException gives Cancel, and a
        // PasMessagesException with no messages gives an Error with empty text.
        val event = when (throwable) {
            is TermsAndConditionsException -> LoginEvent(LoginState.ShowTermsAndConditions, throwable.url)
            is ChangePasswordException -> LoginEvent(LoginState.NeedToResetPassword)
            is GamStopSelfExcludedException -> LoginEvent(LoginState.GamStopSelfExcluded, throwable.message)
            is UpdateManager.ForceUpdateAvailableException,
            is UpdateManager.GooglePlayForceUpdateAvailableException -> LoginEvent(LoginState.ForceUpdate)
            is CancellationException -> LoginEvent(LoginState.Cancel)
            is PasMessagesException -> LoginEvent(LoginState.Error, throwable.messages.firstOrNull()?.message ?: "")
            else -> LoginEvent(LoginState.Error, throwable.localizedMessage ?: "")
        }
        loginEventFlow.onNext(event)
    }

    /**
     * The order matters to collectors: the repository flag, then the published state, then the
     * LoggedOut event, then loggedOutFlow, whose buffer of one lets emit return without waiting
     * while it has room.
     */
    internal suspend fun switchStateToLoggedOut() {
        repository.userInfo.setLoggedOut()
        publishUserState()
        loginEventFlow.onNext(LoginEvent(LoginState.LoggedOut))
        loggedOutFlow.emit(Unit)
    }

    /** Registers the gateway's notifications of the player's session: balances, actions and logout. */
    internal fun subscribe() {
        val networkManager = network.networkManager
        // The balance manager registers its own handlers on the same network manager.
        balanceManager.subscribe(networkManager)
        networkManager.registerEventHandler({ notification: UMSGW_NotifyActionOpenNotification ->
            val info = notification.data
            // One notification can carry several parts, and each part that is present goes to its
            // own flow.
            info.action?.actionAclRulesFailedInfo?.let { aclRulesFailed.onNext(it) }
            info.action?.actionIpChangedInfo?.let { ipChangedFlow.onNext(it) }
            info.notification?.notificationPlayerTagChangeInfo?.let {
                // The user info is updated before the flow emits, so collectors that read it see
                // the new tag.
                repository.userInfo.updateTag(it)
                playerTagsChangeFlow.onNext(it)
            }
        }, UMSGW_NotifyActionOpenNotification::class.java)
        // The handler only launches the action in the scope and returns at once.
        networkManager.registerEventHandler({ _: UMSLogoutNotification ->
            scope.launch { NotificationLogoutAction(this@UserServiceImpl, Logger).execute() }
        }, UMSLogoutNotification::class.java)
    }

    override fun formatMoney(cents: Long): String = balanceManager.formatMoney(cents)

    /**
     * Reuses the stored credentials without startLogin, so no Loading event is sent and stopLogin
     * does not cancel it. Subscriptions and the published state are refreshed only when
     * updateUserSession is true.
     */
    override suspend fun reLogin(updateUserSession: Boolean) {
        val credentials = loginCredentials
        network.checkNetworkConnection()
        loginWithTokens(credentials)
        if (updateUserSession) {
            subscribe()
            publishUserState()
        }
    }

    override suspend fun logout(force: Boolean) {
        stopLogin()
        // force runs the backend logouts even for a user not marked as logged in; the local state
        // switches to logged out in every case that reaches the last line.
        if (repository.userInfo.isLoggedIn || force) {
            // Failures of the UMS logout and the external logout are only logged, so the later
            // steps still run; an exception from logoutFromAuthService is not caught here.
            try {
                umsLogout()
            } catch (e: Throwable) {
                Logger.e(e)
            }
            try {
                externalAuthLogout()
            } catch (e: Throwable) {
                Logger.e(e)
            }
            logoutFromAuthService()
        }
        switchStateToLoggedOut()
    }

    override fun forceLogout() {
        // The logout runs in the scope, and this call returns at once.
        scope.launch { forceLogoutCoroutine(this@UserServiceImpl, Logger) }
    }

    override fun changePassword(oldPassword: String, newPassword: String) {
        val credentials = loginCredentials
        // Goes through startLogin, so it cancels a running login and emits Loading first.
        startLogin { changePasswordLaunchCatching(credentials, oldPassword, newPassword, this@UserServiceImpl) }
    }

    override fun forgotPassword(userName: String, dateOfBirth: String, email: String) {
        // Not tied to loginJob, so stopLogin does not cancel it.
        scope.launch { forgotPasswordCoroutine(this@UserServiceImpl, userName, dateOfBirth, email, this@UserServiceImpl) }
    }

    override suspend fun restoreUsername(dateOfBirth: String, email: String) {
        umsService.restoreUsername(dateOfBirth, email)
    }

    override fun acceptTermsAndConditions() {
        val credentials = loginCredentials
        startLogin { acceptTermsAndConditionsLaunchCatching(credentials, this@UserServiceImpl) }
    }

    override suspend fun sendValidateLocation(
        longitude: Double?,
        latitude: Double?,
        error: Int?,
        transactionId: String?,
        geopacket: String?
    ): GeocomplyResponseMessage = pas.sendValidateLocation(longitude, latitude, error, transactionId, geopacket)

    /**
     * Refreshes the balance by refreshing the whole player info; failures are only logged.
     */
    override fun getRealGameBalance() {
        scope.launch {
            try {
                updatePlayerInfo()
            } catch (e: Throwable) {
                Logger.e(e)
            }
        }
    }

    override fun requestKRiseBalanceUpdate() {
        getRealGameBalance()
    }

    /**
     * Example: a style that requires login gives true while the user is logged out and false once
     * logged in.
     */
    override fun isLoginRequiredFor(menuItemStyle: MenuItemWrapperStyle): Boolean =
        menuItemStyle.isRequireLogin && !userState.isLoggedIn

    override suspend fun getWebChatTempToken(): String? = pas.getWebChatTempToken()

    override suspend fun getHtmlTempToken(): String? = pas.getHtmlTempToken()

    override suspend fun getLiveTempToken(): String? = pas.getLiveToken()

    override suspend fun getLive2TempToken(): String? = pas.getSessionTokenLive2()

    override suspend fun getCashierPassToken(): String? = pas.getCashierTempToken()

    override suspend fun getCasinoAuthPassToken(): String? = pas.getSessionTokenCasinoAuth()

    override suspend fun getCasinoPopPassToken(): String? = pas.getToken()

    /**
     * Unlike the getters above, this one and getNonIdToken ask the UMS service, not PAS.
     */
    override suspend fun getToken(): String? = umsService.getCashierTempToken()

    override suspend fun getNonIdToken(): String? = umsService.getNonIdToken(loginCredentials)

    companion object {
        private const val FACEBOOK_SDK = "facebook"
        // The custom token under this key is passed to the PAS login as its last argument.
        private const val IOVATION_BLACKBOX = "iovationBlackbox"
    }
}
