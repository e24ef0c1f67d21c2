/*
 * Action whose only effect is to run the animation-ended callback held in the widgets data.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private class TransitionEndedAction(
    private val data: WidgetsData
) : () -> Unit {
    override fun invoke() {
        data.animationEndedCallback.invoke()
    }
}
