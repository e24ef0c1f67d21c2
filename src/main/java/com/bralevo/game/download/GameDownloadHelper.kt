/*
 * Drives game downloads, pausing, cancelling, installation and deletion, and reports their
 * progress through shared flows. The listener registered in init gets download item callbacks,
 * maps them to a GameState, stores that state on the game's download info and emits state,
 * progress, error and downloaded events. Start, queue and pause decisions run as tasks on one
 * worker thread, and every access to the active and queued deques happens inside those tasks, so
 * they are serialized without locks. When a download ends, its slot is freed and the next queued
 * game is started. Filesystem removal and package installation run on a non-cancelable IO
 * coroutine scope.
 */
package com.bralevo.game.download

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.bralevo.game.GameLayer
import com.bralevo.game.GameWrapper
import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.config.GameTechnologySettings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.utils.AppPreferences
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.throttleLast
import java.io.File
import java.util.ArrayDeque
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import okhttp3.OkHttpClient

class GameDownloadHelper(

    val context: Context,

    val gamesRepository: GamesRepository,

    val downloadManager: DownloadManager,

    val gamePackageManager: GamePackageManager,

    val gamesStateFlow: MutableSharedFlow<GameLayer.StateChangedEvent>,

    val gamesErrorShardFlow: MutableSharedFlow<Throwable>,

    val gameDownloadedFlow: MutableSharedFlow<LobbyGameInfo>,

    val okHttpClient: OkHttpClient

): GameUpdateHelper.Delegate {

    /**
     * Gets one event per progress callback for every game; getGameDownloadProgressFlow narrows it
     * to a single game.
     */
    val gamesProgressSharedFlow = MutableSharedFlow<GameLayer.ProgressEvent>()

    /**
     * Started lazily by postToWorkerThread the first time a task is posted.
     */
    val workerThread = WorkerThread()

    /**
     * Game ids waiting for a free slot. startQueuedDownload reads the tail, queueDownload appends
     * to the tail, and a paused game that must be requeued is pushed to the head, so it is picked
     * last.
     */
    val queuedDownloadDeque: Deque<String> = LinkedList<String>()

    /**
     * Ids of games being downloaded. The constructor argument is only an initial capacity; the
     * limit of MAX_GAME_DOWNLOAD_PARALLEL_COUNT comes from the size checks in startDownload and
     * queueDownload.
     */
    val activeDownloadDeque: Deque<String> = ArrayDeque<String>(MAX_GAME_DOWNLOAD_PARALLEL_COUNT)

    val downloadServiceListener = object : DownloadService.DownloadServiceListener  {

        override fun stateChanged(downloadItem: DownloadItem) {
            // A game without registered download info is not tracked here, so its events are
            // dropped.
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)

            val downloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)
            if (downloadInfo == null) {
                return
            }

            val prevState = downloadInfo.state
            val changedState = downloadItem.state

            // Failures take the onFailed path, which frees the slot and resets the state, so
            // nothing below runs for them.
            if (changedState == DownloadItem.State.Failed) {
                onFailed(downloadItem, downloadItem.exception)
                return
            }

            // Frees the slot only when the mapped state is Non, Downloaded or Failed; see
            // updateDownloadDeques.
            var newState = GameState.mapFromDownloadState(prevState, changedState)
            updateDownloadDeques(newState, gameId)

            // If the game was already in an update state, this listener changes no state and emits
            // no event; it only does deque and file bookkeeping.
            val isUpdated = GameState.isUpdate(prevState)

            if (changedState == DownloadItem.State.Downloaded) {
                // The updatable files' dates are stored only now that every file is in.
                downloadItem.downloadedFiles.forEach { it.onDownloaded?.invoke() }
                // Runs after the per-file callbacks so the item's provider data is still there
                // while they run.
                cleanUpDownloadInfo(downloadItem.id)

                if (!isUpdated) {
                    // Zip games go to Installing, and installModule later sets Installed or Non in
                    // the background. Other games count as installed at once, and the non-null
                    // assertion throws if the repository has no lobby game for the id.
                    if (downloadInfo.zipSupport) {
                        newState = GameState.Installing
                        installModule(downloadInfo, downloadItem)
                    } else {
                        newState = GameState.Installed
                        val game = gamesRepository.getLobbyGame(gameId)!!
                        gameDownloadedFlow.onNext(game)
                    }
                }
            }

            if (!isUpdated) {
                downloadInfo.setState(newState)
                gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameId))
            }
        }

        override fun onProgress(downloadItem: DownloadItem) {

            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            val downloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)
            if (downloadInfo == null || gamesRepository.getGame(gameId) == null) {
                return
            }

            // While an update is being checked, the downloaded part is reported as zero. For
            // example, 500 of 1000 bytes is reported as 0/1000.
            var progressEvent = if (downloadInfo.state == GameState.CheckingUpdate) {
                GameLayer.ProgressEvent(gameId, 0, downloadItem.totalSize)
            } else {
                GameLayer.ProgressEvent(gameId, downloadItem.downloadedSize, downloadItem.totalSize)
            }
            gamesProgressSharedFlow.onNext(progressEvent)
            downloadInfo.setProgress(progressEvent.percentageProgress)
        }

        override fun onFailed(downloadItem: DownloadItem, ex: Exception?) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            val downloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)

            // The slot is freed even when no download info exists for the game.
            updateDownloadDeques(GameState.Failed, gameId)

            if (downloadInfo != null && !GameState.isUpdate(downloadInfo.state)) {
                downloadInfo.setState(GameState.Non)
                gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameId))
            }

            gamesErrorShardFlow.onNext(ex!!)
        }
    }

    init {
        // The listener is registered here, so callbacks can arrive as soon as the helper is built.
        downloadManager.addListener(downloadServiceListener)
    }

    fun getGameDownloadProgressFlow(gameInfo: GameInfo): Flow<GameLayer.ProgressEvent> {
        // Ids are compared ignoring case. At most one event is passed per 16 ms window, and an
        // event equal to the one before it is dropped.
        return gamesProgressSharedFlow.filter { it.gameId.equals(gameInfo.id, true) }
            .throttleLast(TimeUnit.MILLISECONDS.toMillis(16))
            .distinctUntilChanged()
    }

    /**
     * The update delegate calls map onto the normal queue, start and install paths.
     */
    override fun queueGameUpdate(gameInfo: GameInfo) {
        queueDownload(gameInfo)
    }

    override fun downloadGameUpdate(gameInfo: GameInfo) {
        startDownload(gameInfo)
    }

    override fun installGameUpdate(gameDownloadInfo: GameDownloadInfo, downloadItem: DownloadItem) {
        installModule(gameDownloadInfo, downloadItem)
    }

    /**
     * Uses the stored total size if it is positive. Otherwise it adds up the sizes of download
     * items built for each entry with a non-empty url and a non-null file, then caches the sum.
     * For example, files of 300 and 700 bytes give and store 1000.
     */
    suspend fun getGameSize(gameInfo: GameInfo): Long {
        return withContext(Dispatchers.IO) {
            val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
            val downloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
            var result = downloadInfo.totalSize
            if(result <= 0L) {
                var size = 0L
                for ((url, downloadFile) in downloadInfo.downloadFiles) {
                    if (!url.isNullOrEmpty() && downloadFile != null) {
                        val downloadItem = DownloadItemProvider.instance.createDownloadFile(url, downloadFile)
                        size += downloadItem.size
                    }
                }
                downloadInfo.setTotalSize(size)
                result = size
            }
            result
        }
    }

    /**
     * Resets stored states for each repository game whose technology has a setting marked
     * downloadable; a game with no setting is skipped.
     */
    fun onStart(gameTechnologies: GameTechnologySettings) {
        for (gameInfo in gamesRepository.games) {
            val setting = gameTechnologies[gameInfo.gameTechnology]
            if (setting != null && setting.setting.isDownloadable) {

                val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
                val downloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)

                resetState(downloadInfo)
            }
        }
    }

    /**
     * Paused becomes Non, CheckingUpdate and Installed are kept, and WaitingForUpdate, Updating
     * and InstallingUpdate become CheckingUpdate. Any other state becomes Non, so Deleting or
     * Installing also ends as Non. Dependencies get the same treatment recursively.
     */
    fun resetState(downloadInfo: GameDownloadInfo) {
        when (downloadInfo.state) {
            GameState.Paused -> downloadInfo.setState(GameState.Non)
            GameState.CheckingUpdate, GameState.Installed -> {}
            GameState.WaitingForUpdate, GameState.Updating, GameState.InstallingUpdate ->
                downloadInfo.setState(GameState.CheckingUpdate)
            else -> downloadInfo.setState(GameState.Non)
        }
        for (dependency in downloadInfo.dependencies) {
            resetState(dependency)
        }
    }

    /**
     * Deleting is set and emitted on the caller's thread; the file work runs in the background.
     * Both the success and the failure path end in cleanUpAfterDeleting and then the callback, so
     * the state always returns to Non.
     */
    fun deleteGame(gameInfo: GameInfo, completableAction: (() -> Unit)?) {

        val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)

        val gameDirectory = gameWrapper.getDownloadedGameIdDirectory(context, gameInfo)

        val downloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
        downloadInfo.setState(GameState.Deleting)
        gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameInfo.id))

        ioScopeNonCancelable.launch {
            try {
                removeDirectory(gameDirectory)
                // Runs after the game's own directory is gone, so an empty games directory means
                // no other game is left.
                removeVersionDirectoryIfLastGame(gameWrapper, downloadInfo, gameInfo)
                gamePackageManager.onGameUninstalled(gameInfo.id)
                cleanUpAfterDeleting(gameInfo, downloadInfo)
                completableAction?.invoke()
            } catch (e: Throwable) {
                // the game is treated as removed even if deleting failed
                cleanUpAfterDeleting(gameInfo, downloadInfo)
                completableAction?.invoke()
            }
        }
    }

    /**
     * When the games directory is empty or cannot be listed, the stored last-update dates for each
     * download file of this game's version are removed and then the version directory is deleted.
     * Otherwise nothing is touched.
     */
    suspend fun removeVersionDirectoryIfLastGame(gameWrapper: GameWrapper, gameDownloadInfo: GameDownloadInfo, gameInfo: GameInfo) {
        val gamesDirectory = gameWrapper.getDownloadedGamesDirectory(context, gameInfo)
        val versionDirectory = gameWrapper.getDownloadedGameVersionDirectory(context, gameInfo)
        val installedGames = gamesDirectory.list()
        if (installedGames == null || installedGames.isEmpty()) {
            for ((_, updatableFile) in gameDownloadInfo.downloadFiles) {
                gameDownloadInfo.removeLastUpdateDate(
                    gameInfo.gameTechnology,
                    MultipleGamesPlatform.lobby.getGameVersionById(gameInfo.id),
                    updatableFile.file.name
                )
            }
            removeDirectory(versionDirectory)
        }
    }

    fun cleanUpDownloadInfo(downloadItemId: String) {
        DownloadItemProvider.instance.cleanUp(downloadItemId)
    }

    fun cleanUpAfterDeleting(gameInfo: GameInfo, gameDownloadInfo: GameDownloadInfo) {
        // Uses the game id as the download item id to clean up.
        cleanUpDownloadInfo(gameInfo.id)
        gameDownloadInfo.setState(GameState.Non)
        gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameInfo.id))
    }

    /**
     * Storing the game size runs in parallel with the worker task and has no effect on it.
     */
    @SuppressLint("CheckResult")
    fun startDownload(gameInfo: GameInfo) {
        ioScopeNonCancelable.launch {
            try {
                val preferences = AppPreferences.instance(context)
                preferences.putGameSize(gameInfo.id, getGameSize(gameInfo))
            } catch (e: Throwable) {
                // storing the game size is optional, failures are ignored
            }
        }

        postToWorkerThread {
            // A game that is already active is not started twice.
            if (activeDownloadDeque.contains(gameInfo.id)) {
                return@postToWorkerThread
            }

            // With every slot in use, the game is marked Paused and requeued at the head.
            // pauseDownload posts its own task, so that task runs after this one ends.
            if (activeDownloadDeque.size == MAX_GAME_DOWNLOAD_PARALLEL_COUNT) {
                pauseDownload(gameInfo, true)
                val downloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameInfo.id)
                if (downloadInfo != null) {
                    downloadInfo.setState(GameState.Paused)
                }
                gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameInfo.id))
            } else {
                // Unlike queueDownload, this path first clears stale version directories and
                // removes the id from the queue. offerFirst puts the game at the head of the
                // active deque.
                removeInvalidFiles(gameInfo)
                queuedDownloadDeque.remove(gameInfo.id)
                activeDownloadDeque.offerFirst(gameInfo.id)
                for (downloadItem in createDownloadItems(gameInfo)) {
                    downloadManager.download(downloadItem)
                }
            }
        }
    }

    /**
     * Builds the version directory of every repository game using this game's wrapper. Then it
     * deletes, in the background, every sibling of the first directory's parent that is not in
     * that list. An empty repository means nothing is deleted.
     */
    fun removeInvalidFiles(gameInfo: GameInfo) {
        val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        val games = gamesRepository.games
        val gameVersionDirList = ArrayList<File>()
        for (game in games) {
            gameVersionDirList.add(gameWrapper.getDownloadedGameVersionDirectory(context, game))
        }
        val anyGameVersionDir = gameVersionDirList.firstOrNull()
        anyGameVersionDir?.parentFile?.listFiles()?.forEach { childFile ->
            if (!gameVersionDirList.contains(childFile)) {
                ioScopeNonCancelable.launch {
                    try {
                        removeDirectory(childFile)
                    } catch (e: Throwable) {
                        // failures are ignored
                    }
                }
            }
        }
    }

    /**
     * Frees the game's slot. With shouldBeAddedToQueue false, the freed slot is offered to the
     * queue at once; with it true, the game waits at the queue head.
     */
    fun pauseDownload(gameInfo: GameInfo?, shouldBeAddedToQueue: Boolean) {
        postToWorkerThread {
            activeDownloadDeque.remove(gameInfo!!.id)
            if (shouldBeAddedToQueue) {
                queuedDownloadDeque.offerFirst(gameInfo.id)
            }

            for (downloadItem in createDownloadItems(gameInfo)) {
                downloadManager.pauseDownload(downloadItem)
            }
            if (!shouldBeAddedToQueue) {
                startQueuedDownload()
            }
        }
    }

    /**
     * The Non state is written on the caller's thread before the worker removes the queue entry
     * and cancels the items.
     */
    fun cancelDownload(gameInfo: GameInfo) {
        val wrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        val downloadInfo = wrapper.createDownloadInfo(context, gameInfo)
        downloadInfo.setState(GameState.Non)
        postToWorkerThread {
            queuedDownloadDeque.remove(gameInfo.id)

            for (downloadItem in createDownloadItems(gameInfo)) {
                downloadManager.cancelDownload(downloadItem)
            }
        }
    }

    /**
     * Peeks without removing; startDownload removes the id from the queue when it actually starts.
     * If the repository has no game for the id, the id stays in place.
     */
    fun startQueuedDownload() {
        postToWorkerThread {
            val gameId = queuedDownloadDeque.peekLast()
            if (gameId != null) {
                val queuedGame = gamesRepository.getGame(gameId)
                if (queuedGame != null) {
                    startDownload(queuedGame)
                }
            }
        }
    }

    /**
     * prepare must follow start: it builds the Handler from the thread's looper, and post throws
     * until that Handler exists.
     */
    fun postToWorkerThread(task: Runnable) {
        if (!workerThread.isAlive) {
            workerThread.start()
            workerThread.prepare()
        }

        workerThread.post(task)
    }

    /**
     * Only end states free a slot. The removal and the start of the next queued game happen in one
     * worker task, so no other decision can run between them.
     */
    fun updateDownloadDeques(gameState: GameState, gameId: String) {
        when (gameState) {
            GameState.Non, GameState.Downloaded, GameState.Failed -> {
                postToWorkerThread {
                    activeDownloadDeque.remove(gameId)
                    startQueuedDownload()
                }
            }
            else -> {}
        }
    }

    /**
     * Moves the recursive delete off the calling thread onto the IO dispatcher.
     */
    suspend fun removeDirectory(file: File) {
        withContext(Dispatchers.IO) {
            AndroidUtils.removeDirectory(file)
        }
    }

    fun showDebugUpdatedFiles(context: Context?, gameInfo: GameInfo?, items: List<DownloadItem>?) {}

    /**
     * Builds the items through the provider using the game's wrapper. Start, pause and cancel all
     * use these items for the same game.
     */
    fun createDownloadItems(gameInfo: GameInfo): List<DownloadItem> {
        val wrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        val downloadItemProvider = DownloadItemProvider.instance
        return downloadItemProvider.forGame(gameInfo, wrapper, context)
    }

    //Download
    fun queueDownload(gameInfo: GameInfo) {
        // Ids already active or queued are ignored. With a free slot, the game is appended to the
        // active tail and downloaded directly, without the size storing or stale-directory cleanup
        // that startDownload does.
        postToWorkerThread {
            val gameId = gameInfo.id

            if (activeDownloadDeque.contains(gameId) || queuedDownloadDeque.contains(gameId)) {
                // already queued
                return@postToWorkerThread
            }

            if (activeDownloadDeque.size < MAX_GAME_DOWNLOAD_PARALLEL_COUNT) {
                // start download
                activeDownloadDeque.offerLast(gameId)
                for (downloadItem in createDownloadItems(gameInfo)) {
                    downloadManager.download(downloadItem)
                }
            } else {
                queuedDownloadDeque.offerLast(gameId)
            }
        }
    }

    /**
     * Unpacks the downloaded files in the background. On success it records the version, the
     * Installed state and the install time before emitting the state event and the downloaded
     * game. The non-null assertion on the lobby game throws into the catch block if the repository
     * has no lobby game for the id.
     */
    fun installModule(gameDownloadInfo: GameDownloadInfo, downloadItem: DownloadItem) {
        val filesToUnzip = downloadItem.files
        val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)

        ioScopeNonCancelable.launch {
            try {
                gamePackageManager.installPackages(gameId, filesToUnzip)
                gameDownloadInfo.setGameVersion(MultipleGamesPlatform.lobby.getGameVersionById(gameId))
                gameDownloadInfo.setState(GameState.Installed)
                gameDownloadInfo.setInstallationDate(System.currentTimeMillis())
                gamesStateFlow.emit(GameLayer.StateChangedEvent(gameId))
                gameDownloadedFlow.emit(gamesRepository.getLobbyGame(gameId)!!)
            } catch (e: Throwable) {
                // A cancellation is wrapped in a new CancellationException whose message names the
                // class at index 2 of the current thread's stack trace; the original is kept as
                // the cause.
                val error = if (e is CancellationException) {
                    CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    e
                }
                // a failed installation removes the partially installed game
                gameDownloadInfo.setState(GameState.Non)
                gamesStateFlow.onNext(GameLayer.StateChangedEvent(gameId))
                gamesErrorShardFlow.onNext(error)
                // A failed install resets the state to Non, reports the error and then deletes the
                // game's files through deleteGame when the repository still knows the game.
                gamesRepository.getGame(gameId)?.also {
                    deleteGame(it, null)
                }
            }
        }
    }

    /**
     * A HandlerThread whose Handler exists only after prepare; post throws IllegalStateException
     * before that.
     */
    class WorkerThread : HandlerThread("GameDownloadHelper.WorkerThread") {

        var handler: Handler? = null

        fun prepare() {
            // The looper getter blocks until the thread has started its loop, so this is called
            // after start.
            handler = Handler(looper)
        }

        fun post(task: Runnable) {
            handler?.post(task) ?: throw IllegalStateException("WorkerThread is not prepared")
        }
    }

    companion object {

        /**
         * At most this many games are downloaded at the same time; more requests wait in the
         * queue.
         */
        const val MAX_GAME_DOWNLOAD_PARALLEL_COUNT = 2

        const val FREE_SPACE_LIMIT_MULTIPLIER: Int = 3
    }
}
