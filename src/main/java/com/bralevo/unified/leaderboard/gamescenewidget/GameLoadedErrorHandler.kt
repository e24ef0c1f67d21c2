/*
 * Has the collector-and-throwable shape of a flow catch step; it logs the throwable through the
 * receiver's Logger d method.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

private class GameLoadedErrorHandler(private val receiver: Any) {
    operator fun invoke(
        collector: FlowCollector<Boolean>,
        e: Throwable
    ) {
        (receiver as Logger).d(e)
    }
}
