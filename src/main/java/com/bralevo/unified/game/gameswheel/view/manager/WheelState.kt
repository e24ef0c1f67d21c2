/*
 * Flags read by WheelPredicate; all start false, so the predicate initially fails.
 */
package com.bralevo.unified.game.gameswheel.view.manager

class WheelState {
    var autoplayInProgress: Boolean = false
    var menuButtonsVisible: Boolean = false
    var secondGameLaunched: Boolean = false
}
