package com.bralevo.unified.commons.game

//Contract wrapper-activity to lobby to run up a game
interface GameLauncher {
    /**
     * Defaults allow a call with only gameId: no analytics params and no forced live launch.
     */
    fun runGameForReal(gameId: String, analyticsParams: Map<String, String> = emptyMap(), forcedLiveLaunch: Boolean = false)
}
