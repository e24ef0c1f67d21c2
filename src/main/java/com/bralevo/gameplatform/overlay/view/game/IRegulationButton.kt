package com.bralevo.gameplatform.overlay.view.game

import android.view.View

/**
 * The responsible-gaming button a game screen shows: its view, enabled and shown state.
 */
interface IRegulationButton {
    val view: View
    var enabled: Boolean
    var visible: Boolean
}
