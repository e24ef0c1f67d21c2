/*
 * Restores the fragment's view, if present, to full opacity, then runs the click callback.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

internal class GameBusyCollector(
    private val fragment: LeaderBoardFragment,
    private val onClick: () -> Unit
) {

    fun run() {
        fragment.view?.alpha = 1f
        onClick()
    }
}
