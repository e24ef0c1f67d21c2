/*
 * Adapts the middle layer and a Lobby to GamesLobbyInterface, the lobby that games reach through
 * MultipleGamesPlatform. Nearly every member delegates: player, config and repository data come
 * through middleLayer getters on each call, and screen openings go to lobby. Mode-dependent
 * switches derive gameLaunchMode from isRealMode and the login state, then read the matching panel
 * flag. Checking for game advisor data and building URLs block the calling thread with runBlocking
 * on the IO dispatcher, and the game advisor check does so only when the licensee has an adviser
 * setting.
 */
package com.bralevo.game

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.NetPositionFilterFlow
import com.bralevo.middle.NetPositionMapFlow
import com.bralevo.middle.NetPositionPairTransform
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.GamePreferences
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.WaitingMessagesManager
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.GpasConfigContainer
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking

/**
 * The lobby as the games see it (MultipleGamesPlatform.lobby), set by GameLayerImpl.init: the
 * player, the games' configs and the lobby's screens, read from the middle layer and its Lobby.
 */
class GamesLobbyImpl(private val middleLayer: MiddleLayer, private val lobby: Lobby) : GamesLobbyInterface {

    /**
     * These are getters, so every read follows the middle layer's current objects.
     */
    private val repository get() = middleLayer.repository
    private val gamesRepository get() = middleLayer.gamesRepository
    /**
     * This goes through regulationConfig, itself a getter, so a replaced config is picked up on
     * the next read.
     */
    private val panelConfig get() = regulationConfig.panelConfig

    /**
     * The mode is stored in userGameService; this object keeps no copy of it.
     */
    override var isRealMode: Boolean
        get() = userGameService.isRealMode
        set(value) {
            userGameService.isRealMode = value
        }

    override var isSoundEnabled: Boolean
        get() = middleLayer.settings.isSoundEnabled
        set(value) = middleLayer.settings.setSoundEnabled(value)

    override val userInfo: UserInfo get() = repository.userInfo
    override val userGameService: UserGameService get() = middleLayer.userGameService
    override val multipleGamesManager: MultipleGamesManager get() = middleLayer.gameLayer.multipleGamesManager
    override val commonDialogs: CommonDialogs get() = lobby.commonDialogs
    override val waitingMessagesManager: WaitingMessagesManager get() = middleLayer.waitingMessagesManager
    /**
     * One GamePreferencesImpl per lobby instance, built from the application on first use.
     */
    override val gamePreferences: GamePreferences by lazy { GamePreferencesImpl(middleLayer.application) }
    override val regulationConfig: RegulationConfig get() = repository.regulationConfig
    override val licenseeSettings: LicenseeSettings get() = repository.licenseeSettings
    override val analytics: SimpleTracker get() = middleLayer.analytics

    /** Real money; a logged-in player's demo; a logged-out player's demo. */
    override val gameLaunchMode: GameLaunchMode
        get() = when {
            // Real mode is checked before login. For example, a logged-in player not in real mode
            // gets FUN_IN_REAL_MODE.
            isRealMode -> GameLaunchMode.REAL_MODE
            userInfo.isLoggedIn -> GameLaunchMode.FUN_IN_REAL_MODE
            else -> GameLaunchMode.FUN_MODE
        }

    /** The in-game timer of the player's session, by the mode the game runs in. */
    override val isLoginTimerEnabled: Boolean
        get() = panelConfig.timer.let {
            // Each mode reads its own flag; for example, FUN_MODE reads isGameDemoEnabled.
            when (gameLaunchMode) {
                GameLaunchMode.REAL_MODE -> it.isGameRealEnabled
                GameLaunchMode.FUN_IN_REAL_MODE -> it.isGameFunEnabled
                GameLaunchMode.FUN_MODE -> it.isGameDemoEnabled
            }
        }

    /**
     * Only the real-mode session flag is read, whatever mode the game runs in.
     */
    override val isLoggedInGameSessionTimerEnabled: Boolean get() = panelConfig.timer.isGameSessionRealEnabled

    override val isServerTimeEnabled: Boolean get() = licenseeSettings.statusBar.isServerTimeEnabled

    override val isRegulationPanelEnabled: Boolean get() = licenseeSettings.statusBar.isRegulationPanelEnabled

    /** The in-game clock, by the mode the game runs in. */
    override val isInGameClockEnabled: Boolean
        get() = panelConfig.time.let {
            // This follows the same mode-to-flag mapping as isLoginTimerEnabled, but reads the
            // time config.
            when (gameLaunchMode) {
                GameLaunchMode.REAL_MODE -> it.isGameRealEnabled
                GameLaunchMode.FUN_IN_REAL_MODE -> it.isGameFunEnabled
                GameLaunchMode.FUN_MODE -> it.isGameDemoEnabled
            }
        }

