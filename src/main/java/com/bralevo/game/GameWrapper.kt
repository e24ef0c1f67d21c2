/*
 * Holds the shared logic for one game technology: finding, copying, downloading, deleting and
 * launching games under the modules directory that ModuleResource gives for gameTechnology.
 * Subclasses supply the environment name, the engine type, the technology and the feature flags,
 * and every path here is derived from gameTechnology. A download starts in prepareForDownloading.
 * It builds a GameDownloadInfo with createDownloadInfo and passes it to a filler whose fillImpl
 * runs fillForDownload with envName as the brand. Shipped games are checked with
 * hasNotCopiedFromAssetsGames and copied with copyGamesFromAssets, and startGame records an
 * analytics event before MultipleGamesPlatform launches the game.
 */
package com.bralevo.game

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.dynamicload.AssetsGamesUtils
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameEngine
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class GameWrapper {
    /**
     * Passed as the brand to getDownloadFilesMap when download files are filled in.
     */
    abstract val envName: String

    @GameEngine.Type
    abstract fun getEngineType(): Int
    abstract fun getGameType(): String
    abstract fun isSupportGameUpdates(): Boolean
    abstract fun isDemoModeSupported(): Boolean
    abstract fun isQuickSwitchSupported(): Boolean

    abstract val gameTechnology: GameInfo.GameTechnology

    /**
     * Every module folder must contain the games subfolder, otherwise NoSuchElementException is thrown.
     */
    suspend fun getDownloadedGamesIds(context: Context): List<String> = withContext(Dispatchers.IO) {
        val modulesDir = ModuleResource.getModulesDir(context, gameTechnology)
        // listFiles gives null when the modules directory is missing or not a directory, and the
        // result is then an empty list.
        val moduleFolders = modulesDir.listFiles() ?: emptyArray()

        // Collects the entry names inside each module folder's games subfolder into one flat list,
        // so an id held by two modules appears twice.
        moduleFolders
            .map { folder -> (folder?.listFiles() ?: emptyArray()).first { it.name == ModuleResource.getGamesSubfolder(gameTechnology) } }
            .flatMap { it.list()?.toList() ?: emptyList() }
    }

    /**
     * @return Games ids from dir that isn't supported any more
     */
    open fun removeGamesFromPreviousBuilds(context: Context): List<String> {
        var modulesDir = ModuleResource.getModulesDir(context, gameTechnology)
        // The names of the top-level entries are captured before anything is deleted, because they
        // can no longer be read afterwards.
        val removedIds = modulesDir.list().toMutableList()
        // Each entry is deleted recursively, and the modules directory itself is kept.
        modulesDir.listFiles().forEach { remove(it) }
        return removedIds
    }

    fun hasGamesFromPreviousBuilds(context: Context) : Boolean {
        val modulesDir = ModuleResource.getModulesDir(context, gameTechnology)
        return modulesDir.exists() && !modulesDir.list().isNullOrEmpty()
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has contents; the
     * results of delete are ignored.
     */
    fun remove(file: File) {
        if (file.isFile) {
            file.delete()
            return
        }

        val files = file.listFiles()
        if (files?.isNotEmpty() == true) {
            for (each in files)
                remove(each)
        }
        file.delete()
    }

    fun getDownloadedGameIdDirectory(context: Context, gameInfo: GameInfo): File {
        // Resolves to <version dir>/<games subfolder>/<game id>.
        return File(getDownloadedGamesDirectory(context, gameInfo), gameInfo.id)
    }

    /**
     * The assets folder of this technology's shipped games ("games/<modules folder>/<games
     * subfolder>"), or null for a technology that ships none.
     */
    private fun assetsGamesPath(): String? {
        // Takes the first of the three known asset folders whose technology matches this wrapper;
        // any other technology returns null.
        val folder = listOf(ModuleResource.NGM_HTML_MODULES_DIR, ModuleResource.GPAS_MODULES_DIR, ModuleResource.BINGO_MODULES_DIR)
            .firstOrNull { ModuleResource.getGameTechnologyByFolder(it) == gameTechnology } ?: return null
        return ModuleResource.ASSETS_DIR + "/" + folder + "/" + ModuleResource.getGamesSubfolder(gameTechnology)
    }

    /** Whether the assets hold games of this technology and they were not copied yet. */
    open fun hasNotCopiedFromAssetsGames(context: Context): Boolean {
        val path = assetsGamesPath() ?: return false
        // Both conditions must hold: the shared copied flag is still unset, and the assets folder
        // lists at least one entry.
        return !AssetsGamesUtils.getCopiedStatus(context) && !context.assets.list(path).isNullOrEmpty()
    }

    /**
     * Copies the packages of the games shipped in the assets to the games' folders.
     * @return the copied package files by game id, to be installed (unpacked) next
     */
    open fun copyGamesFromAssets(context: Context): Map<String, List<File>> {
        val path = assetsGamesPath() ?: return emptyMap()
        val gamesDir = File(ModuleResource.getModulesDir(context, gameTechnology), ModuleResource.getGamesSubfolder(gameTechnology))
        // Each entry in the assets folder is treated as a game id, and every file under it is
        // copied. For example, <path>/abc/pkg.zip becomes <gamesDir>/abc/pkg.zip. The copied flag
        // is not set here.
        return context.assets.list(path).orEmpty().associateWith { gameId ->
            context.assets.list("$path/$gameId").orEmpty().map { name ->
                File(File(gamesDir, gameId), name).also {
                    // Creates the game's folder before the copy, so the target file can be
                    // written.
                    it.parentFile?.mkdirs()
                    AssetsGamesUtils.copyFileFromAssetsToInternal("$path/$gameId/$name", it, context)
                }
            }
        }
    }

    fun getDownloadedGameVersionDirectory(context: Context, gameInfo: GameInfo): File {
        return ModuleResource.getVersionDir(context, gameTechnology, gameInfo.id)
    }

    fun getDownloadedGamesDirectory(context: Context, gameInfo: GameInfo): File {
        return File(getDownloadedGameVersionDirectory(context, gameInfo), ModuleResource.getGamesSubfolder(gameTechnology))
    }

    open fun prepareForDownloading(context: Context, gameInfo: GameInfo) {
        val gameDownloadInfo = createDownloadInfo(context, gameInfo).also {
            Logger.d(
                this.toString(),
                "prepareForDownloading: gameInfo = $it"
            )
        }
        // Uses a fresh filler whose fillImpl calls fillForDownload with this context and envName.
        getDownloadFiller(context).fill(gameDownloadInfo)
    }

    open fun createDownloadInfo(context: Context, gameInfo: GameInfo): GameDownloadInfo {
        // The info is given a filler of the same kind as the one prepareForDownloading later fills
        // it with.
        val gameDownloadInfo = GameDownloadInfoProvider.createGameDownloadInfo(gameInfo.id, 3, getDownloadFiller(context))
        gameDownloadInfo.isNotRequiredFilesCanBeSkipped = true
        return gameDownloadInfo
    }

    fun getDownloadFiller(context: Context): GameDownloadInfoProvider.DownloadInfoFiller {
        // A new anonymous filler is made on each call and captures the given context;
        // installedPackageList is not used.
        return object : GameDownloadInfoProvider.DownloadInfoFiller() {
            override fun fillImpl(
                gameDownloadInfo: GameDownloadInfo,
                installedPackageList: MutableList<String>
            ) {
                fillForDownload(context, gameDownloadInfo, envName)
            }
        }
    }

    fun fillForDownload(context: Context, downloadInfo: GameDownloadInfo, brand: String) {
        // When ModuleResource has no entry for the id, or no files map for the brand, the info is
        // left unchanged and zipSupport keeps its value.
        ModuleResource[context, downloadInfo.id]?.getDownloadFilesMap(brand)?.let {
            downloadInfo.setDownloadFiles(it)
            downloadInfo.zipSupport = true
        }
    }

    fun startGame(activityCompat: FragmentActivity, launchGameParams: LaunchGameParams) {
        // The start event is sent only when gameInfo is present; the launch goes ahead either way.
        launchGameParams.gameInfo?.let { trackGameStartEvent(MultipleGamesPlatform.lobby.analytics, it, launchGameParams.isRealMode) }
        MultipleGamesPlatform.startGame(activityCompat, launchGameParams)
    }

    open fun trackGameStartEvent(
        analytics: SimpleTracker,
        lobbyGameInfo: LobbyGameInfo,
        realMode: Boolean
    ) {
        // realMode true gives "game_start_play_for_real" and false gives
        // "game_start_play_for_fun", sent together with the game's name and id.
        val eventAction = "game_start_play_for_" + if (realMode) "real" else "fun"
        analytics.sendEvent(
            Events.gameEvent(
                eventAction,
                lobbyGameInfo.name, lobbyGameInfo.id
            )
        )
    }
}
