/*
 * Builds the map of remote URLs to local destinations that a GPAS game needs: a brand archive for
 * the environment, the game archive, one archive per glu version and a config file. The
 * two-argument override looks up the game's technology setting to find the glu versions, then
 * delegates to the three-argument overload, which resolves every local path under the same version
 * directory from the base class.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.multiple.MultipleGamesPlatform
import java.io.File

internal class GPASEmbeddedModuleResource(gameId: String, context: Context) : ModuleResource(gameId, context) {
    public override fun getDownloadFilesMap(
        envName: String?,
        serverUrl: String?
    ): Map<String, UpdatableFile> {
        // If the lobby has no technology for this game, or no setting for it, the glu list stays
        // null and no glu archives are added.
        val gameTachSetting = MultipleGamesPlatform.getLobby().getGameTechnology(this.gameId)
        val gpasSetting =
            if (gameTachSetting != null) MultipleGamesPlatform.getLobby().getGameTechnologySetting(gameTachSetting.value) else null
        return getDownloadFilesMap(
            serverUrl,
            envName,
            if (gpasSetting != null) gpasSetting.gluVersion else null
        )
    }

    public override val gameTechnology: GameTechnology
        get() = GameTechnology.GPAS

    /**
     * Server and local names are built the same way, e.g. game "g1" gives "games/g1.zip" for both.
     */
    fun getServerGpasGameFileName(gameName: String): String {
        return getGamesSubfolder(GameTechnology.GPAS) + "/" + gameName + ".zip"
    }

    fun getLocalGpasGameFileName(gameName: String): String {
        return getGamesSubfolder(GameTechnology.GPAS) + "/" + gameName + ".zip"
    }

    fun getGpasGameFile(serverUrl: String?): String {
        return serverUrl + "/" + getServerGpasGameFileName(this.gameId)
    }

    fun getGpasGluFileName(version: String?): String {
        return "glu/" + version + ".zip"
    }

    fun getGpasGluFile(serverUrl: String?, gluVersion: String?): String {
        return serverUrl + "/" + getGpasGluFileName(gluVersion)
    }

    fun getGpasBrandsFileName(envName: String?): String {
        return "brands/$envName.zip"
    }

    fun getGpasConfigFileName(): String {
        return "config.json"
    }

    fun getGpasBrandFile(serverUrl: String?, envName: String?): String {
        return serverUrl + "/" + getGpasBrandsFileName(envName)
    }

    /**
     * Keys are remote URLs except for the config entry; a duplicate URL, such as a repeated glu
     * version, keeps only the last entry.
     */
    fun getDownloadFilesMap(
        serverUrl: String?,
        envName: String?,
        gluVersions: List<String>?
    ): Map<String, UpdatableFile> {
        val files: MutableMap<String, UpdatableFile> = HashMap()

        // Throws a NullPointerException when no environment name is given, before any entry is
        // added.
        envName!!
        files.put(
            getGpasBrandFile(serverUrl, envName),
            UpdatableFile(
                File(
                    getVersionDir(this.context, GameTechnology.GPAS, this.gameId),
                    getGpasBrandsFileName(envName)
                )
            )
        )
        // The game archive is the only entry marked not updatable; e.g. server "S" and game "g1"
        // map "S/games/g1.zip" to the version directory's games/g1.zip.
        files.put(
            getGpasGameFile(serverUrl),
            UpdatableFile(
                File(
                    getVersionDir(
                        this.context,
                        GameTechnology.GPAS, this.gameId
                    ).toString(), getLocalGpasGameFileName(this.gameId)
                ), false
            )
        )
        if (gluVersions != null) {
            for (str: String in gluVersions) {
                files.put(
                    getGpasGluFile(serverUrl, str),
                    UpdatableFile(
                        File(
                            getVersionDir(
                                this.context, GameTechnology.GPAS,
                                this.gameId
                            ), getGpasGluFileName(str)
                        )
                    )
                )
            }
        }

        // The config file has no download URL: it is keyed by its own absolute path and carries
        // the lobby's config string as its content.
        val configFile: File = File(
            getVersionDir(this.context, GameTechnology.GPAS, this.gameId),
            getGpasConfigFileName()
        )
        files.put(
            configFile.getAbsolutePath(),
            UpdatableFile(
                configFile,
                fileContent = MultipleGamesPlatform.getLobby().getGpasConfigContainer().configsString
            )
        )
        return files
    }
}