    /** No config turns on the logged-in player's demo (engine mode 2), so games get the plain demo. */
    override val isDemoModeLoggedInEnabled: Boolean get() = false

    override fun getLobbyGameInfo(gameId: String): LobbyGameInfo? = gamesRepository.getLobbyGame(gameId)

    /**
     * Returns null when the game is unknown; otherwise the stored technology value is mapped with
     * fromValue.
     */
    override fun getGameTechnology(gameId: String): GameInfo.GameTechnology? =
        gamesRepository.getGame(gameId)?.let { GameInfo.GameTechnology.fromValue(it.gameTechnology) }

    override fun getGameTechnologySetting(gameTechnology: String): GameTechnologySetting =
        middleLayer.lobbyRepository.getGameTechnologySetting(gameTechnology)

    override fun getGameIntegrationInterface(integrationType: GameInfo.IntegrationType): GameIntegrationInterface? =
        gamesRepository.getGameIntegrationInterface(integrationType)

    override fun getGpasConfigContainer(): GpasConfigContainer = repository

    override fun getGameVersionById(gameId: String): String {
        // Returns an empty string, never null, when the game is unknown or its technology setting
        // has no version for it.
        val game = gamesRepository.getGame(gameId) ?: return ""
        return getGameTechnologySetting(game.gameTechnology).getGameVersion(gameId) ?: ""
    }

    override fun getExternalGameId(gameId: String): String? = gamesRepository.getGame(gameId)?.externalGameId

    /** Where a downloaded game's files are served from: its technology's resources folder. */
    override fun getResourcesServerUrl(gameId: String): String? =
        gamesRepository.getGame(gameId)?.let { getGameTechnologySetting(it.gameTechnology).gameResourcesFolder }

    override fun convertToImsGameId(gameId: String): String = gamesRepository.getImsGameId(gameId)

    override fun isGameExists(gameId: String, checkInstalled: Boolean): Boolean {
        val game = gamesRepository.getLobbyGame(gameId) ?: return false
        // With checkInstalled false, being in the lobby's game list is enough.
        return !checkInstalled || middleLayer.gameLayer.getGameState(game) == com.bralevo.game.download.GameState.Installed
    }

    override fun isGameInstalled(gameId: String, params: LaunchGameParams): Boolean {
        // The game in the params is used first, and then gameId is not consulted.
        val game = params.gameInfo ?: gamesRepository.getLobbyGame(gameId) ?: return false
        return middleLayer.gameLayer.getGameState(game) == com.bralevo.game.download.GameState.Installed
    }

    /** A live game: of the live technology, or (when [checkEngine]) run by the live engine (4). */
    override fun isLiveGame(gameId: String, checkEngine: Boolean): Boolean {
        // Unknown games are never live.
        val game = gamesRepository.getGame(gameId) ?: return false
        return game.gameTechnology == GameInfo.GameTechnology.LIVE.value || (checkEngine && game.engineType == 4)
    }

    /**
     * The advisor manager is asked only when the licensee has an adviser setting. runBlocking then
     * holds the calling thread until the lookup on IO finishes.
     */
    override fun hasGameAdvisor(gameId: String): Boolean =
        licenseeSettings.gameAdviser != null && runBlocking(Dispatchers.IO) { middleLayer.gameAdvisorManager.hasGameAdvisorData(gameId) }

    /**
     * The game's configured version is passed as gameVersion; without a game id, every game value
     * is null.
     */
    override fun getUrl(urlType: String, gameId: String?): String =
        getUrl(urlType, gameId, gameId?.let { getGameVersionById(it) }, null, null, null, emptyMap())

