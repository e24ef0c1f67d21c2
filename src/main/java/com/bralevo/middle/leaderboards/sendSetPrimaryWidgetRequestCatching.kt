/*
 * Sends a request that tags one leaderboard id as the primary widget, then updates the helper from
 * the reply. The reply's leaderboard id is stored on the helper. The first cached entry with that
 * id is emitted as a pair with itself. Then the whole cached list is emitted again. Failures are
 * dropped.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.core.client.ums.messages.SetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.SetPlayerTagsResponse
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun sendSetPrimaryWidgetRequestCatching(coroutineScope: CoroutineScope, leaderboardHelper: LeaderboardHelper, id: Long, logger: Logger) {
    try {
        // apiCall gets the success and error response classes plus the lambda that issues the
        // request; its result can be null.
        val tags = leaderboardHelper.networkManager.apiCall(
            SetPlayerTagsResponse::class.java,
            SetPlayerTagsErrorResponse::class.java,
            setPrimaryWidgetTagCall(id)
        )

        // A null response sets leaderBoardPrimaryId to null.
        leaderboardHelper.leaderBoardPrimaryId = with(leaderboardHelper) { tags?.getLeaderBoardId() }
        var itemWithId: LeaderboardInfo? = null
        // Keeps only the first entry whose leaderboardId equals id; for ids [3, 7, 7] and id 7,
        // the middle entry is picked.
        sequence<LeaderboardInfo> {
            yieldAll(leaderboardHelper.leaderboardDetailsList)
        }.forEach { it: LeaderboardInfo ->
            if (itemWithId == null && it.leaderboardId == id) {
                itemWithId = it
            }
        }

        if (itemWithId != null) {
            itemWithId?.let {
                leaderboardHelper.leaderBoardStateChangedSharedFlow.onNext(Pair<LeaderboardInfo, LeaderboardInfo>(
                    it, it))
            }
        }

        // The list is emitted even when no entry matched.
        leaderboardHelper.leaderBoardsStateFlow.onNext(leaderboardHelper.leaderboardDetailsList)
    } catch (e: Throwable) {
        // Failures are swallowed; a cancellation is wrapped and rethrown
        if (e is CancellationException) {
            // The class name from stack frame 2 labels the new cancellation, and the original is
            // kept as its cause.
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }
}
