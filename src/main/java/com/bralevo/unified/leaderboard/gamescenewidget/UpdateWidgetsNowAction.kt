/*
 * Defines a private singleton no-argument function whose invocation does nothing.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private object UpdateWidgetsNowAction : () -> Unit {
    override fun invoke() {
    }
}
