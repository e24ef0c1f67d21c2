package com.bralevo.game.web

import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo.GameTechnology

/**
 * Game technology defaults to NGM, and quick switch, demo mode and game updates are all enabled.
 */
class NGMEmbeddedGamesWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.NGM
) : GameWrapper() {
    override val isQuickSwitchSupported: Boolean = true
    override val isDemoModeSupported: Boolean = true
    override val isSupportGameUpdates: Boolean = true
    override val gameType: String = "ngm_html"

    /**
     * A getter that returns 3 on every read.
     */
    override val engineType: Int
        get() = 3
}
