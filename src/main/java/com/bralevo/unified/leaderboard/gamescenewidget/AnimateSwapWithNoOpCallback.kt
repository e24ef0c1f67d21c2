/*
 * Singleton zero-argument callback that returns at once without any effect when invoked.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private object AnimateSwapWithNoOpCallback : () -> Unit {
    override fun invoke() {
        //NO OP
    }
}
