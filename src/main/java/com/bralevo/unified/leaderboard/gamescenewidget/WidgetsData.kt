package com.bralevo.unified.leaderboard.gamescenewidget

data class WidgetsData(
    val previous: DisplayWidgets?,
    val current: DisplayWidgets,
    val animationEndedCallback: () -> Unit
) {
    enum class StackTransition { TOP_TO_SECOND, TOP_TO_THIRD, NONE }

    // Tells where the previous top-most widget moved, judging by which previous slot the new top-most came from
    fun defineTopMostWidgetTransition(): StackTransition {
        // Without a previous second widget there is nothing to swap with, so no transition.
        return if (previous?.second == null) {
            StackTransition.NONE
        } else {
            val topLbId = current.topMost?.leaderboardId
            when (topLbId) {
                previous.topMost?.leaderboardId -> StackTransition.NONE
                previous.second.leaderboardId -> StackTransition.TOP_TO_SECOND
                else -> StackTransition.TOP_TO_THIRD
            }
        }
    }
}
