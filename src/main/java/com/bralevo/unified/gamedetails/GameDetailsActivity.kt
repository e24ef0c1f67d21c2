/*
 * Shows one game's details in a fragment, handles search, login, registration and deposit screens
 * on top of it, and hands a chosen game back to the screen that started it as an activity result.
 * onCreate reads the game info and source from the intent built by createStartingIntent, closes at
 * once if the game info is missing, and adds the details fragment only on first creation. Game
 * launches end in finishWithNewGame, which stores LaunchGameParams under "gameParamsResult" and
 * finishes; the launch confirmation dialog carries the same params under the same key in its
 * extras. While started, the screen collects the login event flow and closes on any state other
 * than logged in.
 */
package com.bralevo.unified.gamedetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.None
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialogs
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.inappsearch.SearchContract
import com.bralevo.unified.inappsearch.SearchFragment
import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment
import com.bralevo.middle.model.config.lobby.SearchMode
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.LoginFragmentFactory
import com.bralevo.unified.login.autologin.AutoLoginFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameDetailsActivity : BaseActivity(),
    GameDetailsContract.Navigator,
    BaseLoginContract.Navigator,
    SearchContract.Navigator,
    AlertButtonListener {
    /**
     * Set from the intent in onCreate; if the extra is missing the activity finishes before
     * assigning it, so reading it later would throw.
     */
    lateinit var lobbyGameInfo: LobbyGameInfo
    /**
     * Game source string passed on to the details fragment; the !! in onCreate throws if the
     * intent lacks GAME_SOURCE, which createStartingIntent always puts.
     */
    lateinit var getGameSource: String
    lateinit var lobby: GamesLobbyInterface
    /**
     * Kept so onStart can cancel the previous collection before starting a new one, so repeated
     * start cycles never leave two collectors running.
     */
    private var loginEventJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used later by showLaunchGameConfirmationMessage to reach the shared dialogs.
        lobby = MultipleGamesPlatform.getLobby()
        setContentView(R.layout.activity_game_details)
        timeStatusBarView = findViewById(R.id.time_view)
        // Early return after finish() skips the rest of onCreate, so no fragment is added and no
        // analytics event is sent for a missing game.
        lobbyGameInfo = intent.getParcelableExtra(EXTRA_GAME_INFO) ?: run {
            finish()
            return
        }
        getGameSource = intent.getStringExtra(GAME_SOURCE)!!
        // On recreation the fragment manager restores the existing fragment, so this guard avoids
        // a second details fragment and a duplicate analytics event.
        if (savedInstanceState == null) {
            middleLayer.analytics.sendEvent(
                Events.just("game_info_opened")
                    .withPlaceholder("{gameType}", lobbyGameInfo.gameType)
                    .withPlaceholder("{gameName}", lobbyGameInfo.name)
                    .withPlaceholder("{game_name}", lobbyGameInfo.name)
            )
            replaceFragment(GameDetailsFragment.newInstance(lobbyGameInfo, getGameSource))
        }
    }

    /**
     * The qualified super call runs the BaseActivity implementation specifically.
     */
    override fun launchApp(checkMaintenancePage: Boolean) {
        super<BaseActivity>.launchApp(checkMaintenancePage)
    }

    override fun closeChangePasswordScreen() {
        // no-op
    }

    @IdRes
    override fun getFragmentContainerId(): Int = R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int {
        return R.id.popup_content_layout
    }

    override fun closeForgotPasswordScreen() {
        // no-op
    }

    override fun startMainScreen() {
        // no-op
    }

    /**
     * Going to the main screen here means closing this activity and returning to whatever started
     * it.
     */
    override fun goToMainScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * Added on top of the current content, so back returns to the previous details; unlike
     * onCreate, only two placeholders are filled in the event.
     */
    override fun showGameDetails(gameInfo: LobbyGameInfo, view: IGameItemView?, gameSource: String) {
        middleLayer.analytics.sendEvent(
            Events.just("game_info_opened")
                .withPlaceholder("{gameType}", gameInfo.gameType)
                .withPlaceholder("{gameName}", gameInfo.name)
        )
        addFragment(GameDetailsFragment.newInstance(gameInfo, gameSource))
    }

    override fun showSearch() {
        addFragment(createSearchFragment())
    }

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) {
        // no-op
    }

    override fun fireMenuAction(menuItemId: String) {
        // no-op
    }

    override fun runGame(gameInfo: LobbyGameInfo, gameActivityOptions: Bundle?, analyticsParams: Map<String, String>?) {
        // no-op
    }

    /**
     * Demo launch builds params from the game id alone with isRealMode false and returns them to
     * the caller; the options bundle is not used.
     */
    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {
        val params = LaunchGameParams(gameInfo.id)
        analyticsParams?.let { params.analyticsParams = it }
        params.isRealMode = false
        finishWithNewGame(params)
    }

    override fun runGame(params: LaunchGameParams) {
        // Prefers the game carried in the params and falls back to a repository lookup by id; if
        // neither yields a game, the call does nothing.
        val lobbyGame = params.gameInfo ?: middleLayer.gamesRepository.getLobbyGame(params.gameId)
        if (lobbyGame != null) {
            val wrapper = middleLayer.repository.configs.gameContent.gameTechnologiesSettings[lobbyGame.gameTechnology]
            val versionNumber = wrapper?.setting?.getGameVersion(lobbyGame.id)

            // Launches when no version is configured for this game's technology or it matches the
            // installed download info; otherwise starts an update and stays here, e.g. configured
            // version 2 against installed 1 triggers updateGame.
            if (versionNumber == null || versionNumber == GameWrapperFactory.getGameWrapper(lobbyGame)
                .createDownloadInfo(this, lobbyGame).gameVersion
            ) {
                finishWithNewGame(params)
            } else {
                middleLayer.gameLayer.updateGame(lobbyGame, false)
            }
        }
    }

    override fun showMenu() {
        // no-op
    }

    override fun onFingerprintError() {
        showStandardLogin(None)
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        // The fingerprint dialog is shown only with a connection; without one the call returns and
        // no login screen appears.
        if (middleLayer.fingerprintLogin.shouldLoginWithNativeFingerprint()) {
            if (!checkConnection()) {
                return
            }
            FingerprintDialogs.showCommonLoginDialog(None, false, supportFragmentManager)
        } else {
            showStandardLogin(None)
        }
    }

    /**
     * selectBottomNavigationItem is not used; the licensee setting decides between a popup and a
     * full-screen login.
     */
    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        val loginFragment = LoginFragmentFactory.newInstance(
            middleLayer.repository,
            middleLayer.getUrls,
            false,
            afterLoginAction,
            null
        )

        if (middleLayer.repository.licenseeSettings.isPopupLoginEnabled) {
            addPopupFragment(loginFragment)
        } else {
            addFragment(loginFragment)
        }
    }

    fun showLaunchGameConfirmationMessage(gameId: String?, analyticsParams: MutableMap<String, String>?, isRealMode: Boolean) {
        val extras = Bundle()
        // A null game id becomes an empty string; the params ride in the dialog extras so
        // onAlertButtonClicked can read them back on confirmation.
        val launchGameParams = LaunchGameParams(gameId ?: "")
        launchGameParams.isRealMode = isRealMode
        analyticsParams?.let { launchGameParams.analyticsParams = it }
        extras.putParcelable("gameParamsResult", launchGameParams)
        lobby.commonDialogs.showLaunchGameConfirmationMessage(this, extras)
    }

    override fun showRegistration(gameInfo: GameInfo?) {
        // The callback supplies url, mode and routeName; mode is not used, and the page is built
        // without login button, sub-header or search.
        Utils.openRegistrationWithMode(this, middleLayer) { url, mode, routeName ->
            val externalPageFragment = ExternalPageFragment.builderWithBack()
                .withTitle(I18N.get("LOBBY_REGISTRATION_SCREEN_TITLE"))
                .withUrl(url)
                .withPageName(routeName)
                .withGameInfo(gameInfo)
                .noLoginButton()
                .noSubHeader()
                .noSearch()
                .build()
            addFragment(externalPageFragment)
        }
    }

    override fun showSuccessfulRegistrationMessage() {
        // no-op
    }

    override fun showSearch(searchText: String?) {
        addFragment(createSearchFragment(searchText))
    }

    /** The search screen of the configs' search mode. */
    private fun createSearchFragment(searchText: String? = null): SearchFragment =
        if (middleLayer.gamesRepository.searchMode == SearchMode.WITH_GAMES_PREVIEW) {
            SearchWithGamesPreviewFragment.newInstance(searchText)
        } else {
            SearchFragment.newInstance(searchText)
        }

    override fun onAlertButtonClicked(
        requestId: Int,
        buttonType: Int,
        extras: Bundle?
    ) {
        // The base class handles the click first; this override only adds the launch-confirmation
        // case.
        super.onAlertButtonClicked(requestId, buttonType, extras)

        // game launch confirmation accepted
        if (requestId == AlertDialogConstants.ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION
            && buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID
        ) {
            val parcelable: LaunchGameParams? = extras?.getParcelable("gameParamsResult")
            // The !! throws if the extras lack the params; showLaunchGameConfirmationMessage
            // always stores them under this key.
            finishWithNewGame(parcelable!!)
        }
    }

    override fun showAutoLogin(
        username: String?,
        password: String?,
        temptoken: String?,
        externalToken: String?,
        extras: Bundle?
    ) {
        // Replaces the current content instead of stacking, so back does not return to the screen
        // shown before auto login.
        replaceFragment(
            AutoLoginFragment.newInstance(
                username,
                password,
                temptoken,
                externalToken,
                extras
            )
        )
    }

    override fun showDeposit() {
        // Opens the deposit page through the base class with its localized title.
        openImsPage(I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"), UrlType.DEPOSIT)
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    /**
     * Closing the reconnection dialog also closes this screen.
     */
    override fun onReconnectionDialogClose() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun closeCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun enqueueClosingCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * The result is read by the caller under "gameParamsResult"; finishAfterTransition lets a
     * shared-element return transition run before the activity ends.
     */
    fun finishWithNewGame(launchGameParams: LaunchGameParams) {
        val intent = Intent()
        intent.putExtra("gameParamsResult", launchGameParams)
        setResult(Activity.RESULT_OK, intent)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onStart() {
        super.onStart()
        // Cancelling first matters because onStart runs on every return to the foreground while
        // the job lives in lifecycleScope.
        loginEventJob?.cancel()
        loginEventJob = middleLayer.userService.loginEventFlow
            .onEach {
                // Every emission whose state is not LoggedIn closes the screen, not only a change
                // from logged in.
                if (it.loginState != LoginState.LoggedIn) {
                    finish()
                }
            }
            .onCompletion {
            }
            .catch {
                // errors are ignored
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        const val EXTRA_GAME_INFO = "game_info"
        const val GAME_SOURCE = "GAME_SOURCE"

        /**
         * A null gameInfo is accepted here but makes onCreate finish immediately, since the game
         * info extra is then absent.
         */
        fun createStartingIntent(
            context: Context?,
            gameInfo: LobbyGameInfo?,
            gameSource: String
        ): Intent {
            val answerIntent = Intent(context, GameDetailsActivity::class.java)
            answerIntent.putExtra(EXTRA_GAME_INFO, gameInfo)
            answerIntent.putExtra(GAME_SOURCE, gameSource)
            return answerIntent
        }
    }

    /**
     * External apps, promotions and bonus messages are not handled from this screen.
     */
    override fun openExternalApp(packageName: String) {
        // no-op
    }

    override fun handlePromotionClick(promotionItem: PromotionItem) {
        // no-op
    }

    override fun showBonusMessages() {
        // no-op
    }


    override fun showChangePasswordScreen(gameInfo: GameInfo?) {
        // no-op
    }

    override fun showForgotPasswordScreen(gameInfo: GameInfo?, userName: String?) {
        // no-op
    }

    override fun showMyAccountNavigationStrategy(lastItemId: String?) {
        // no-op
    }

    /**
     * Nothing is closed here; the login fragment's own handling decides what happens after login.
     */
    override fun closeLoginScreen(skipReturnToMainScreen: Boolean) {
        // no-op
    }
}
