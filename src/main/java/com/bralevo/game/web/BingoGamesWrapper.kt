/*
 * Describes bingo-slots games to the game framework with engine type 3 and game type
 * "bingo_slots", and reports that demo mode, game updates and quick switching are all supported.
 */
package com.bralevo.game.web

import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.commons.model.LobbyGameInfo

class BingoGamesWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.BINGO_SLOTS
) : GameWrapper() {

    override fun getEngineType() = 3
    override fun getGameType() = "bingo_slots"

    override fun isDemoModeSupported(): Boolean {
        return true
    }

    override fun isSupportGameUpdates(): Boolean {
        return true
    }

    override fun isQuickSwitchSupported(): Boolean = true

    /**
     * The body is empty, so starting a bingo-slots game sends no analytics event, unlike the HTML5
     * and live wrappers.
     */
    override fun trackGameStartEvent(
        tracker: SimpleTracker,
        gameInfo: LobbyGameInfo,
        isRealMode: Boolean
    ) {
    }

}
