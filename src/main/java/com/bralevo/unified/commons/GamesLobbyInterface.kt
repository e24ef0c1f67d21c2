/*
 * The contract through which running games reach the lobby. It holds the mutable real-mode and
 * sound flags, read-only services and configuration, feature flags, per-game lookups by game id,
 * URL building, server time and session timing, views the lobby supplies to a game screen, and
 * openers for lobby pages. Four members suspend and must be called from a coroutine:
 * getServerTimeOffset, makeGeoComplyCheck, logout and launchGame. The rest are plain calls.
 */
package com.bralevo.unified.commons

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.unified.HtmlMenuFragmentInterface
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
import kotlinx.coroutines.flow.Flow

/**
 * The lobby as the games see it (MultipleGamesPlatform.lobby): the player and mode, the games'
 * records and settings, the lobby pages a game may open, and game launch and switch.
 */
interface GamesLobbyInterface {

    /**
     * These two are var, so a game can change the mode and the sound setting through this
     * interface, not only read them.
     */
    var isRealMode: Boolean
    var isSoundEnabled: Boolean

    val userInfo: UserInfo
    val userGameService: UserGameService
    val multipleGamesManager: MultipleGamesManager
    val commonDialogs: CommonDialogs
    val waitingMessagesManager: WaitingMessagesManager
    val gamePreferences: GamePreferences
    val regulationConfig: RegulationConfig
    val licenseeSettings: LicenseeSettings
    val analytics: SimpleTracker
    val gameLaunchMode: GameLaunchMode

    /**
     * The flags are read-only; no member of this interface changes them.
     */
    val isLoginTimerEnabled: Boolean
    val isLoggedInGameSessionTimerEnabled: Boolean
    val isServerTimeEnabled: Boolean
    val isRegulationPanelEnabled: Boolean
    val isInGameClockEnabled: Boolean
    val isDemoModeLoggedInEnabled: Boolean

    /**
     * Lookups that return a nullable type report an unknown game as null. getGameVersionById and
     * convertToImsGameId always return a non-null string.
     */
    fun getLobbyGameInfo(gameId: String): LobbyGameInfo?
    fun getGameTechnology(gameId: String): GameInfo.GameTechnology?
    fun getGameTechnologySetting(gameTechnology: String): GameTechnologySetting
    fun getGameIntegrationInterface(integrationType: GameInfo.IntegrationType): GameIntegrationInterface?
    fun getGpasConfigContainer(): GpasConfigContainer
    fun getGameVersionById(gameId: String): String
    fun getExternalGameId(gameId: String): String?
    fun getResourcesServerUrl(gameId: String): String?
    fun convertToImsGameId(gameId: String): String
    fun isGameExists(gameId: String, checkInstalled: Boolean): Boolean
    fun isGameInstalled(gameId: String, params: LaunchGameParams): Boolean
    fun isLiveGame(gameId: String, checkEngine: Boolean): Boolean
    fun hasGameAdvisor(gameId: String): Boolean

    /**
     * Kotlin interface default values make no overloads for Java, so Java callers must pass
     * gameId, even as null.
     */
    fun getUrl(urlType: String, gameId: String? = null): String
    /**
     * A game's page URL: the URL of [urlType] with the game's id, version, table, network and
     * physical table filled in, and [placeholders] (placeholder to value) put in over the others.
     */
    fun getUrl(urlType: String, gameId: String?, gameVersion: String?, tableId: String?, networkId: String?,
               physicalTableId: String?, placeholders: Map<String, String>): String
    /**
     * Answers by URL type alone, with no game involved.
     */
    fun isDepositUrl(urlType: String): Boolean
    fun isWhiteLabelBuild(): Boolean

    /**
     * A plain check, which callers can run before calling the suspending getServerTimeOffset.
     */
    fun hasServerTimeSetting(): Boolean
    suspend fun getServerTimeOffset(): ServerTimeOffsetInfo
    fun getSessionStartTime(): Long
    fun getUserSessionTimerFormat(): String
    fun getGameSessionTimerFormat(): String
    fun isNetPositionAvailable(gameId: String): Boolean
    /**
     * The caller supplies its busy state as a Flow and receives net positions as a Flow, so both
     * sides are streams rather than single values.
     */
    fun getNetPositionFlow(gameBusyFlow: Flow<Boolean>): Flow<NetPosition>
    fun getClockWidget(context: Context): IGameRegulationBarView

    /**
     * The ImageView returned is the one that updateBusyStateButton later takes, along with the
     * same game info.
     */
    fun addGameMenuButton(layout: ViewGroup, isRealMode: Boolean, targetFragmentInterface: HtmlMenuFragmentInterface, gameInfo: LobbyGameInfo): ImageView
    fun updateBusyStateButton(button: ImageView, isBusy: Boolean, gameInfo: LobbyGameInfo)

    /**
     * Openers that take only a Context expect no result back; the Activity ones below also take a
     * requestCode.
     */
    fun openUrl(context: Context, externalPageParams: ExternalPageParams)
    fun openGameHistory(context: Context, gameId: String)
    fun openDepositPage(context: Context, submenuSupported: Boolean)
    fun openLogin(activity: Activity, requestCode: Int, gameId: String?)
    fun openInGameLobby(activity: Activity, requestCode: Int, currentGameId: String)
    fun openGameAdvisor(activity: Activity, requestCode: Int, gameId: String, requestData: Bundle)
    fun openGameInfo(context: Context, gameId: String, gameSource: String, isBrokenGame: Boolean)
    fun openSubmenu(context: Context, parentId: String, noDeposit: Boolean)

    /**
     * Throws when the player's location may not play (the launch then stops).
     */
    suspend fun makeGeoComplyCheck(activity: Activity? = null)
    /**
     * Suspends, like launchGame and makeGeoComplyCheck, so it is called from a coroutine.
     */
    suspend fun logout()
    suspend fun launchGame(activity: FragmentActivity, params: LaunchGameParams)
    /**
     * Unlike launchGame, this is a plain call and takes an Activity rather than a
     * FragmentActivity.
     */
    fun switchGame(activity: Activity, params: LaunchGameParams)
}
