/*
 * Checks for app and game updates and runs an app update. The startup checks store the build
 * number and each technology's game version in settings, and ask the game layer to update games
 * whose versions changed. They end by asking the delegate, chosen once from the licensee settings,
 * whether the app is current. An update either opens a Play Store link or downloads the APK
 * through DownloadManager. While that download runs, download listener callbacks push events into
 * updateStateFlow, which update() collectors join. Once downloaded, the APK is copied into the
 * app's files and installed, and the listener and the state are cleared.
 */
package com.bralevo.middle.update

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItem.State
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.update.UpdateEvent.Companion.downloadBeginEvent
import com.bralevo.middle.update.UpdateEvent.Companion.downloadEndEvent
import com.bralevo.middle.update.UpdateEvent.Companion.downloadProgressEvent
import com.bralevo.middle.update.UpdateEvent.Companion.errorEvent
import com.bralevo.middle.update.cache.ImagesCacheManager
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger.logException
import com.bralevo.unified.utils.corouatines.flowJust
import com.bralevo.unified.utils.corouatines.hasObservers
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.utils.AppUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext

internal class UpdateManagerImpl(
    val context: Context,
    val middleLayer: MiddleLayer,
    lobby: Lobby
) : UpdateManager {

    val imagesCacheManager = ImagesCacheManager(middleLayer.settings, middleLayer.getUrls, lobby)
    /**
     * This is non-null only from apkDownloadUpdateFlow until clearDownload; isUpdateActive and
     * update() test it to know whether a download is running.
     */
    private var updateStateFlow: MutableStateFlow<UpdateEvent>? = null
    private var mUpdateDelegate: UpdateDelegate? = null
    /**
     * The update type of the running download, reported again in its download end event.
     */
    private var currentUpdateType: Int = 0
    private var currentDownload: DownloadItem? = null
    override fun isUpdateActive(): Boolean =
        updateStateFlow != null

    override suspend fun checkImagesCache() {
        imagesCacheManager.clearCacheIfNeeded()
    }

    override suspend fun checkUpdates() {
        // checkVersion runs last because it reports an available update by throwing, which would
        // otherwise skip the game checks. The result of checkAppWasUpdated is not used here, but
        // the call stores the current build number.
        withContext(Dispatchers.IO) {
            checkAppWasUpdated()
            checkGamesWereUpdated()
            checkGamesWithUniqueGameVersion()
            checkVersion()
        }
    }

    override suspend fun checkAppVersion() {
        checkVersion()
    }

    /**
     * A running download is joined rather than restarted. Otherwise the flow fails with
     * NoUpdateAvailableException when the delegate reports the latest version; if not, the
     * delegate's update type picks the update flow.
     */
    override fun update(): Flow<UpdateEvent> = if (updateStateFlow != null) wrappedUpdateFlow() else flowJust {
        if (delegate.isLatestVersion()) throw UpdateManager.NoUpdateAvailableException()
        delegate.updateType()
    }.flatMapConcat { createUpdateFlow(it) }

    private fun checkGamesWereUpdated() {
        val settings = middleLayer.settings
        val repository = middleLayer.repository
        val gameLayer = middleLayer.gameLayer
        repository.configs.gameContent.gameTechnologiesSettings
                .filter {
                    GameInfo.GameTechnology.NULL.value != it.key && it.value.setting != GameTechnologySetting.NULL
                }
                .forEach {
                    // For a technology key X, the version is stored under
                    // "X_gameEngineResourcesVersion".
                    val currentVersionKey = it.key + GAME_ENGINE_RESOURCES_VERSION
                    val currentEngineVersion = settings.getCustomString(currentVersionKey)
                    // The comparison ignores case, so "1.2A" and "1.2a" count as equal. A version
                    // never stored equals nothing, so the first check updates every downloadable
                    // technology that names a gamesVersion. The new version is stored only after
                    // updateGames returns.
                    if (it.value.setting.isDownloadable && it.value.setting.gamesVersion != null
                            && !it.value.setting.gamesVersion!!.equals(currentEngineVersion, ignoreCase = true)) {
                        gameLayer.updateGames(it.key)
                        settings.setCustomValue(currentVersionKey, it.value.setting.gamesVersion!!)
                    }
                }
    }

    /**
     * Groups by game technology the lobby games whose configured unique version differs from the
     * version of their downloaded files, then asks for one update per technology.
     */
    private fun checkGamesWithUniqueGameVersion() {
        val repository = middleLayer.repository
        val gameLayer = middleLayer.gameLayer

        val update: MutableMap<String, MutableList<LobbyGameInfo>> = HashMap()

        repository.configs.gameContent.gameTechnologiesSettings.filter {
            it.value.setting.gamesUniqueVersion != null
        }.map { it.value.setting.gamesUniqueVersion }.forEach {
            it!!.forEach { version ->
                version.gameCodes.forEach { gameCode ->
                    val game = middleLayer.lobbyRepository.getLobbyGame(gameCode)
                    game?.let {
                        val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(game.id)
                        // Example: configured "3" and downloaded "2" queue the game. Equal
                        // strings, or a game with no download info, leave it out.
                        if (gameDownloadInfo != null && (version.version != gameDownloadInfo.gameVersion)) {
                            if (update[it.gameTechnology] == null) {
                                update[it.gameTechnology] = mutableListOf()
                            }
                            update[it.gameTechnology]?.add(it)
                        }
                    }
                }
            }
        }

        update.forEach {
            gameLayer.updateGames(it.key, it.value)
        }
    }

    suspend internal fun checkVersion() {
        // Google Play builds leave the check to the delegate's Play check; other builds compare
        // versions here.
        if (AppUtils.isGooglePlayBuild(context)) {
            delegate.checkGooglePlayVersion()
        } else {
            try {
                if (!delegate.isLatestVersion()) {
                    // updateException always throws, so its exception also passes through the
                    // catch below and is rethrown.
                    updateException()
                }
            } catch (e: Throwable) {
                // Only IMS_LIST_IS_EMPTY and NO_CONNECTION from GetUrls are swallowed; every other
                // failure, the update exceptions included, reaches the caller.
                if (e is GetUrls.GetUrlsException && (e.error == GetUrls.Error.IMS_LIST_IS_EMPTY || e.error == GetUrls.Error.NO_CONNECTION)) {
                    return // these GetUrls errors end the check without failing it
                } else {
                    throw e
                }
            }
        }
    }


    private val delegate: UpdateDelegate
        get() {
            // The delegate is chosen on first use from isExternalConfigEnabled and kept for the
            // life of this object, so a later change of that setting does not switch delegates.
            if (mUpdateDelegate == null) mUpdateDelegate = if (middleLayer.repository.licenseeSettings.isExternalConfigEnabled) ExternalJsonUpdateDelegate(middleLayer, context) else UrlTemplatesUpdateDelegate(middleLayer, context)
            return mUpdateDelegate!!
        }

    private suspend fun updateException() {
        // Type 1 is a forced update; any other value is treated as optional.
        throw when (delegate.updateType()) {
            1 -> UpdateManager.ForceUpdateAvailableException()
            else -> UpdateManager.OptionalUpdateAvailableException()
        }
    }

    /**
     * Does nothing when no update is running, so an error reported after the download is cleared
     * goes nowhere.
     */
    private fun notifyError(error: Throwable) {
        updateStateFlow?.onNext(errorEvent(error))
    }

    private val downloadServiceListener: DownloadService.DownloadServiceListener = object : DownloadService.DownloadServiceListener {

        override fun onFailed(downloadItem: DownloadItem, exception: Exception?) {
            // Callbacks for other downloads are ignored, as are callbacks that arrive after
            // clearDownload has set currentDownload to null.
            if (currentDownload != null && currentDownload!!.id == downloadItem.id) {
                if (exception != null) {
                    // The error is sent before finishDownload, which nulls updateStateFlow and
                    // would make the event go nowhere.
                    notifyError(exception)
                }
                finishDownload()
            }
        }

        override fun onProgress(downloadItem: DownloadItem) {
            if (currentDownload != null && currentDownload!!.id == downloadItem.id) {
                notifyNext(downloadProgressEvent(downloadItem.progressPercentage))
            }
        }

        override fun stateChanged(downloadItem: DownloadItem) {
            if (currentDownload != null && currentDownload!!.id == downloadItem.id) {
                when (downloadItem.state) {
                    State.Downloading -> {
                        updateStateFlow!!.onNext(downloadBeginEvent())
                    }
                    // A finished download with no files counts as a failure. Installation starts
                    // here only when someone collects the flow. Otherwise the subscription in
                    // wrappedUpdateFlow starts it when update() is called again.
                    State.Downloaded -> if (downloadItem.downloadedFilesCount > 0) {
                        notifyNext(downloadEndEvent(currentUpdateType))
                        if (updateStateFlow!!.hasObservers) {
                            handleUpdateDownloaded(downloadItem)
                        }
                    } else {
                        notifyError(IOException())
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun notifyNext(updateEvent: UpdateEvent) {
        updateStateFlow?.onNext(updateEvent)
    }

    /**
     * Stores the current build on every call, so it reports true once per build change. Example:
     * with 41 stored and a current build of 42, it stores 42 and returns true; the next call
     * returns false.
     */
    override suspend fun checkAppWasUpdated(): Boolean = withContext(Dispatchers.IO) {
        val about = middleLayer.settings.aboutInfo!!
        val storedVersion = middleLayer.settings.getCustomInt(CURRENT_APP_BUILD_NUMBER)
        val currentBuild = about.buildNumber
        middleLayer.settings.setCustomInt(CURRENT_APP_BUILD_NUMBER, currentBuild)
        return@withContext storedVersion != currentBuild
    }

    /**
     * Each new subscriber resumes the running item: a stopped download is restarted and a finished
     * one is installed. The state flow never completes and starts with EMPTY_EVENT, so collection
     * ends only by cancellation or by the throwable of an ErrorEvent, which is rethrown below.
     */
    private fun wrappedUpdateFlow(): Flow<UpdateEvent> = updateStateFlow!!.onSubscription {
        currentDownload?.let {
            when (it.state) {
                State.Canceled, State.Failed, State.Non, State.Paused -> DownloadManager.get().download(it)
                State.Downloaded -> handleUpdateDownloaded(it)
                else -> {
                }
            }
        }
    }.map {
        if (it is ErrorEvent) {
            throw it.throwable
        } else {
            it
        }
    }


    private fun createUpdateFlow(updateType: Int): Flow<UpdateEvent> = flowJust {
        // A url beginning with either Play Store prefix opens the store; any other url is
        // downloaded as an APK.
        delegate.getUpdateUrl(updateType)
    }.flatMapConcat { updateUrl: String ->
        if (updateUrl.startsWith(PLAY_STORE_URL_PREXIX_HTTP) || updateUrl.startsWith(PLAY_STORE_URL_PREXIX_HTTPS)) playStoreUpdateFlow(updateUrl) else apkDownloadUpdateFlow(updateType, updateUrl)
    }

    private fun playStoreUpdateFlow(updateUrl: String): Flow<UpdateEvent> = flowJust {
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that need not be an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(updateUrl)
        context.startActivity(intent)
        // Only EMPTY_EVENT is emitted; this path creates no download state.
        return@flowJust UpdateEvent.EMPTY_EVENT
    }

    private fun apkDownloadUpdateFlow(updateType: Int, updateUrl: String): Flow<UpdateEvent> {
        val uri = Uri.parse(updateUrl)
        val segment = uri.lastPathSegment
        // Example: package "a.b" and last segment "app.apk" give
        // filesDir/Android/data/a.b/files/app.apk. A url with no path gives a null segment, which
        // is appended as "null".
        val fileDestinationPath = DESTINATION_PATH_PREFIX + context.packageName + DESTINATION_PATH_SUFFIX + segment
        val file = File(context.filesDir, fileDestinationPath)
        // The state is set before the flow is returned, so the subscription in wrappedUpdateFlow
        // finds currentDownload and can start it.
        currentUpdateType = updateType
        currentDownload = DownloadItemProvider.instance.forSimpleUrl(updateUrl, file)
        DownloadManager.get().addListener(downloadServiceListener)
        updateStateFlow = MutableStateFlow(UpdateEvent.EMPTY_EVENT)
        return wrappedUpdateFlow()
    }

    private fun handleUpdateDownloaded(currentDownload: DownloadItem) {
        // Only the first downloaded file is installed, and installApk gets the copy in internal
        // storage, not the download itself.
        if (currentDownload.downloadedFilesCount > 0) {
            try {
                AndroidUtils.installApk(copyFileToInternalMemory(currentDownload.files[0] as File), context)
            } catch (e: IOException) {
                notifyError(e)
            }
        }
        // Runs after a success, an IOException or an empty download; any other exception skips it.
        finishDownload()
    }

    private fun finishDownload() {
        DownloadManager.get().removeListener(downloadServiceListener)
        clearDownload()
    }

    private fun clearDownload() {
        // Removes the item from DownloadItemProvider and drops the state, after which update()
        // starts a new check instead of joining one.
        DownloadItemProvider.instance.cleanUp(currentDownload!!.id)
        DownloadManager.get().removeListener(downloadServiceListener)
        currentDownload = null
        updateStateFlow = null
    }


    private fun copyFileToInternalMemory(sourceFile: File): File {
        // Deletes any earlier copy with the same name; whether one existed does not matter.
        @Suppress("ResultOfMethodCallIgnored") context.deleteFile(sourceFile.name)
        try {
            FileInputStream(sourceFile).use { inputStream ->
                context.openFileOutput(sourceFile.name, Context.MODE_PRIVATE).use { outputStream ->
                    val buffer = ByteArray(1024) //1Kb buffer
                    var count = inputStream.read(buffer)
                    // read returns -1 at the end of the stream, and each pass writes only the
                    // count bytes actually read.
                    while (count > 0) {
                        outputStream.write(buffer, 0, count)
                        count = inputStream.read(buffer) //read more bytes
                    }
                    outputStream.flush()
                }
            }
        } catch (e: FileNotFoundException) {
            e.logException()
            throw e
        } catch (e: IOException) {
            e.logException()
            throw e
        }
        val result = File(this.context.filesDir, sourceFile.name)
        // setReadable(true, false) makes the copy readable by every user, not only its owner.
        result.setReadable(true, false)
        return result
    }

    companion object {
        /**
         * Together with the package name, these build the download path under filesDir.
         */
        private const val DESTINATION_PATH_SUFFIX = "/files/"
        private const val DESTINATION_PATH_PREFIX = "Android/data/"
        private const val PLAY_STORE_URL_PREXIX_HTTP = "http://play.google.com/"
        private const val PLAY_STORE_URL_PREXIX_HTTPS = "https://play.google.com/"
        private const val CURRENT_APP_BUILD_NUMBER = "currentBuildNumber"
        private const val GAME_ENGINE_RESOURCES_VERSION = "_gameEngineResourcesVersion"
    }
}
