/*
 * Defines the game layer: installing, updating, removing, launching and switching games, reporting
 * their state and download progress as flows, and managing favorites and jackpots. Download
 * refusals are typed exceptions that carry the affected game. Helper builds analytics parameter
 * maps. ProgressEvent turns byte counts into a whole percentage and compares events by game id and
 * percentage.
 */
package com.bralevo.game

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.download.GameState
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.model.Category
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.middle.search.Search
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.io.IOException
import kotlinx.coroutines.flow.Flow

/**
 * Functionality of Game Layer
 */
interface GameLayer {

    companion object {
        /**
         * Message text used by NotEnoughSpaceException.
         */
        const val TEXT_NOT_ENOUGH_SPACE = "not enough space"
    }

    val recentlyPlayed: RecentlyPlayed
    val search: Search
    fun isFavorite(gameInfo: GameInfo): Boolean
    fun init(middleLayer: MiddleLayer, lobby: Lobby)
    fun copyGamesFromAssets()
    fun updateGames(gameTechnology: String)
    fun updateGames(gameTechnology: String, gamesToUpdate: List<GameInfo>)
    fun removeUnnecessaryGames()
    fun removeGame(gameInfo: GameInfo)
    fun downloadGamesFromPreviousBuilds()
    fun downloadGame(gameInfo: GameInfo, skipWifiCheck: Boolean)
    fun downloadGame(gameInfo: GameInfo)
    fun cancelDownload(gameInfo: GameInfo)
    fun pauseDownload(gameInfo: GameInfo)
    fun updateGame(gameInfo: GameInfo, skipWifiCheck: Boolean)

    suspend fun getDownloadedGameSize(gameInfo: GameInfo): Long

    fun buildGameBetPerLineString(betsPerLine: List<Long>?, formattedBetsPerLine: String?): String
    fun startGame(activity: FragmentActivity, launchGameParams: LaunchGameParams)
    fun switchGame(activity: FragmentActivity, launchGameParams: LaunchGameParams)
    fun getGameState(gameInfo: GameInfo): GameState
    fun getCategory(id: String): Category?
    fun getLobbyGames(category: Category): List<LobbyGameInfo>
    fun isGameInForeground(gameCode: String?): Boolean
    fun isDemoModeSupported(gameInfo: GameInfo): Boolean
    fun isDemoModeLoggedInSupported(gameInfo: GameInfo): Boolean
    fun isQuickSwitchSupported(gameInfo: GameInfo): Boolean

    /**
     * Base for download refusals; each subclass supplies the affected game through its constructor
     * so handlers can tell which download failed.
     */
    abstract class DownloadGameException : Exception {
        constructor() : super()
        constructor(message: String) : super(message)

        abstract var gameInfo: GameInfo
    }

    fun getGameDownloadProgressFlow(gameInfo: GameInfo): Flow<ProgressEvent>
    val gameDownloadedFlow: Flow<LobbyGameInfo>
    val gameDownloadErrorsFlow: Flow<Throwable>
    val gameStateFlow: Flow<StateChangedEvent>

    /** The state of one game: its current state, then its state after each of its state changes. */
    fun getGameStateFlow(gameInfo: GameInfo): Flow<GameState>

    fun getGameDownloadingProgress(gameInfo: GameInfo): Int

    fun getGameInstallationDate(game: LobbyGameInfo): Long

    suspend fun getInstantJackpotList(): List<JackpotManager.JackpotInfo>

    suspend fun gameUpdatedByIdNotify(id: String)

    fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String>

    var isInitialized: Boolean

    suspend fun getGameSize(gameInfo: GameInfo): Long

    suspend fun addFavorite(gameInfo: GameInfo)

    suspend fun removeFavorite(gameInfo: GameInfo)


    class GameLimitReachedException(override var gameInfo: GameInfo) : DownloadGameException()
    class OnlyWifiException(override var gameInfo: GameInfo) : DownloadGameException()
    class NoInternetException(override var gameInfo: GameInfo) : DownloadGameException()

    /**
     * Extends IOException rather than DownloadGameException, so it carries no game and is not
     * caught by handlers written for DownloadGameException.
     */
    class NotEnoughSpaceException : IOException(TEXT_NOT_ENOUGH_SPACE)

    val favorites: Flow<List<LobbyGameInfo>>
    val gameSwitcher: GameSwitcher
    val multipleGamesManager: MultipleGamesManager
    val gameManagement: GameManagement

    val gameUpdatedByIdFlow: Flow<String>

    object Helper {

        // Keys are wrapped in braces, and each entry is added only when its value is present:
        // source must be non-empty, while gameSource and quickSwitchDirection must be non-blank.
        // For example, source "", gameSource "lobby" and no direction give {"{game_source}":
        // "lobby"}. A source of " " is still added, because only emptiness is checked for it.
        fun analyticsParams(source: String = "", gameSource: String, quickSwitchDirection: String? = null): Map<String, String> {
            val params = HashMap<String, String>()
            if (!TextUtils.isEmpty(source))
                params["{source}"] = source
            if (gameSource.isNotBlank())
                params["{game_source}"] = gameSource
            if (!quickSwitchDirection.isNullOrBlank()) {
                params["{quickSwitchDirection}"] = quickSwitchDirection
            }
            return params
        }
    }

    /**
     * gameId defaults to null when the event does not name a game.
     */
    class StateChangedEvent(val gameId: String? = null)

    /**
     * A mutable event; the constructor routes its values through update, so the percentage is
     * always derived the same way.
     */
    class ProgressEvent(gameId: String, downloaded: Long, total: Long) {

        var gameId = ""
        var percentageProgress = 0
        var downloaded: Long = 0L
        var total: Long = 0L

        init {
            this.gameId = gameId
            update(gameId, downloaded, total)
        }

        /**
         * Only the id (ignoring case) and the percentage are compared. Two events for the same
         * game at 25% are equal even if their byte counts differ.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ProgressEvent) {
                return false
            }

            return gameId.equals(other.gameId, ignoreCase = true) && percentageProgress == other.percentageProgress
        }

        override fun hashCode(): Int {
            // Each character is upper- and then lower-cased, so ids that differ only in case hash
            // alike, which matches equals. Multiplying by the percentage makes every 0% event hash
            // to 0.
            return String(CharArray(gameId.length) { gameId[it].uppercaseChar().lowercaseChar() }).hashCode() * percentageProgress
        }

        fun update(gameId: String, downloaded: Long, total: Long) {
            this.gameId = gameId
            this.downloaded = downloaded
            this.total = total
            // Uses integer division, so the result rounds down. For example, downloaded 512 and
            // total 2048 give 51200 / 2048 = 25. A total of 0 yields 0 instead of dividing by
            // zero.
            this.percentageProgress = if (total == 0L) 0 else (100 * downloaded / total).toInt()
        }
    }
}
