/*
 * A callable object whose invoke takes a Throwable and does nothing with it.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.utils.Logger

private class VisibilityErrorHandler(private val logger: Logger) {
    // Errors are swallowed.
    operator fun invoke(e: Throwable) {}
}
