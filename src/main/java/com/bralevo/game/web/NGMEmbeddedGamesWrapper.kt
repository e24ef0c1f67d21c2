/*
 * Adapts GameWrapper for an environment named by envName, with the NGM technology by default, and
 * reports quick switch, demo mode and game updates as supported, with game type "ngm_html" and
 * engine type 3.
 */
package com.bralevo.game.web

import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo.GameTechnology

class NGMEmbeddedGamesWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.NGM
) : GameWrapper() {
    override fun isQuickSwitchSupported(): Boolean = true
    override fun isDemoModeSupported(): Boolean = true
    override fun isSupportGameUpdates(): Boolean = true
    override fun getGameType(): String = "ngm_html"

    /**
     * Returns 3 on every call.
     */
    override fun getEngineType(): Int = 3
}
