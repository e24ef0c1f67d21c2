package com.bralevo.unified

import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import android.view.View
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.regulation.LobbyRegulationBarView
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.dialogs.connectionDialogs.ReconnectionDialogs
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.PopupContainerProvider
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.header.ChatNavigator
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Parent of the screens hosted outside the main screen (chat, game details, game advisor, in-game
 * lobby, maintenance): the injected middle layer, the fragment container and popup container, the
 * time status bar fed with the server time, and the shared actions (external pages, IMS pages,
 * chat, deposit, virtual card) that its split-out functions carry out.
 */
abstract class BaseActivity : AppStateAwareActivity(), ExternalPageContract.Navigator, PopupContainerProvider,
    AlertButtonListener, ReconnectionManager.ReconnectionListener, ChatNavigator, GameLauncher {

    companion object {
        const val LOGOUT_REQUEST = AlertDialogConstants.ALERT_ID_LOGOUT

        /** The settings key of the player's server time switch. */
        const val SERVER_TIME_SETTING = "serverTimeEnabled"

        /** The request id of the reality check alert (RealityCheckDialogsImpl). */
        const val REALITY_CHECK_REQUEST = AlertDialogConstants.ALERT_ID_REALITY_CHECK

        /** The request ids of the no-connection and cannot-connect alerts (ReconnectionDialogs). */
        const val NO_CONNECTION_REQUEST = AlertDialogConstants.ALERT_ID_NO_INET
        const val CANNOT_CONNECT_REQUEST = AlertDialogConstants.ALERT_ID_CANNOT_CONNECT

        /** The request ids of the window session's messages (BonusNotification.checkParams). */
        val WINDOW_SESSION_REQUESTS = setOf(AlertDialogConstants.ALERT_ID_WINDOW_SESSION, 32, 34, 46)

        /**
         * The pop-ups left on another screen come back to [activity] (first), then the engagement messages' managers show
         * theirs over it once it is resumed (what they check): a lobby's screen, or the game host (MultipleGamesActivity).
         */
        fun showMessagesOnResume(activity: FragmentActivity, middleLayer: MiddleLayer) {
            activity.lifecycleScope.launch {
                activity.lifecycle.withResumed {
                    middleLayer.lobby.commonDialogs.onLobbyResume(activity)
                    middleLayer.toasterMessagesManager.onResume(activity)
                    middleLayer.popupMessagesManager.onResume(activity)
                }
            }
        }
    }

    @Inject
    lateinit var middleLayer: MiddleLayer

    /** The status bar showing server time and session time, where the screen has one. */
    var timeStatusBarView: LobbyRegulationBarView? = null

    val umsService get() = middleLayer.umsService

    val userService get() = middleLayer.userService

    private var serverTimeJob: Job? = null

    abstract fun getFragmentContainerId(): Int

    override fun provideFragmentManager() = supportFragmentManager

    /** Called when the reconnection dialog closes without reconnecting. */
    abstract override fun onReconnectionDialogClose()

    override fun onReconnected() {}

    override fun onFailedToReconnect() {}

    /** Whether window-session dialogs may show over this screen. */
    open fun canShowDialog(): Boolean = true

    /** Asked by a screen (login) that must not be left with back; screens that handle back override it. */
    open fun lockBackButton(lock: Boolean) {
    }

    /** Offers the lobby's share text to the apps that can send it. */
    open fun showShareDialog() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, I18N.get("LOBBY_SHARE_TEXT"))
        startActivity(Intent.createChooser(share, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a screen closed over another (the login) lets go of the window session's messages as it pauses, while the
        // screen below it stays resumed: that screen takes them back
        supportFragmentManager.addOnBackStackChangedListener {
            (supportFragmentManager.fragments.lastOrNull { it is BaseFragment<*, *> && it.isResumed } as? BaseFragment<*, *>)
                ?.checkOnResumeDialogsSuspended()
        }
    }

    override fun onStart() {
        super.onStart()
        observeServerTimeSetting()
    }

    override fun onStop() {
        serverTimeJob?.cancel()
        serverTimeJob = null
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        middleLayer.windowSessionManager.onResume(this)
        middleLayer.waitingMessagesManager.onResume(this)
        showMessagesOnResume(this, middleLayer)
        // the reality check listens on the gateway, which a screen shown before the start ends (maintenance) has not
        if (middleLayer.isInitialized) middleLayer.realityCheck.activate(this)
        middleLayer.depositAcknowledgmentHelper.onResume(this)
        middleLayer.phoneVerificationHelper.onResume(this)
        middleLayer.reconnectionManager.onResume(supportFragmentManager, this)
    }

    override fun onPause() {
        middleLayer.windowSessionManager.onPause(this)
        middleLayer.waitingMessagesManager.onPause()
        middleLayer.realityCheck.deactivate()
        middleLayer.depositAcknowledgmentHelper.onPause()
        middleLayer.phoneVerificationHelper.onPause()
        middleLayer.reconnectionManager.onPause()
        super.onPause()
    }

    /**
     * Follows the login state and the server time setting, refreshing the status bar on each change.
     */
    private fun observeServerTimeSetting() {
        serverTimeJob?.cancel()
        serverTimeJob = lifecycleScope.launch {
            launch {
                userService.userStateFlow
                    .distinctUntilChanged(::isSameLoginState)
                    .onEach { baseActivityObserveServerTimeSettingLoginReset(it) }
                    .catch { ignoreLoginStateError(Logger, it) }
                    .collect { ServerTimeSettingCollector(this@BaseActivity).collect(it) }
            }
            launch {
                middleLayer.settings.observeChanges(SERVER_TIME_SETTING)
                    .onCompletion { ignoreServerTimeSettingCompletion(it) }
                    .catch { ServerTimeSettingErrorLogger(Logger).handle(it) }
                    .collect { ServerTimeSettingStringCollector(this@BaseActivity).collect(it) }
            }
        }
    }

    /**
     * Shows or hides the status bar's server time and restarts its clocks from the server offsets.
     */
    fun checkServerTimeSetting() {
        val statusBar = timeStatusBarView ?: return
        val enabled = middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled &&
                middleLayer.settings.isServerTimeEnabled()
        if (enabled) {
            // the bar's segments from the lobby's session panel, shown as the regulation's panel config asks
            val styles = middleLayer.repository.commonStyles
            statusBar.applyStyle(styles, styles.getConfigStyle(LobbyCommonStyles.CONFIG_SESSION_PANEL))
            statusBar.setVisibility(middleLayer.repository.regulationConfig.panelConfig, userService.userState.isLoggedIn)
        }
        statusBar.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            lifecycleScope.launch {
                ServerTimeOffsetUpdater(this@BaseActivity, Dispatchers.IO).run()
                ServerTimeLoginOffsetUpdater(this@BaseActivity, Dispatchers.IO).run()
            }
        }
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(getFragmentContainerId(), fragment)
            .commit()
    }

    fun addFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        addFragment(fragment, null, addToBackStack, false)
    }

    fun addFragment(
        fragment: Fragment,
        backStackName: String?,
        addToBackStack: Boolean,
        replace: Boolean,
        showTransitionAnimation: Boolean = true
    ) {
        val transaction = supportFragmentManager.beginTransaction().setReorderingAllowed(true) // saved with a vertical tab's screens
        if (showTransitionAnimation) {
            transaction.setCustomAnimations(R.anim.alpha_from_zero_to_one, R.anim.alpha_from_one_to_zero)
        }
        if (replace) {
            transaction.replace(getFragmentContainerId(), fragment)
        } else {
            transaction.add(getFragmentContainerId(), fragment)
        }
        if (addToBackStack) {
            transaction.addToBackStack(backStackName)
        }
        transaction.commit()
    }

    fun addPopupFragment(fragment: Fragment, backStackName: String? = null) {
        supportFragmentManager.beginTransaction()
            .add(getPopupFragmentContainerId(), fragment)
            .addToBackStack(backStackName)
            .commit()
    }

    /** Starts the app again from the splash screen, which checks the maintenance page when asked. */
    fun startSplashScreen(checkMaintenancePage: Boolean) {
        startActivity(
            Intent(this, SplashScreenActivity::class.java)
                .putExtra(SplashScreenActivity.EXTRA_PLAY_SPLASH_VIDEO, false)
                .putExtra(SplashScreenActivity.EXTRA_CHECK_MAINTENANCE, checkMaintenancePage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    override fun launchApp(checkMaintenancePage: Boolean) {
        startSplashScreen(checkMaintenancePage)
    }

    fun startForceUpdateScreen() {
        startActivity(Intent(this, UpdateActivity::class.java).putExtra(UpdateActivity.EXTRA_KEY_IS_FORCE, true))
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    /** True when online; otherwise the no-connection dialog shows and false is returned. */
    fun checkConnection(): Boolean {
        if (middleLayer.network.isConnected) {
            return true
        }
        middleLayer.lobby.showNoConnectionDialog(supportFragmentManager)
        return false
    }

    fun showErrorDialog(message: String) {
        Alert.builder()
            .message(message)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(supportFragmentManager, "errorDialog")
    }

    override fun openUrl(pageParams: ExternalPageParams, noHeader: Boolean) {
        Utils.openUrlWithMode(
            this,
            middleLayer.getUrls,
            pageParams.url,
            middleLayer.repository.licenseeSettings.clientType,
            OpenUrlFragmentLambda(pageParams, this)
        )
    }

    fun showExternalPage(
        title: String,
        url: String,
        noDeposit: Boolean,
        withBack: Boolean,
        backStackName: String,
        showTransitionAnimation: Boolean = true
    ) {
        Utils.openUrlWithMode(
            this,
            middleLayer.getUrls,
            url,
            middleLayer.repository.licenseeSettings.clientType,
            ShowExternalPageLambda(title, noDeposit, withBack, this, backStackName, showTransitionAnimation)
        )
    }

    /** The registration page, in its mode, as a page screen over this one (as GameDetailsActivity shows it). */
    fun addRegistrationPage(gameInfo: GameInfo?) {
        Utils.openRegistrationWithMode(this, middleLayer) { url, _, routeName ->
            addFragment(
                ExternalPageFragment.builderWithBack()
                    .withTitle(I18N.get("LOBBY_REGISTRATION_SCREEN_TITLE"))
                    .withUrl(url)
                    .withPageName(routeName)
                    .withGameInfo(gameInfo)
                    .noLoginButton()
                    .noSubHeader()
                    .noSearch()
                    .build()
            )
        }
    }

    override fun openUrlInBrowser(url: String) {
        AndroidUtils.openUrlInExternalBrowser(this, url, null, middleLayer.statistics)
    }

    override fun handleWebViewScheme(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this scheme; stay on the page.
        }
    }

    override fun runGameWithParams(gameParams: LaunchGameParams) {
        middleLayer.gameLayer.startGame(this, gameParams)
    }

    override fun runGameWithLastLaunchGameParams(skipBrokenGameCheck: Boolean?) {
    }

    /** A toaster's game action (ToasterDelegate): the game for real, as this screen runs a game. */
    override fun runGameForReal(gameId: String, analyticsParams: Map<String, String>, forcedLiveLaunch: Boolean) {
        runGameWithParams(LaunchGameParams(gameId, analyticsParams = analyticsParams))
    }

    fun openImsPage(title: String, urlType: UrlType) {
        lifecycleScope.launch { openImsPageExecute(Dispatchers.IO, Logger, title, urlType) }
    }

    override fun openChat() {
        lifecycleScope.launch { baseActivityOpenChatLaunchCatching(this@BaseActivity, Dispatchers.IO, Logger) }
    }

    fun openDeposit(depositUrlType: UrlType, urlType: UrlType) {
        lifecycleScope.launch { showDepositExecute(Dispatchers.IO, Logger, depositUrlType, urlType) }
    }

    fun showVirtualCardDialog() {
        lifecycleScope.launch { showVirtualCardDialogExecute(Dispatchers.IO) }
    }

    override fun showMyAccountFromHeader() {
        openImsPage(I18N.get("LOBBY_MY_ACCOUNT_TITLE"), UrlType.MY_ACCOUNT)
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        if (requestId == LOGOUT_REQUEST && buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
            lifecycleScope.launch { baseActivityOnAlertButtonClickedLaunchCatching(this@BaseActivity, Logger) }
        } else if (requestId == NO_CONNECTION_REQUEST || requestId == CANNOT_CONNECT_REQUEST) {
            // the button's action goes to the reconnection manager (retry, close, ok)
            ReconnectionDialogs().actionForButtonId(buttonType)
                ?.let { middleLayer.reconnectionManager.onReconnectionDialogButtonClicked(it) }
        } else if (requestId == AlertDialogConstants.ALERT_ID_WAITING_MESSAGE || requestId == AlertDialogConstants.ALERT_ID_BONUS_ACCEPTABLE_MESSAGE) {
            middleLayer.waitingMessagesManager.onAlertDialogClosed()
        } else if (requestId in WINDOW_SESSION_REQUESTS && extras?.containsKey(WindowSessionNotification.BUNDLE_KEY) == true) {
            // a bonus or responsible-gaming message of the window session: its answer, and the next message
            val notification = extras.getParcelable<WindowSessionNotification>(WindowSessionNotification.BUNDLE_KEY)!!
            if (notification.isManualClose) middleLayer.windowSessionManager.removeCurrentNotificationFromQueue()
            middleLayer.windowSessionManager.acceptDialog(buttonType == AlertDialogConstants.BUTTON_ACCEPT_ID, notification)
        } else if (requestId == REALITY_CHECK_REQUEST) {
            // Continue (positive) resets the reality check; stop (negative) ends the gaming session.
            val buttonKey = if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) "positiveButtonStringId" else "negativeButtonStringId"
            middleLayer.realityCheck.realityCheckDialogButtonClicked(extras!!.getString("dialogId")!!, extras.getString(buttonKey)!!)
        }
    }
}
