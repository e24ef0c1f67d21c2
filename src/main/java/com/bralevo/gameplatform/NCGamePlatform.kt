package com.bralevo.gameplatform

import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.nativeclient.NativeClient
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.multiple.MultipleGamesPlatform
import java.io.File

/**
 * The platform the app's own (native) games and their regulation dialogs run on: the lobby as they
 * see it and their preferences. The lobby's answers come from the lobby of MultipleGamesPlatform
 * and the app's middle layer.
 */
class NCGamePlatform private constructor() {

    private val gamePreferences = GamePreferences()

    fun getLobby(): Lobby = GamesLobbyInterfaceWrapper(MultipleGamesPlatform.lobby)

    fun getGamePreferences(): GamePreferences = gamePreferences

    /** The folder a native game is installed in: the NGM modules' games folder, then the game's id. */
    fun getGameDestinationDirectory(gameId: String): File = File(
        File(ModuleResource.getModulesDir(NativeClient.app(), GameTechnology.NGM), ModuleResource.getGamesSubfolder(GameTechnology.NGM)),
        gameId
    )

    companion object {
        private val instance = NCGamePlatform()

        @JvmStatic
        fun get(): NCGamePlatform = instance
    }
}
