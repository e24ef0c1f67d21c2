/*
 * Given a failure, sends a game_failed_to_download analytics event with {gameId} replaced by the
 * game's id, but only for game download exceptions; any other throwable is ignored and nothing is
 * emitted to the collector.
 */
package com.bralevo.unified

import com.bralevo.game.GameLayer
import com.bralevo.unified.commons.analytics.Events
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MainActivity.reportGameDownloadFailure(
    collector: FlowCollector<Throwable>,
    e: Throwable
) {
    if (e is GameLayer.DownloadGameException) {
        middleLayer.analytics.sendEvent(
            Events.just("game_failed_to_download")
                .withPlaceholder(
                    "{gameId}", e.gameInfo.id
                )
        )
    }

}
