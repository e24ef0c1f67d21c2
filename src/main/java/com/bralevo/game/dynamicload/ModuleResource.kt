/*
 * Base for per-technology game module resources, with a companion that picks the subclass for a
 * game id and maps technologies to private app directories. Callers get an instance through the
 * get operator, then ask it for its download map; subclasses place files under getVersionDir,
 * which combines the technology's modules directory with the game's version folder when the lobby
 * has one.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.nativeclient.utils.MultiProcessPrefsDB
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import java.io.File

abstract class ModuleResource protected constructor(val gameId: String, val context: Context) {
    abstract val gameTechnology: GameTechnology
    /**
     * The serverUrl default is read from the lobby on each call that omits it, and overrides
     * inherit that default.
     */
    abstract fun getDownloadFilesMap(
        envName: String?,
        serverUrl: String? = MultipleGamesPlatform.getLobby().getResourcesServerUrl(gameId)
    ): Map<String, UpdatableFile>

    companion object {
        const val LOG_TAG = "ModuleResource"
        const val NGM_HTML_MODULES_DIR = "modulesdir_html"
        const val GPAS_MODULES_DIR = "modulesdir_gpas"
        const val BINGO_MODULES_DIR = "modulesdir_bingo"

        @JvmField
        val ASSETS_DIR: String = "games"
        // Shared by all instances; the first constructed instance creates it and later ones reuse
        // it.
        private var prefs: MultiProcessPrefsDB.MultiProcessPreferences? = null
        // Returns null when the lobby reports no known technology, or when a BINGO_SLOTS game has
        // no external id, which is logged.
        operator fun get(context: Context, id: String): ModuleResource? {
            val gameTechnology = MultipleGamesPlatform.getLobby().getGameTechnology(id)
            return when (gameTechnology) {
                GameTechnology.NGM -> NGMEmbeddedModuleResource(id, context)
                GameTechnology.GPAS -> GPASEmbeddedModuleResource(id, context)
                GameTechnology.BINGO_SLOTS -> {
                    val bingoGameId = MultipleGamesPlatform.getLobby().getExternalGameId(id)
                    if (bingoGameId != null) {
                        BINGOEmbeddedModuleResource(id, context, bingoGameId)
                    } else {
                        Logger.d(LOG_TAG, "external game id not found, id[" + id + "]")
                        null
                    }
                }

                null -> null
                else -> null
            }
        }

        fun getGameTechnologyByFolder(folder: String): GameTechnology? {
            return when (folder) {
                NGM_HTML_MODULES_DIR -> GameTechnology.NGM
                GPAS_MODULES_DIR -> GameTechnology.GPAS
                BINGO_MODULES_DIR -> GameTechnology.BINGO_SLOTS
                else -> null
            }
        }

        // BINGO_SLOTS games use "game"; every other technology uses ASSETS_DIR ("games").
        fun getGamesSubfolder(gameTechnology: GameTechnology): String {
            return if (gameTechnology == GameTechnology.BINGO_SLOTS) "game" else ASSETS_DIR
        }

        // Only NGM, GPAS and BINGO_SLOTS have a folder; any other technology throws
        // IllegalArgumentException.
        fun getModulesDir(ctx: Context, gameTechnology: GameTechnology): File {
            val modulesFolder = when (gameTechnology) {
                GameTechnology.NGM -> NGM_HTML_MODULES_DIR
                GameTechnology.GPAS -> GPAS_MODULES_DIR
                GameTechnology.BINGO_SLOTS -> BINGO_MODULES_DIR
                else -> throw IllegalArgumentException(gameTechnology.toString())
            }
            return ctx.getDir(modulesFolder, Context.MODE_PRIVATE)
        }

        fun getVersionDir(context: Context, gameTechnology: GameTechnology, gameId: String): File {
            val modulesDir = getModulesDir(context, gameTechnology)
            val versionDir = MultipleGamesPlatform.getLobby().getGameTechnologySetting(gameTechnology.value).getGameVersion(gameId)
            // A null version means files sit directly in the modules directory, e.g. version "3"
            // gives its subfolder 3 while null gives the modules directory itself.
            return if (versionDir != null) File(modulesDir, versionDir) else modulesDir
        }
    }

    init {
        if (prefs == null) {
            prefs = MultiProcessPrefsDB().MultiProcessPreferences()
        }
    }
}
