/*
 * Implements GameLayer on top of the middle layer. Four shared flows carry state changes, errors,
 * finished downloads and updated game ids; the download and update helpers write into them, and
 * the public flow properties hand them out read-only. Most game actions first look up the game's
 * wrapper with wrapperOf and do nothing when there is none, while launches fall back to
 * MultipleGamesPlatform. The constructor sets up the platform only if it is not set up yet. init()
 * then replaces the platform's lobby, starts the download, update and jackpot helpers, and sets
 * isInitialized.
 */
package com.bralevo.game

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameLayer.StateChangedEvent
import com.bralevo.game.download.GameDownloadHelper
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GamePackageManager
import com.bralevo.game.download.GameState
import com.bralevo.game.download.GameUpdateHelper
import com.bralevo.game.dynamicload.AssetsGamesUtils
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.game.multiplegames.MultipleGamesManagerImpl
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.model.Category
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.middle.recentlyplayed.RecentlyPlayedImpl
import com.bralevo.middle.search.Search
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The games of the lobby (MiddleLayer.gameLayer): their states, downloads, updates and removal
 * through the game wrappers, and their launch through MultipleGamesPlatform. Built with the middle
 * layer; init (at the end of the app's start) hands the games their lobby and resets the
 * download states left by the last run.
 */
class GameLayerImpl(private val context: Context, private val middleLayer: MiddleLayer) : GameLayer {

    /**
     * This is a getter, not a stored value, so each use reads whatever repository the middle layer
     * holds at that moment.
     */
    private val gamesRepository get() = middleLayer.gamesRepository

    /**
     * There is no replay, so a collector sees only the events emitted after it subscribes; the
     * extra buffer lets emitters run up to 64 events ahead of slow collectors.
     */
    private val gamesStateSharedFlow = MutableSharedFlow<StateChangedEvent>(extraBufferCapacity = 64)
    /**
     * This is the same pattern as the state flow, with room for 16 buffered errors; it is exposed
     * as gameDownloadErrorsFlow.
     */
    private val gamesErrorSharedFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
    private val gameDownloadedSharedFlow = MutableSharedFlow<LobbyGameInfo>(extraBufferCapacity = 16)
    private val gameUpdatedByIdSharedFlow = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /**
     * This is built on first use by the download or update helper, or by removeUnnecessaryGames.
     */
    private val gamePackageManager by lazy { GamePackageManager(context) }

    /**
     * DownloadManager.init has to run before DownloadManager.get; the lazy block keeps that order
     * and runs it only once.
     */
    private val downloadManager: DownloadManager by lazy {
        DownloadManager.init(context)
        // the downloads by url (the app's update, the splash video, more apps) go over the middle layer's client
        com.bralevo.middle.downloadmanager.DownloadItemProvider.instance.setOkHttpClient(middleLayer.okHttpClient)
        DownloadManager.get()
    }

    /**
     * The helper receives the same flows this class exposes, so the states, errors and finished
     * downloads it reports reach gameStateFlow, gameDownloadErrorsFlow and gameDownloadedFlow.
     */
    private val downloadHelper by lazy {
        GameDownloadHelper(
            context, gamesRepository, downloadManager, gamePackageManager, gamesStateSharedFlow,
            gamesErrorSharedFlow, gameDownloadedSharedFlow, middleLayer.okHttpClient
        )
    }

    /**
     * This takes downloadHelper as an argument, so building the update helper also builds the
     * download helper and the download manager.
     */
    private val updateHelper by lazy {
        GameUpdateHelper(context, middleLayer.repository, gamesRepository, downloadManager, gamePackageManager, gamesStateSharedFlow, downloadHelper)
    }

    private val jackpotManager: JackpotManager get() = middleLayer.jackpotManager

    override val recentlyPlayed: RecentlyPlayed by lazy { RecentlyPlayedImpl(gamesRepository) }

    override val search: Search by lazy { Search() }

    override val gameSwitcher: GameSwitcher by lazy {
        // The switcher is given this layer itself, so its calls come back into this object.
        GameSwitcherImpl(middleLayer.repository, gamesRepository, this, recentlyPlayed, middleLayer.contentFilter)
    }

    override val multipleGamesManager: MultipleGamesManager by lazy {
        MultipleGamesManagerImpl(context, gamesRepository, recentlyPlayed, middleLayer.userGameService)
    }

    override val gameManagement: GameManagement by lazy { GameManagementImpl(context, this, gamesRepository, middleLayer.settings) }

    /**
     * This becomes true only at the end of init(); nothing in this class sets it back to false.
     */
    override var isInitialized: Boolean = false

    init {
        // The games' files (copy from the assets at the splash) already need the lobby's versions.
        if (!MultipleGamesPlatform.isInitialized) MultipleGamesPlatform.init(GamesLobbyImpl(middleLayer, middleLayer.lobby))
    }

    /**
     * Inside this method, middleLayer means the parameter, which shadows the constructor property.
     * The platform lobby and the game technology settings come from the parameter, but
     * jackpotManager and the lazy helpers still read the property.
     */
    override fun init(middleLayer: MiddleLayer, lobby: Lobby) {
        MultipleGamesPlatform.init(GamesLobbyImpl(middleLayer, lobby))
        // This is also called by copyGamesFromAssets, so the provider is ready whichever of the
        // two runs first.
        GameDownloadInfoProvider.init(context)
        // Downloads do not survive a restart: interrupted states go back to Non, updates are checked again.
        downloadHelper.onStart(middleLayer.repository.configs.gameContent.gameTechnologiesSettings)
        // The update helper runs after the download helper has reset the interrupted states, so it
        // starts from the reset values.
        updateHelper.onStart()
        jackpotManager.onStart()
        isInitialized = true
    }

    override fun isFavorite(gameInfo: GameInfo): Boolean = middleLayer.favoriteGamesManager.isFavorite(gameInfo)

    override val favorites: Flow<List<LobbyGameInfo>>
        get() = middleLayer.favoriteGamesManager.getFavorites()

    override suspend fun addFavorite(gameInfo: GameInfo) = middleLayer.favoriteGamesManager.addFavorite(gameInfo)

    override suspend fun removeFavorite(gameInfo: GameInfo) = middleLayer.favoriteGamesManager.removeFavorite(gameInfo)

    /**
     * Games shipped in the app's assets are copied once to their modules folders and count as
     * installed from then on.
     */
    override fun copyGamesFromAssets() {
        GameDownloadInfoProvider.init(context)
        // The values of the returned map are flattened into one list of game ids. An id the
        // repository does not know, or a game without a wrapper, is skipped without an error.
        AssetsGamesUtils.copyGamesFromAssets(context, gamesRepository).values.flatten().forEach { gameId ->
            val gameInfo = gamesRepository.getGame(gameId) ?: return@forEach
            val downloadInfo = wrapperOf(gameInfo)?.createDownloadInfo(context, gameInfo) ?: return@forEach
            // The version recorded is the lobby's configured one. For an unknown game
            // GamesLobbyImpl gives an empty string.
            downloadInfo.setGameVersion(MultipleGamesPlatform.lobby.getGameVersionById(gameId))
            downloadInfo.setInstallationDate(System.currentTimeMillis())
            downloadInfo.setState(GameState.Installed)
            // One event is emitted per copied game, so every getGameStateFlow for that id reads
            // the state again and sees Installed.
            gamesStateSharedFlow.onNext(StateChangedEvent(gameId))
        }
    }

    override fun updateGames(gameTechnology: String) = updateHelper.updateGames(gameTechnology)

    override fun updateGames(gameTechnology: String, gamesToUpdate: List<GameInfo>) =
        updateHelper.updateGames(gameTechnology, gamesToUpdate)

    /**
     * Removes the downloaded games that the configs no longer list.
     */
    override fun removeUnnecessaryGames() {
        // The work is launched, so this call returns before any folder is removed.
        ioScopeNonCancelable.launch {
            // Several wrappers may share one technology; distinct makes sure each modules folder
            // is swept only once.
            GameWrapperFactory.ALL.map { it.gameTechnology }.distinct().forEach { technology ->
                try {
                    // The layout is modules folder / version folder / games subfolder / one folder
                    // per game id. A game folder is deleted when getGame, called with its name and
                    // true, returns null.
                    ModuleResource.getModulesDir(context, technology).listFiles()?.forEach { versionDir ->
                        File(versionDir, ModuleResource.getGamesSubfolder(technology)).listFiles()
                            ?.filter { gamesRepository.getGame(it.name, true) == null }
                            ?.forEach { gameDir ->
                                AndroidUtils.removeDirectory(gameDir)
                                // The package manager is told only after the game's files have
                                // been removed.
                                gamePackageManager.onGameUninstalled(gameDir.name)
                            }
                    }
                } catch (e: IllegalArgumentException) {
                    // a technology without modules folder has nothing downloaded
                }
            }
        }
    }

    override fun removeGame(gameInfo: GameInfo) {
        // Games without a wrapper are ignored; null is passed as deleteGame's second argument.
        if (wrapperOf(gameInfo) != null) downloadHelper.deleteGame(gameInfo, null)
    }

    /**
     * Games of an earlier build's folders are removed and downloaded again for this build.
     */
    override fun downloadGamesFromPreviousBuilds() {
        ioScopeNonCancelable.launch {
            // distinctBy keeps the first wrapper of each technology, so each technology's folder
            // is checked and cleared once.
            GameWrapperFactory.ALL.distinctBy { it.gameTechnology }
                .filter { wrapper ->
                    try {
                        wrapper.hasGamesFromPreviousBuilds(context)
                    } catch (e: IllegalArgumentException) {
                        false // a technology without modules folder
                    }
                }
                .flatMap { it.removeGamesFromPreviousBuilds(context) }
                .mapNotNull { gamesRepository.getGame(it) }
                .forEach { downloadGame(it, true) }
        }
    }

    override fun downloadGame(gameInfo: GameInfo) = downloadGame(gameInfo, false)

    /**
     * The checks run in order: connection, then the Wi-Fi-only setting unless skipped, then the
     * game limit. The first one that fails is reported and nothing starts; for example, being
     * offline with Wi-Fi-only on reports only NoInternetException.
     */
    override fun downloadGame(gameInfo: GameInfo, skipWifiCheck: Boolean) {
        val error = when {
            !AndroidUtils.hasConnection(context) -> GameLayer.NoInternetException(gameInfo)
            !skipWifiCheck && !gameManagement.checkWifiOnly() -> GameLayer.OnlyWifiException(gameInfo)
            !gameManagement.checkGameLimit() -> GameLayer.GameLimitReachedException(gameInfo)
            else -> null
        }
        if (error != null) {
            gamesErrorSharedFlow.onNext(error)
            return
        }
        // A game without a wrapper passes the checks, but no download starts and no error is
        // reported.
        if (wrapperOf(gameInfo) != null) downloadHelper.startDownload(gameInfo)
    }

    override fun cancelDownload(gameInfo: GameInfo) {
        if (wrapperOf(gameInfo) == null) return
        downloadHelper.cancelDownload(gameInfo)
        // The state event is sent after the helper cancels, so observers read the state the cancel
        // left behind.
        gamesStateSharedFlow.onNext(StateChangedEvent(gameInfo.id))
    }

    override fun pauseDownload(gameInfo: GameInfo) {
        if (wrapperOf(gameInfo) != null) downloadHelper.pauseDownload(gameInfo, false)
    }

    override fun updateGame(gameInfo: GameInfo, skipWifiCheck: Boolean) {
        // Only the Wi-Fi rule applies to updates; connection and the game limit are not checked
        // here.
        if (!skipWifiCheck && !gameManagement.checkWifiOnly()) {
            gamesErrorSharedFlow.onNext(GameLayer.OnlyWifiException(gameInfo))
            return
        }
        if (wrapperOf(gameInfo) != null) updateHelper.updateGame(gameInfo)
    }

    /**
     * This adds up the byte length of every file under the game's id folder. It returns 0 when
     * there is no wrapper or the folder holds no files.
     */
    override suspend fun getDownloadedGameSize(gameInfo: GameInfo): Long = withContext(Dispatchers.IO) {
        wrapperOf(gameInfo)?.getDownloadedGameIdDirectory(context, gameInfo)
            ?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
    }

    /**
     * The configs' formatted text when it has one, else the lowest and highest bet in money.
     */
    override fun buildGameBetPerLineString(betsPerLine: List<Long>?, formattedBetsPerLine: String?): String {
        // For example, bets [10, 50, 20] give formatMoney(10) + " - " + formatMoney(50), and [20,
        // 20] give a single formatMoney(20).
        if (!formattedBetsPerLine.isNullOrEmpty()) return formattedBetsPerLine
        if (betsPerLine.isNullOrEmpty()) return ""
        val lobby = middleLayer.lobby
        // The list is not empty at this point, so minOrNull and maxOrNull both return a value.
        val min = betsPerLine.minOrNull()!!
        val max = betsPerLine.maxOrNull()!!
        return if (min == max) lobby.formatMoney(min) else lobby.formatMoney(min) + " - " + lobby.formatMoney(max)
    }

    override fun startGame(activity: FragmentActivity, launchGameParams: LaunchGameParams) {
        // When the game can be found neither in the params nor in the repository, the start is
        // dropped without any report.
        val gameInfo = lobbyGameOf(launchGameParams) ?: return
        gameSwitcher.onGameStart(activity, gameInfo)
        launch(activity, gameInfo, launchGameParams)
    }

    override fun switchGame(activity: FragmentActivity, launchGameParams: LaunchGameParams) {
        val gameInfo = lobbyGameOf(launchGameParams) ?: return
        gameSwitcher.onGameSwitch(activity, gameInfo)
        // This is set after the switcher has been told and before the launch, so the launch sees a
        // switch; startGame leaves the flag as the params carry it.
        launchGameParams.isGameSwitch = true
        launch(activity, gameInfo, launchGameParams)
    }

    /**
     * Web games start through their wrapper; the app's own (native) games, which have none, go
     * to the game host directly, as NGMGamesWrapper.startGame does.
     */
    private fun launch(activity: FragmentActivity, gameInfo: LobbyGameInfo, launchGameParams: LaunchGameParams) {
        val wrapper = wrapperOf(gameInfo)
        if (wrapper != null) {
            wrapper.startGame(activity, launchGameParams)
        } else {
            MultipleGamesPlatform.startGame(activity, launchGameParams)
        }
    }

    /** The wrapper of a web game (engine types 3, 4 and 5); null for the app's own games. */
    private fun wrapperOf(gameInfo: GameInfo): GameWrapper? =
        if (GameWrapperFactory.hasGameWrapper(gameInfo)) GameWrapperFactory.getGameWrapper(gameInfo) else null

    /** The game of the params, looked up by its id when the caller gave only the id. */
    private fun lobbyGameOf(launchGameParams: LaunchGameParams): LobbyGameInfo? {
        // A looked-up game is written back into the params, so GameWrapper.startGame finds it and
        // sends its start event.
        launchGameParams.gameInfo?.let { return it }
        return gamesRepository.getLobbyGame(launchGameParams.gameId)?.also { launchGameParams.gameInfo = it }
    }

    /**
     * Games of a technology that is not downloaded (web games, the app's own games) are always
     * installed; the others as their download left them.
     */
    override fun getGameState(gameInfo: GameInfo): GameState {
        // The technology setting is checked first. A non-downloadable technology is Installed even
        // without download info, and a downloadable game with no wrapper is Non.
        val setting = middleLayer.lobbyRepository.getGameTechnologySetting(gameInfo.gameTechnology)
        if (!setting.isDownloadable) return GameState.Installed
        return wrapperOf(gameInfo)?.createDownloadInfo(context, gameInfo)?.state ?: GameState.Non
    }

    override fun getCategory(id: String): Category? = gamesRepository.getCategory(id)

    override fun getLobbyGames(category: Category): List<LobbyGameInfo> = gamesRepository.getLobbyGames(category)

    /**
     * A null code always gives false; otherwise the code is compared with the current game's id.
     */
    override fun isGameInForeground(gameCode: String?): Boolean =
        gameCode != null && gameSwitcher.currentGameInfo?.id == gameCode

    /** The app's own games support demo and quick switch (as NGMGamesWrapper says). */
    override fun isDemoModeSupported(gameInfo: GameInfo): Boolean = wrapperOf(gameInfo)?.isDemoModeSupported() ?: true

    override fun isDemoModeLoggedInSupported(gameInfo: GameInfo): Boolean =
        isDemoModeSupported(gameInfo) && MultipleGamesPlatform.lobby.isDemoModeLoggedInEnabled

    override fun isQuickSwitchSupported(gameInfo: GameInfo): Boolean = wrapperOf(gameInfo)?.isQuickSwitchSupported() ?: true

    override fun getGameDownloadProgressFlow(gameInfo: GameInfo): Flow<GameLayer.ProgressEvent> =
        downloadHelper.getGameDownloadProgressFlow(gameInfo)

    override val gameDownloadedFlow: Flow<LobbyGameInfo>
        get() = gameDownloadedSharedFlow

    override val gameDownloadErrorsFlow: Flow<Throwable>
        get() = gamesErrorSharedFlow

    override val gameStateFlow: Flow<StateChangedEvent>
        get() = gamesStateSharedFlow

    /**
     * This emits the current state at once, then reads it again for every event carrying this
     * game's id. Events of other games are filtered out, and equal states in a row are not merged.
     */
    override fun getGameStateFlow(gameInfo: GameInfo): Flow<GameState> =
        gamesStateSharedFlow.filter { it.gameId == gameInfo.id }
            .map { getGameState(gameInfo) }
            .onStart { emit(getGameState(gameInfo)) }

    override val gameUpdatedByIdFlow: Flow<String>
        get() = gameUpdatedByIdSharedFlow

    /**
     * Progress is read from the provider by game id; the result is 0 when it holds no info for
     * that game.
     */
    override fun getGameDownloadingProgress(gameInfo: GameInfo): Int =
        GameDownloadInfoProvider.getGameDownloadInfo(gameInfo.id)?.progress ?: 0

    /** -1 for a game never installed (and for the app's own games). */
    override fun getGameInstallationDate(game: LobbyGameInfo): Long =
        wrapperOf(game)?.createDownloadInfo(context, game)?.installationDate ?: -1

    override suspend fun getInstantJackpotList(): List<JackpotManager.JackpotInfo> = jackpotManager.getInstantJackpotList()

    /**
     * This uses the suspending emit, so the caller waits if the 16-slot buffer is full and a
     * collector lags.
     */
    override suspend fun gameUpdatedByIdNotify(id: String) = gameUpdatedByIdSharedFlow.emit(id)

    override fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String> = jackpotManager.getSimpleGameJackpotFlow(gameInfo)

    /**
     * Games without a wrapper report a size of 0 without asking the helper.
     */
    override suspend fun getGameSize(gameInfo: GameInfo): Long =
        if (wrapperOf(gameInfo) != null) downloadHelper.getGameSize(gameInfo) else 0L
}
