package com.bralevo.gameplatform

import com.bralevo.unified.multiple.MultipleGamesPlatform

/**
 * The platform the app's own (native) games and their regulation dialogs run on: the lobby as they
 * see it and their preferences. The lobby's answers come from the lobby of MultipleGamesPlatform.
 */
class NCGamePlatform private constructor() {

    private val lobby = object : Lobby {
        override fun getGameBalance(): Long = MultipleGamesPlatform.lobby.userInfo.balanceInfo.gameBalance
    }

    private val gamePreferences = GamePreferences()

    fun getLobby(): Lobby = lobby

    fun getGamePreferences(): GamePreferences = gamePreferences

    companion object {
        private val instance = NCGamePlatform()

        @JvmStatic
        fun get(): NCGamePlatform = instance
    }
}
