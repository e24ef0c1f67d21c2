/*
 * Singleton zero-argument callback whose invocation does nothing at all.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private object AnimateProgressNoOpCallback : () -> Unit {
    override fun invoke() {
        //NO OP
    }
}
