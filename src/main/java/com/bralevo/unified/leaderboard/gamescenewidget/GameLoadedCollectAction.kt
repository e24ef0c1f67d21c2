/*
 * On each invocation it calls gameLoaded() on the fragment's model, whatever the passed flag
 * holds.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private class GameLoadedCollectAction(private val fragment: LeaderBoardFragment) {
    fun invoke(loaded: Boolean) {
        fragment.model.gameLoaded()
    }
}
