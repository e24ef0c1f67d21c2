/*
 * Keeps lock screen settings read by Gson, with one blocked games list held in the companion
 * object and shared by every instance. setBlockedGames replaces that list from a parsed
 * BlockedGames config, and blockedGames and isGameLocked read it, so a lookup made before any set
 * finds nothing.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

class GameLockScreen(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,
    @SerializedName("pathToBlockedGamesConfigFile")
    val pathToConfig: String,
    @SerializedName("password")
    val password: String
) {
    class BlockedGames {
        @SerializedName(value = "blockedGames")
        val games: List<String>? = null
    }

    // Blocked games are shared by all instances
    val blockedGames: List<String>
        get() = GameLockScreen.blockedGames

    fun isGameLocked(gameId: String?): Boolean {
        return blockedGames.contains(gameId)
    }
    fun setBlockedGames(blockedGamesConfig: BlockedGames) {
        GameLockScreen.blockedGames.clear()
        // The list is cleared first, so a config whose games is null throws here and leaves the
        // shared list empty.
        GameLockScreen.blockedGames.addAll(blockedGamesConfig.games!!)
    }

    companion object {
        @JvmField
        @Transient
        val blockedGames: MutableList<String> = ArrayList()
    }
}
