/*
 * Takes a Boolean flow collector and a nullable throwable, and does nothing with either.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import kotlinx.coroutines.flow.FlowCollector

private object GameLoadedCollectNoOpHandler {
    operator fun invoke(
        collector: FlowCollector<Boolean>,
        e: Throwable?
    ) {
        //NO OP
    }
}
