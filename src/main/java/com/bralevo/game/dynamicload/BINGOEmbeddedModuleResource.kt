/*
 * Describes a bingo-slots game module whose download is a single archive. getDownloadFilesMap maps
 * the remote URL built by getBingoGameFile to a local UpdatableFile in the version directory's
 * games subfolder, and both are named after the game id.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import java.io.File

class BINGOEmbeddedModuleResource(gameId: String, context: Context, val externalGameId: String): ModuleResource(gameId, context) {
    override val gameTechnology: GameInfo.GameTechnology
        get() = GameInfo.GameTechnology.BINGO_SLOTS

    override fun getDownloadFilesMap(
        envName: String?,
        serverUrl: String?
    ): Map<String, UpdatableFile> {
        val files: MutableMap<String, UpdatableFile> = HashMap()
        // For example, gameId 'b1' with serverUrl 'S' and games subfolder 'F' maps 'S/F/b1.zip' to
        // '<version dir>/F/b1.zip'. envName is not used.
        files[getBingoGameFile(serverUrl)] = UpdatableFile(File(getVersionDir(context, gameTechnology, gameId).toString() + "/" + ModuleResource.getGamesSubfolder(GameInfo.GameTechnology.BINGO_SLOTS), getBingoGameFileName(gameId)), false)
        return files
    }

    fun getBingoGameFile(serverUrl: String?): String {
        return serverUrl + "/" + ModuleResource.getGamesSubfolder(GameInfo.GameTechnology.BINGO_SLOTS) + "/" + getBingoGameFileName(gameId)
    }

    fun getBingoGameFileName(gameName: String): String {
        return "$gameName.zip"
    }
}
