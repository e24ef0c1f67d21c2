/*
 * Refills the fragment's top-most and second widgets from the data's current values, each with its
 * matching widget position, and calls the animation-ended callback only after both are filled.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.leaderboard.fillOut

private class TransitionFillAction(
    private val fragment: LeaderBoardFragment,
    private val data: WidgetsData
) : () -> Unit {
    override fun invoke() {
        fragment.topMostWidget.fillOut(data.current.topMost, LeaderBoardViewModel.WidgetPosition.TOP_MOST)
        fragment.secondWidget.fillOut(data.current.second, LeaderBoardViewModel.WidgetPosition.SECOND)
        data.animationEndedCallback.invoke()
    }
}
