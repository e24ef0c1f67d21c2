package com.bralevo.unified.multiple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.gameplatform.GameFragmentWrapper
import com.bralevo.gameplatform.NativeGameFragment
import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.IMSEngagementMessagesListener
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertCheckBoxListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.ext.onDispatcherBackPressed
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.game.GameResultCodes
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.connectionDialogs.ReconnectionDialogs
import com.bralevo.unified.html.game.HtmlGameFragment
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The host of a running game: started by [MultipleGamesPlatform.startGame] for a launch, it checks
 * broken games and the player's location through its presenter, then opens the game's fragment
 * ([NativeGameFragment] for the app's own games, else [HtmlGameFragment], a web view, with the leaderboards widget
 * over it), and carries out what the
 * game asks of its wrapper: login, logout, switching games, the in-game lobby and game advisor,
 * and closing. While in front it is the reconnection manager's screen: its dialogs show over the
 * game, which is told how reconnecting ends.
 */
open class MultipleGamesActivity : AppStateAwareActivity(), GameWrapper, MultipleGamesContract.View,
    AlertButtonListener, AlertCheckBoxListener, ExternalPageNavigator, ReconnectionManager.ReconnectionListener, GameLauncher,
    IMSEngagementMessagesListener, DepositNavigator {

    companion object {
        const val EXTRA_LAUNCH_PARAMS = "launchGameParams"
        const val TAG_GAME = "GameFragment"
        const val REQUEST_LOGIN = 2001
        const val REQUEST_IN_GAME_LOBBY = 1000
        const val REQUEST_GAME_ADVISOR = 2002
        const val EXTRA_GAME_PARAMS_RESULT = "gameParamsResult"
        private const val NATIVE_ENGINE_TYPE = 2

        @JvmStatic
        fun createIntent(context: Context, params: LaunchGameParams): Intent =
            Intent(context, MultipleGamesActivity::class.java).putExtra(EXTRA_LAUNCH_PARAMS, params)
    }

    override var lobby: GamesLobbyInterface = MultipleGamesPlatform.lobby
    override val busyManager = BusyManager()
    override var isAutoPlay: Boolean = false

    lateinit var model: MultipleGamesContract.Model
    private lateinit var presenter: MultipleGamesContract.Presenter

    private val gameOpenedState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private val middleLayer get() = (application as LobbyApplication).middleLayer

    /** Set when a reconnection reloads the native game in a new host, where it stays the game in front. */
    private var reloadingGame = false

    /**
     * True as a game opens in this host: a toaster shown before goes then (ToasterDelegate); one shown over the open
     * game is not told of it again.
     */
    val onGameOpenedStateFlow: SharedFlow<Boolean> get() = gameOpenedState

    /** The running game's context (code, busy state, loading), given by its fragment. */
    val gameContextProvider: GameContextProvider
        get() = supportFragmentManager.findFragmentByTag(TAG_GAME) as GameContextProvider

    private val gameView: GameContract.View?
        get() = supportFragmentManager.findFragmentByTag(TAG_GAME) as? GameContract.View

    override val isOpenedGame: Boolean
        get() = presenter.isOpenedGame()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_games)
        val params = intent.getParcelableExtra<LaunchGameParams>(EXTRA_LAUNCH_PARAMS)!!
        model = MultipleGamesModel(params)
        presenter = MultipleGamesPresenter(this, model, lobby, lifecycleScope)
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        middleLayer.reconnectionManager.onResume(supportFragmentManager, this)
        // the engagement messages show over the game, as over the lobby's screens
        BaseActivity.showMessagesOnResume(this, middleLayer)
    }

    override fun onPause() {
        middleLayer.reconnectionManager.onPause()
        presenter.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        busyManager.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Without a game open the host closes; otherwise the game decides (close dialog, advisor).
        val game = supportFragmentManager.findFragmentByTag(TAG_GAME)
        if (gameView == null) {
            closeForce()
        } else if (game is GameFragmentWrapper) {
            game.onBackPressed()
        } else {
            onDispatcherBackPressed() // an HTML game's screen takes it (HtmlGameFragment's back callback)
        }
    }

    // ---- MultipleGamesContract.View ----

    override fun setLoadingView(isVisible: Boolean) {
        findViewById<View>(R.id.host_loading_view)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showBrokenGamesDialog(brokenGames: BrokenGames) {
        lobby.commonDialogs.showBrokenGameDialog(this, brokenGames.games, brokenGames.isForce, false)
    }

    /**
     * The app's own games (engine type 2, which NGMGamesWrapper starts) run natively in
     * [NativeGameFragment]; the others in a web view: the embedded games (engine type 3: NGM and
     * GPAS builds served by the local web server, HTML5, bingo) and the live games (engine type 4),
     * the engine types GameWrapperFactory launches through the host.
     */
    override fun openGame(gameInfo: LobbyGameInfo, isRealMode: Boolean) {
        setLoadingView(false)
        val native = gameInfo.engineType == NATIVE_ENGINE_TYPE
        val game = if (native) {
            NativeGameFragment.newInstance(0, gameInfo.id, gameInfo.name, isRealMode)
        } else {
            HtmlGameFragment.newInstance(gameInfo, isRealMode)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.game_container, game, TAG_GAME)
            .commitNow()
        val middleLayer = (application as LobbyApplication).middleLayer
        // the quick game switch over the game, when the licensee has it on
        (game as GameContract.View).setQuickSwitchEnabled(middleLayer.repository.featureConfig.isQuickGameSwitchingEnabled)
        // the leaderboards widget over an HTML game, when the licensee has it on for them
        if (!native && middleLayer.leaderboardHelper.leaderBoardHtml5Enabled) {
            middleLayer.lobby.addLeaderBoardFragment(supportFragmentManager, R.id.leaderboard_container)
        }
        gameOpenedState.tryEmit(true)
    }

    override fun switchGamesToLoginState() {
        gameView?.onLoggedIn()
    }

    override fun showGameUnavailableMessage(gameName: String, closeOnOk: Boolean) {
        lobby.commonDialogs.builder()
            .message(I18N.getFormatted("LOBBY_GAME_ERROR_GAME_UNAVAILABLE", gameName))
            .requestId(if (closeOnOk) AlertDialogConstants.ALERT_ID_CONNECTION_LOST else AlertDialogConstants.ALERT_ID_MAIN_SCREEN_MESSAGE)
            .show(this)
    }

    override fun closeForceFromView() {
        closeForce()
    }

    override fun switchGame(params: LaunchGameParams) {
        lobby.switchGame(this, params)
    }

    override fun openGameInfo(gameId: String, gameSource: String, isBrokenGame: Boolean) {
        lobby.openGameInfo(this, gameId, gameSource, isBrokenGame)
        closeForce()
    }

    override fun launchGameInNewActivity(params: LaunchGameParams) {
        lifecycleScope.launch {
            LaunchGameInNewActivityAction(Dispatchers.IO, this@MultipleGamesActivity, params).run()
        }
    }

    // ---- GameWrapper ----

    override fun ignoreNavigation(pageType: String): Boolean = false

    override fun updateRealMode(isRealMode: Boolean) {
        model.isRealMode = isRealMode
        lobby.isRealMode = isRealMode
    }

    override fun logOut() {
        lifecycleScope.launch {
            LogOutAction(Dispatchers.IO, Logger, this@MultipleGamesActivity).run()
        }
    }

    /**
     * Ends the game and returns to the lobby with [resultCode] and [data].
     */
    override suspend fun closeSoft(resultCode: Int, data: Intent?) {
        presenter.closeSoft()
        model.gameInfo?.id?.let {
            lobby.multipleGamesManager.onGameClosed(it)
            // no longer in front (a link to it opens it again), unless reloaded in a new host
            if (!reloadingGame) middleLayer.gameLayer.gameSwitcher.onGameClose(it)
        }
        gameView?.finalize()
        setResult(resultCode, data)
        finish()
    }

    fun closeForce(goToHome: Boolean = false) {
        closeForceFromWrapper(goToHome)
    }

    override fun closeForceFromWrapper(gotoHomePage: Boolean) {
        lifecycleScope.launch {
            CloseForceAction(gotoHomePage, this@MultipleGamesActivity).invoke()
        }
    }

    override fun onGameStateChanged(isBusy: Boolean) {
        presenter.onGameStateChanged(isBusy)
    }

    override fun showLogin() {
        lobby.openLogin(this, REQUEST_LOGIN, model.gameInfo?.id)
    }

    override fun openGameAdvisor(currentGameId: String, closeOnReturn: Boolean) {
        val requestData = Bundle().apply {
            putBoolean("REAL_MODE", model.isRealMode)
            putBoolean("ga_close_on_return", closeOnReturn)
        }
        lobby.openGameAdvisor(this, REQUEST_GAME_ADVISOR, currentGameId, requestData)
    }

    override fun launchGame(params: LaunchGameParams) {
        presenter.onLaunchGameInNewScreen(params)
    }

    /** A toaster's game action over the game (ToasterDelegate): that game for real, as the host launches another game. */
    override fun runGameForReal(gameId: String, analyticsParams: Map<String, String>, forcedLiveLaunch: Boolean) {
        launchGame(LaunchGameParams(gameId, analyticsParams = analyticsParams))
    }

    /** A toaster's cashier action over the game (ToasterDelegate): the deposit page, as the game's own deposit opens it. */
    override fun showDeposit() = lobby.openDepositPage(this, false)

    override fun showSuitePage(suite: String, subpage: String) {
        lobby.openSubmenu(this, suite, false)
    }

    /** The in-game lobby over the running game; a game picked there comes back in onActivityResult. */
    fun showInGameLobby() {
        lobby.openInGameLobby(this, REQUEST_IN_GAME_LOBBY, gameContextProvider.gameContext.currentGameCode)
    }

    /** A page the leaderboards over the game open (a leaderboard's details), through the lobby. */
    override fun openUrl(pageParams: ExternalPageParams, noHeader: Boolean) {
        lobby.openUrl(this, if (noHeader) pageParams.copy(hideHeader = true) else pageParams)
    }

    fun canShowDialog(): Boolean = gameView?.canShowDialog() ?: true

    /** Pop-ups wait over a game shown in redirect mode (PopUpMessagesManagerImpl). */
    override fun isRedirectMode(): Boolean = gameView?.isRedirectMode ?: false

    /** Over the game only the toasters sent from now show, not those left open on the lobby (ToasterMessageManagerImpl). */
    override fun skipMessageProcessing(): Boolean = true

    fun showHelpSearch() {
        gameView?.showHelpSearch()
    }

    /** After a login started from the game: the game continues in real mode. */
    fun onLoginResult(data: Intent?) {
        presenter.onLoggedIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOGIN -> if (resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch { LoginResultAction(Dispatchers.IO, Logger, this@MultipleGamesActivity, data).run() }
            }
            REQUEST_IN_GAME_LOBBY -> data?.getParcelableExtra<LaunchGameParams>(EXTRA_GAME_PARAMS_RESULT)?.let { params ->
                if (resultCode == Activity.RESULT_OK) {
                    lifecycleScope.launch { onActivityResultExecute(Dispatchers.IO, Logger, params) }
                }
            }
            REQUEST_GAME_ADVISOR -> {
                val params = data?.getParcelableExtra<LaunchGameParams>(EXTRA_GAME_PARAMS_RESULT)
                if (resultCode == Activity.RESULT_OK && params != null) {
                    lifecycleScope.launch { onActivityResultDelayedExecute(Dispatchers.Main, Logger, params) }
                } else {
                    // a cancelled advisor opened on closing leads the game to its exit dialog
                    gameView?.onGameAdvisorResult(resultCode, data ?: Intent(), data?.getBooleanExtra("ga_close_on_return", false) == true)
                }
            }
        }
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            AlertDialogConstants.ALERT_ID_LOGOUT -> if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
                lifecycleScope.launch { onAlertButtonClickedExecute(Dispatchers.IO, Logger) }
            }
            AlertDialogConstants.ALERT_ID_CONNECTION_LOST -> closeForce()
            // the connection dialogs' buttons go to the reconnection manager (retry, close, ok)
            AlertDialogConstants.ALERT_ID_NO_INET, AlertDialogConstants.ALERT_ID_CANNOT_CONNECT ->
                ReconnectionDialogs().actionForButtonId(buttonType)
                    ?.let { middleLayer.reconnectionManager.onReconnectionDialogButtonClicked(it) }
            AlertDialogConstants.ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION -> if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
                extras?.getParcelable<LaunchGameParams>(EXTRA_GAME_PARAMS_RESULT)?.let { launchGameInNewActivity(it) }
            }
            // the unfinished-round dialog, shown before any game opens: Later opens the asked game, Resume the unfinished one
            // with no game to resume (none of the broken games is in the lobby) Resume goes on as Later
            AlertDialogConstants.ALERT_ID_BROKEN_GAME -> if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID && extras?.getString("brokenGameKey") != null) {
                presenter.resumeBrokenGame(extras.getString("brokenGameKey")!!, extras.getBoolean("switchingFromFunToReal"))
            } else {
                presenter.processBrokenGameLater()
            }
            else -> gameView?.onAlertButtonClicked(requestId, buttonType, extras)
        }
    }

    // ---- ReconnectionManager.ReconnectionListener ----

    override fun onReconnected() {
        reloadingGame = gameView is GameFragmentWrapper // NativeGameFragment switches to its game again
        gameView?.onReconnected()
    }

    override fun onFailedToReconnect() {}

    override fun onReconnectionDialogClose() {
        runOnUiThread { gameView?.onReconnectionDialogClose() } // told after the logout, off the main thread
    }

    /** An alert's check box (the exit dialog's "don't show again") goes to the game, as its buttons do. */
    override fun onAlertCheckBoxStateChanged(requestId: Int, isChecked: Boolean) {
        gameView?.onAlertCheckBoxStateChanged(requestId, isChecked)
    }
}