    /**
     * The game's values fill the placeholders of the same names; [placeholders] come in over them.
     */
    override fun getUrl(
        urlType: String, gameId: String?, gameVersion: String?, tableId: String?, networkId: String?,
        physicalTableId: String?, placeholders: Map<String, String>
    ): String {
        // Null or empty values are dropped, then placeholders are added with +, which overrides
        // the same keys. For example, gameId "a", tableId "" and placeholders {tableId: "t"} give
        // {gameId: "a", tableId: "t"}.
        val values = mapOf(
            "gameId" to gameId, "gameVersion" to gameVersion, "tableId" to tableId,
            "networkId" to networkId, "physicalTableId" to physicalTableId
        ).filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! } + placeholders
        // The calling thread waits here until the URL has been built on IO.
        return runBlocking(Dispatchers.IO) { middleLayer.getUrls.getUrl(urlType, emptyMap(), values) }
    }

    override fun isDepositUrl(urlType: String): Boolean = middleLayer.getUrls.isDepositUrl(urlType)

    /** The app has no brand of its own: games open at the URL the configs give them. */
    override fun isWhiteLabelBuild(): Boolean = true

    /**
     * Returns false when there is no server time zone setting.
     */
    override fun hasServerTimeSetting(): Boolean = licenseeSettings.serverTimeZone?.isEnabled == true

    override suspend fun getServerTimeOffset(): ServerTimeOffsetInfo = middleLayer.umsService.getServerTimeOffset()

    override fun getSessionStartTime(): Long = middleLayer.userService.lastUserSessionStartTime

    override fun getUserSessionTimerFormat(): String = panelConfig.timer.format

    /**
     * Both timers use the same format from the panel config.
     */
    override fun getGameSessionTimerFormat(): String = panelConfig.timer.format

    /**
     * The game id is not used; the answer comes from one panel-wide setting.
     */
    override fun isNetPositionAvailable(gameId: String): Boolean = panelConfig.isNetPositionEnabled

    /** The player's net position, held back while the game is busy (a round or autoplay runs). */
    override fun getNetPositionFlow(gameBusyFlow: Flow<Boolean>): Flow<NetPosition> {
        // Each call gets its own transform instance for its own flow.
        val transform = NetPositionPairTransform()
        // combine pairs each net position with the latest busy value and emits again when either
        // changes, once both have emitted. Each pair passes through the transform, then the filter
        // flow, then the map flow.
        return NetPositionMapFlow(NetPositionFilterFlow(
            combine(middleLayer.userService.balanceManager.getNetPositionFlow(), gameBusyFlow) { netPosition, busy ->
                transform(netPosition, busy)
            }
        ))
    }

    override fun getClockWidget(context: Context): IGameRegulationBarView = lobby.getClockWidget(context)

    override fun addGameMenuButton(layout: ViewGroup, isRealMode: Boolean, targetFragmentInterface: HtmlMenuFragmentInterface, gameInfo: LobbyGameInfo): ImageView =
        lobby.addGameMenuButton(layout, isRealMode, targetFragmentInterface, gameInfo)

    override fun updateBusyStateButton(button: ImageView, isBusy: Boolean, gameInfo: LobbyGameInfo) =
        lobby.updateBusyStateButton(button, isBusy, gameInfo)

    override fun openUrl(context: Context, externalPageParams: ExternalPageParams) = lobby.openUrl(context, externalPageParams)

    override fun openGameHistory(context: Context, gameId: String) = lobby.openGameHistory(context, gameId)

    override fun openDepositPage(context: Context, submenuSupported: Boolean) = lobby.openDeposit(context, submenuSupported)

    override fun openLogin(activity: Activity, requestCode: Int, gameId: String?) = lobby.openLogin(activity, requestCode, gameId)

    override fun openInGameLobby(activity: Activity, requestCode: Int, currentGameId: String) =
        lobby.openInGameLobby(activity, requestCode, currentGameId)

    override fun openGameAdvisor(activity: Activity, requestCode: Int, gameId: String, requestData: Bundle) =
        lobby.openGameAdvisor(activity, requestCode, gameId, requestData)

    override fun openGameInfo(context: Context, gameId: String, gameSource: String, isBrokenGame: Boolean) =
        lobby.openGameInfo(context, gameId, gameSource, isBrokenGame)

    override fun openSubmenu(context: Context, parentId: String, noDeposit: Boolean) = lobby.openSubmenu(context, parentId, noDeposit)

    /**
     * activity is not used; the check runs only when the configs enable it.
     */
    override suspend fun makeGeoComplyCheck(activity: Activity?) {
        if (middleLayer.geoComplyHelper.isGeoComplyEnabledInConfigs()) {
            middleLayer.geoComplyHelper.check()
        }
    }

    override suspend fun logout() = middleLayer.userService.logout()

    /** The location dialog first when the player's location must be checked, then the game. */
    override suspend fun launchGame(activity: FragmentActivity, params: LaunchGameParams) {
        // The dialog call comes first, and the game is started right after it returns.
        middleLayer.geoComplyHelper.showDialogIfNeeded(activity.supportFragmentManager)
        middleLayer.gameLayer.startGame(activity, params)
    }

    /**
     * The activity is cast to FragmentActivity; any other Activity throws ClassCastException.
     */
    override fun switchGame(activity: Activity, params: LaunchGameParams) =
        middleLayer.gameLayer.switchGame(activity as FragmentActivity, params)
}
