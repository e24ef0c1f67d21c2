/*
 * Picks one cached GameWrapper for each kind of game, and each wrapper is built lazily with the
 * shared environmentName. Set environmentName before any wrapper is first read, because each lazy
 * instance reads it only once and turns null into an empty string. getGameWrapper maps the engine
 * type, and for type 3 also the game technology, to a wrapper. hasGameWrapper tells callers in
 * advance whether getGameWrapper would throw.
 */
package com.bralevo.game

import com.bralevo.game.web.BingoGamesWrapper
import com.bralevo.game.web.GPASEmbeddedGamesWrapper
import com.bralevo.game.web.Html5GPASGameWrapper
import com.bralevo.game.web.Html5GameWrapper
import com.bralevo.game.web.LiveGameWrapper
import com.bralevo.game.web.NGMEmbeddedGamesWrapper
import com.bralevo.game.web.SGAGameWrapper
import com.bralevo.unified.commons.model.GameInfo

object GameWrapperFactory {
    /**
     * Changing this after a wrapper has been created does not affect that wrapper.
     */
    var environmentName: String? = null

    val BINGO_GAME_WRAPPER: GameWrapper by lazy { BingoGamesWrapper(environmentName ?: "") }
    val NGM_EMBEDDED_GAME_WRAPPER: GameWrapper by lazy { NGMEmbeddedGamesWrapper(environmentName ?: "") }
    val GPAS_EMBEDDED_GAME_WRAPPER: GameWrapper by lazy { GPASEmbeddedGamesWrapper(environmentName ?: "") }
    val HTML5_GAME_WRAPPER: GameWrapper by lazy { Html5GameWrapper(environmentName ?: "") }
    val HTML5_GPAS_GAME_WRAPPER: GameWrapper by lazy { Html5GPASGameWrapper(environmentName ?: "") }
    val SGA_GAME_WRAPPER: GameWrapper by lazy { SGAGameWrapper(environmentName ?: "") }
    val LIVE_GAME_WRAPPER: GameWrapper by lazy { LiveGameWrapper(environmentName ?: "") }

    /**
     * Reading ALL creates all seven wrappers at once.
     */
    val ALL by lazy {
        listOf(BINGO_GAME_WRAPPER, NGM_EMBEDDED_GAME_WRAPPER, GPAS_EMBEDDED_GAME_WRAPPER, HTML5_GAME_WRAPPER, HTML5_GPAS_GAME_WRAPPER, LIVE_GAME_WRAPPER, SGA_GAME_WRAPPER)
    }

    fun getGameWrapper(gameInfo: GameInfo): GameWrapper {
        return when (gameInfo.engineType) {
            5 -> SGA_GAME_WRAPPER
            4 -> LIVE_GAME_WRAPPER
            // The technology is matched by equals against the GameTechnology values. For example,
            // engine type 3 with NGM_HTML gives HTML5_GAME_WRAPPER, and any value that matches
            // none gives HTML5_GPAS_GAME_WRAPPER.
            3 -> when{
                gameInfo.gameTechnology.equals(GameInfo.GameTechnology.NGM.value) -> NGM_EMBEDDED_GAME_WRAPPER
                gameInfo.gameTechnology.equals(GameInfo.GameTechnology.GPAS.value) -> GPAS_EMBEDDED_GAME_WRAPPER
                gameInfo.gameTechnology.equals(GameInfo.GameTechnology.BINGO_SLOTS.value) -> BINGO_GAME_WRAPPER
                gameInfo.gameTechnology.equals(GameInfo.GameTechnology.NGM_HTML.value) -> HTML5_GAME_WRAPPER
                else -> HTML5_GPAS_GAME_WRAPPER
            }
            else -> throw IllegalArgumentException("Wrong Game Engine: " + gameInfo.engineType)
        }
    }

    /**
     * Accepts exactly the engine types that getGameWrapper handles without throwing.
     */
    fun hasGameWrapper(gameInfo: GameInfo): Boolean = when (gameInfo.engineType) {
        3, 4, 5 -> true
        else -> false
    }
}
