/*
 * Passes only without autoplay, with menu buttons visible and no second game launched.
 */
package com.bralevo.unified.game.gameswheel.view.manager

class WheelPredicate : Predicate<WheelState> {
    override fun apply(t: WheelState): Boolean {
        return !t.autoplayInProgress && t.menuButtonsVisible && !t.secondGameLaunched
    }
}
