/*
 * Holds one WheelState and tells its callback to show or hide the wheel view when a flag really
 * changes. Each setter ignores a value equal to the current one. Any real change re-evaluates
 * WheelPredicate and calls one of the two callbacks, even when the computed visibility is
 * unchanged. Nothing is reported at construction; the first callback comes from the first setter
 * that changes a flag.
 */
package com.bralevo.unified.game.gameswheel.view.manager

class WheelStateManager(val callback: Callback) {

    /**
     * Writing these fields directly skips the change check and sends no callback.
     */
    val state = WheelState()
    val predicate = WheelPredicate()

    /**
     * Example: with only menuButtonsVisible true, this calls onShowWheelView. A later
     * setAutoplayInProgress(true) makes the predicate fail and calls onHideWheelView.
     */
    fun notifyStateChanged() {
        if (predicate.apply(state)) {
            callback.onShowWheelView()
        } else {
            callback.onHideWheelView()
        }
    }

    fun setAutoplayInProgress(autoplayInProgress: Boolean) {
        if (state.autoplayInProgress != autoplayInProgress) {
            state.autoplayInProgress = autoplayInProgress
            notifyStateChanged()
        }
    }

    fun setMenuButtonsVisible(menuButtonsVisible: Boolean) {
        if (state.menuButtonsVisible != menuButtonsVisible) {
            state.menuButtonsVisible = menuButtonsVisible
            notifyStateChanged()
        }
    }

    fun setSecondGameLaunched(secondGameLaunched: Boolean) {
        if (state.secondGameLaunched != secondGameLaunched) {
            state.secondGameLaunched = secondGameLaunched
            notifyStateChanged()
        }
    }

    interface Callback {
        fun onShowWheelView()
        fun onHideWheelView()
    }
}
