/*
 * Loads leaderboards inside a scope the caller supplies. It first requests the primary leaderboard
 * id and then fetches the summaries. Detail requests for all summaries run concurrently, and the
 * task waits for every one to finish. The helper's details list is then emitted to two state
 * flows. Failures other than cancellation are caught and dropped.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class LeaderboardLoadTask(
    private val helper: LeaderboardHelper,
    private val logger: Logger
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            helper.requestPrimaryLeaderBoardId()

            // If the summary request returns null, no detail requests are made, and the emissions
            // below still run.
            helper.makeSummaryRequest()?.map { leaderBoardSummary ->
                scope.async { with(helper) { leaderBoardSummary.requestDetails() } }
            }?.awaitAll()

            helper.leaderBoardsStateFlow.emit(helper.leaderboardDetailsList)
            helper.leaderBoardsSummaryStateFlow.emit(helper.leaderboardDetailsList)
        } catch (e: Throwable) {
            // Cancellation is rethrown, wrapped with a message naming a class from the current
            // stack trace, so the enclosing scope still sees it.
            if (e is CancellationException) {
                throw CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    e
                )
            }
        }
    }
}
