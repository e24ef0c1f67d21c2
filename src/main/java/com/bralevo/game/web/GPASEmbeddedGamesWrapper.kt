/*
 * Describes GPAS embedded games with engine type 3 and game type "gpas", and reports that demo
 * mode, game updates and quick switching are supported; download info and start tracking are
 * inherited from GameWrapper.
 */
package com.bralevo.game.web

import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo.GameTechnology

class GPASEmbeddedGamesWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.GPAS
) : GameWrapper() {

    override fun getEngineType() = 3
    override fun getGameType() = "gpas"

    override fun isDemoModeSupported(): Boolean {
        return true
    }

    override fun isSupportGameUpdates(): Boolean {
        return true
    }

    override fun isQuickSwitchSupported(): Boolean {
        return true
    }
}
