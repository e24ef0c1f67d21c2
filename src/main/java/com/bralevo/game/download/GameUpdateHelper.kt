/*
 * Queues game updates and runs them one at a time in queue order, keeping the queue on a private
 * handler thread. updateGame enqueues a game, sets it to CheckingUpdate and hands it to the
 * delegate, while processUpdateQueue drains the head of the queue once it is marked pending or
 * failed. Download service callbacks turn download states into update states, and a failure at
 * CheckingUpdate lets the queue advance. startGameUpdate uninstalls obsolete files and unused
 * language files in parallel before asking the delegate to download, and updateGames resets
 * update-related states for one game technology.
 */
package com.bralevo.game.download

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.bralevo.game.GameLayer
import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.utils.Utils
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers its download listener as soon as it is constructed, so download events can reach it
 * before any update is queued.
 */
class GameUpdateHelper(
    val context: Context,
    val repository: Repository,
    private val gamesRepository: GamesRepository,
    downloadManager: DownloadManager,
    private val gamePackageManager: GamePackageManager,
    private val gamesStateFlow: MutableSharedFlow<GameLayer.StateChangedEvent>,
    private val delegate: Delegate,
) {
    /**
     * The helper drives each game through these calls: queueGameUpdate when the game enters the
     * queue, then downloadGameUpdate only after the obsolete files are removed.
     */
    interface Delegate {
        /**
         * Tells the delegate that the game download had been queued.
         *
         * @param gameInfo The game queued by the game update helper.
         */
        fun queueGameUpdate(gameInfo: GameInfo)

        /**
         * Implements downloading the game files from the server.
         *
         * @param gameInfo The game.
         */
        fun downloadGameUpdate(gameInfo: GameInfo)

        /**
         * Implements installing the game update files.
         *
         * @param gameDownloadInfo The update state to be installed.
         * @param downloadItem The downloaded update package.
         */
        fun installGameUpdate(gameDownloadInfo: GameDownloadInfo, downloadItem: DownloadItem)
    }

    //region Data

    private class WorkerThread : HandlerThread("GameUpdateHelper.WorkerThread") {
        /**
         * Stays null until prepare runs, so post throws IllegalStateException on a thread that is
         * not prepared.
         */
        private var handler: Handler? = null

        fun prepare() {
            // HandlerThread.getLooper blocks until the thread's looper exists, so this must run
            // after start.
            handler = Handler(looper)
        }

        fun post(task: Runnable) {
            (handler ?: throw IllegalStateException("WorkerThread is not prepared")).post(task)
        }
    }

    /**
     * Every read and write of the three ID lists below goes through this thread, which keeps them
     * consistent without locks.
     */
    private val workerThread = WorkerThread()

    // Game IDs
    private val updateQueueList = LinkedList<String>()
    /**
     * IDs of queued games that may now start updating; processUpdateQueue starts them once they
     * reach the head of the queue.
     */
    private val pendingList = LinkedList<String>()
    /**
     * IDs of queued games whose download failed; processUpdateQueue drops them once they reach the
     * head of the queue.
     */
    private val failedList = LinkedList<String>()

    //endregion

    //region DownloadListener

    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {

        override fun stateChanged(downloadItem: DownloadItem) {
            // Download events reach this listener for every download item, so only games whose
            // download info is in an update state are handled.
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            GameDownloadInfoProvider.getGameDownloadInfo(gameId)?.let { downloadInfo ->
                if (GameState.isUpdate(downloadInfo.state)) {
                    val newDownloadState = downloadItem.state
                    // The new game state depends on both the current update state and the new
                    // download state.
                    val newGameState = GameState.mapFromDownloadState(downloadInfo.state, newDownloadState)
                    if (newDownloadState == DownloadItem.State.Downloaded) {
                        // Once the package is downloaded, the version is refreshed from the lobby
                        // so the stored info matches the new files.
                        downloadInfo.setGameVersion(MultipleGamesPlatform.lobby.getGameVersionById(gameId))
                    }
                    downloadInfo.setState(newGameState)
                    gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameId))
                }
            }
        }

        // Left empty, so progress events change no update state.
        override fun onProgress(downloadItem: DownloadItem) {
        }

        override fun onFailed(downloadItem: DownloadItem, exception: Exception?) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            Logger.error("Game update download failed for $gameId, exception = ${exception?.message}")
            GameDownloadInfoProvider.getGameDownloadInfo(gameId)?.let { downloadInfo ->
                if (GameState.isUpdate(downloadInfo.state)) {
                    // CheckingUpdate means the game is still waiting in the queue, so it is marked
                    // failed and the queue moves past it. A failure in any other update state only
                    // sends the game back to CheckingUpdate.
                    if (downloadInfo.state == GameState.CheckingUpdate) {
                        // if game manager state is CheckingUpdate, then this is the right time to
                        // trigger next game update from the queue on GameUpdateHelper.WorkerThread.
                        postToWorkerThread { ->
                            failedList.add(gameId)
                            processUpdateQueue()
                        }
                    } else {
                        // reset the game to CheckingUpdate and notify observers
                        downloadInfo.setState(GameState.CheckingUpdate)
                        gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameId))
                    }
                }
            }
        }
    }

    //endregion

    //region Constructor

    init {
        downloadManager.addListener(downloadServiceListener)
    }

    //endregion

    //region Private methods

    private fun postToWorkerThread(task: Runnable) {
        // Starts the thread the first time a task is posted, so callers never start it themselves.
        if (!workerThread.isAlive) {
            workerThread.start()
            workerThread.prepare()
        }
        workerThread.post(task)
    }

    private fun processUpdateQueue() {
        // Runs on the worker thread, so the queue cannot change in the middle of a pass.
        postToWorkerThread {
            while (true) {
                // On an empty queue peek returns null, neither list contains it, and the loop ends
                // at the else branch.
                val topGame = updateQueueList.peek()
                val pendingTopGame = pendingList.contains(topGame)
                val failedTopGame = failedList.contains(topGame)
                Logger.debug("processDownloadQueue: $topGame, pending = $pendingTopGame, failed = $failedTopGame")
                Logger.debug("processDownloadQueue: $updateQueueList")
                // Only the head is examined, so a pending game further back waits until every game
                // in front of it is started or dropped. Example: for queue [A, B] with only B
                // pending, nothing starts until A is marked pending or failed.
                if (pendingTopGame) {
                    pendingList.remove(topGame)
                    updateQueueList.remove()
                    // A game the repository no longer returns is removed from the queue without
                    // starting an update.
                    gamesRepository.getGame(topGame)?.let { game -> startGameUpdate(game) }
                } else if (failedTopGame) {
                    failedList.remove(topGame)
                    updateQueueList.remove()
                } else {
                    // no more games in queue
                    return@postToWorkerThread
                }
            }
        }
    }

    // uninstalls the installed files that are going to be updated
    // and the installed language files of unused languages
    private suspend fun removeUpdatingFiles(gameDownloadInfo: GameDownloadInfo) {
        val gameId = gameDownloadInfo.id
        val installedList = gamePackageManager.getInstalledPackages(gameId)
        val updatingList = gameDownloadInfo.downloadFiles.values
            .filter { value -> value.updatable }
            .map { file -> file.file.name }
        // The combined list holds the installed files that the download will replace and the
        // installed language files for unused languages.
        val deletingList = getObsoleteFileList(installedList, updatingList)
        // uninstall the obsolete files in parallel
        deletingList.map { fileName ->
            asyncIO {
                gamePackageManager.uninstallPackage(gameId, fileName)
            }
        }.awaitAll()
    }
    //endregion

    //region Download/install updating

    fun startGameUpdate(game: GameInfo?) {
        // A null game throws here, before any other work is done.
        Logger.debug("startGameUpdate: ${game!!.id}")
        val gameWrapper = GameWrapperFactory.getGameWrapper(game)
        val gameId = game.id
        gameWrapper.prepareForDownloading(context, game)
        val readDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)
        // Without stored download info for the game, nothing is removed and no download is
        // requested.
        readDownloadInfo?.let { downloadInfo ->
            val job = Job()
            val downloadUpdateContext = Dispatchers.IO + job
            // withContext with its own Job runs the removal as a child of that Job, not of the
            // launched coroutine. The delegate is asked to download the game only after every
            // obsolete file has been uninstalled. On any failure it is only logged and no download
            // is requested.
            ioScopeNonCancelable.launch {
                kotlin.runCatching {
                    withContext(downloadUpdateContext) {
                        removeUpdatingFiles(downloadInfo)
                    }
                    delegate.downloadGameUpdate(game)
                }
                    .onFailure { throwable ->
                        when (throwable) {
                            is CancellationException -> {
                                Logger.error(
                                    "removeUpdatingFiles cancelled",
                                    CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", throwable)
                                )
                            }
                            else -> {
                                Logger.error("removeUpdatingFiles error", throwable)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Game update entry point.
     * Puts the game into the queue for updating.
     */
    fun updateGame(gameInfo: GameInfo) {
        Logger.debug("updateGame: $gameInfo")
        // All queue changes happen on the worker thread. The caller returns at once, and later
        // calls are handled in the order they were posted.
        postToWorkerThread { ->
            val gameId = gameInfo.id
            Logger.debug("updateQueueList before updating the game: $updateQueueList")
            if (updateQueueList.contains(gameId)) {
                // A game already at the head is left as it is, so calling again for it does
                // nothing.
                if (updateQueueList.peek() != gameId) {
                    // move to the end of the queue
                    updateQueueList.remove(gameId)
                    updateQueueList.offer(gameId)
                    processUpdateQueue()
                }
            } else {
                val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
                val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
                // Queuing the game resets its stored info, so any earlier state is replaced by
                // CheckingUpdate.
                gameDownloadInfo.setState(GameState.CheckingUpdate) // an intermediate state until a new version is arrived
                gameWrapper.prepareForDownloading(context, gameInfo)
                updateQueueList.add(gameId)
                // get the new game version
                val queuedGame = gamesRepository.getGame(gameId)
                // If the repository has no entry for the game, it stays queued and the delegate is
                // not told.
                if (queuedGame != null) {
                    delegate.queueGameUpdate(queuedGame)
                }
            }
        }
    }

    /**
     * Check update for specified game technology.
     */
    fun updateGames(gameTechnology: String, gamesToUpdate: List<GameInfo> = gamesRepository.getGames(false)) {
        // Runs on the caller's thread, not the worker thread. The default list is read from the
        // repository each time the argument is omitted.
        gamesToUpdate.filter { game -> game.gameTechnology == gameTechnology }
            .forEach { queuedGame ->
                val gameWrapper = GameWrapperFactory.getGameWrapper(queuedGame)
                val gameDownloadInfo = gameWrapper.createDownloadInfo(context, queuedGame)
                if (gameDownloadInfo.gameVersion != null) {
                    // Only installed or update-related states are reset to CheckingUpdate; every
                    // other state keeps its value, and no event is sent for it.
                    when (gameDownloadInfo.state) {
                        GameState.Installed, GameState.CheckingUpdate, GameState.WaitingForUpdate,
                        GameState.Updating, GameState.InstallingUpdate, GameState.Paused -> {
                            gameDownloadInfo.setState(GameState.CheckingUpdate)
                            gamesStateFlow.onNext(GameLayer.StateChangedEvent(queuedGame.id))
                        }
                        else -> {
                        }
                    }
                } else {
                    // If the game is not installed, it should get the non state
                    gameDownloadInfo.setState(GameState.Non)
                    gamesStateFlow.onNext(GameLayer.StateChangedEvent(queuedGame.id))
                }
            }
    }

    fun onStart() {
        // Clearing the lists on the worker thread orders it after any tasks posted earlier, so an
        // earlier updateGame can still add its game first.
        postToWorkerThread {
            updateQueueList.clear()
            pendingList.clear()
            failedList.clear()
        }
    }

    private fun getObsoleteFileList(installedList: Set<String>, updatingList: List<String>): List<String> {
        val obsoleteFiles = mutableListOf<String>()
        updatingList.forEach { updatingFile ->
            if (installedList.contains(updatingFile)) {
                obsoleteFiles.add(updatingFile)
            }
        }
        // Language files in the user's current language or the licensee's default language are
        // kept.
        val language = Utils.getLanguage(context, repository)
        val defaultLanguage = repository.configs.licenseeSettings.language.defaultLanguage

        // Locale.getISOLanguages returns the lowercase two-letter ISO 639 codes, so only a suffix
        // such as "de" counts as a language.
        val languagesArray = Locale.getISOLanguages()
        val languagesSet = Arrays.asList(*languagesArray)
        Logger.debug("getObsoleteFileList: installedList: $installedList")
        Logger.debug("getObsoleteFileList: updatingList: $updatingList")
        installedList.forEach { installedFile ->
            val startInd = installedFile.lastIndexOf('_')
            val endInd = installedFile.lastIndexOf('.')
            // Needs at least one character between the last '_' and the last '.', with the '.'
            // after the '_'. Example: "voice_fr.pak" gives startInd 5, endInd 8 and lang "fr",
            // while "a.b_c" gives -3 and is skipped.
            if (startInd != -1 && endInd != -1 && endInd - startInd - 1 > 0) {
                val lang = installedFile.substring(startInd + 1, endInd)
                if (languagesSet.contains(lang)) {
                    // language file
                    if (lang != language && lang != defaultLanguage) {
                        // Example: with current language "en" and default "es", "voice_fr.pak" is
                        // added for removal but "voice_en.pak" is kept.
                        obsoleteFiles.add(installedFile)
                    }
                }
            }
        }
        Logger.debug("getObsoleteFileList: obsoleteFiles: $obsoleteFiles")
        return obsoleteFiles
    }

    //endregion

}
