package com.bralevo.game.web

import com.bralevo.unified.commons.model.GameInfo.GameTechnology

/**
 * GPAS HTML game support
 */
class Html5GPASGameWrapper(
    envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.GPAS_HTML
) : Html5GameWrapper(envName) {

}
