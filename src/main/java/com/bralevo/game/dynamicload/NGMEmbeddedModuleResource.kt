/*
 * Builds the download map for an NGM HTML game: a per-environment platform archive, the game
 * archive and a shared games info archive. Each remote path is appended to the server URL and
 * mirrored under the game's version directory, except the game archive, which is stored in the
 * games subfolder.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.utils.Logger
import java.io.File

internal class NGMEmbeddedModuleResource(gameId: String, context: Context) : ModuleResource(gameId, context) {
    val gamesInfoFileName: String
        get() = "platforms/games_info.zip"

    fun getGamesInfoUrl(serverUrl: String?): String {
        return serverUrl + "/" + this.gamesInfoFileName
    }

    /**
     * For game "g1" this is "g1.zip", fetched from the server root rather than a subfolder.
     */
    val htmlGameFileName: String
        get() = this.gameId + ".zip"

    fun getHtmlGameUrl(serverUrl: String?): String {
        return serverUrl + "/" + this.htmlGameFileName
    }

    /**
     * For environment "prod" the archive path is "platforms/prod/platform.zip", used both as the
     * server path and under the version directory.
     */
    fun getPlatformFileName(envName: String?): String {
        return "platforms/$envName/platform.zip"
    }

    fun getHtmlGamePlatformUrl(serverUrl: String?, envName: String?): String {
        return serverUrl + "/" + getPlatformFileName(envName)
    }

    public override val gameTechnology: GameTechnology
        get() = GameTechnology.NGM

    public override fun getDownloadFilesMap(
        envName: String?,
        serverUrl: String?
    ): Map<String, UpdatableFile> {
        val files: MutableMap<String, UpdatableFile> = HashMap<String, UpdatableFile>()
        Logger.d(
            com.bralevo.game.dynamicload.ModuleResource.Companion.LOG_TAG,
            "filenamegetHtmlGameFileName()] html file name, filename[" + this.htmlGameFileName + "]"
        )

        // A null environment name throws NullPointerException before any entry is added.
        envName!!
        files.put(
            getHtmlGamePlatformUrl(serverUrl, envName),
            UpdatableFile(
                File(
                    getVersionDir(this.context, GameTechnology.NGM, this.gameId),
                    getPlatformFileName(envName)
                )
            )
        )
        // Only this entry is marked not updatable; e.g. server "S" maps "S/g1.zip" to the version
        // directory's games/g1.zip.
        files.put(
            getHtmlGameUrl(serverUrl),
            UpdatableFile(
                File(
                    getVersionDir(this.context, GameTechnology.NGM, this.gameId),
                    getGamesSubfolder(GameTechnology.NGM) + "/" + this.htmlGameFileName
                ), false
            )
        )
        // Passes true explicitly, the same as the default.
        files.put(
            getGamesInfoUrl(serverUrl),
            UpdatableFile(
                File(
                    getVersionDir(this.context, GameTechnology.NGM, this.gameId),
                    this.gamesInfoFileName
                ), true
            )
        )
        return files
    }
}
