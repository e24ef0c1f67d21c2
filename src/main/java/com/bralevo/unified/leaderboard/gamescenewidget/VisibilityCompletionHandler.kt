/*
 * A callable object whose no-argument invoke does nothing.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

internal class VisibilityCompletionHandler {
    operator fun invoke() {}
}
