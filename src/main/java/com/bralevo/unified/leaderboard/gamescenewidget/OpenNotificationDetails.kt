package com.bralevo.unified.leaderboard.gamescenewidget

import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun LeaderBoardViewModel.openNotificationDetails(
    context: CoroutineContext,
    leaderBoardInfo: LeaderboardInfo,
    navigator: FragmentActivity
) {
    // All failures but cancellation are logged here and not rethrown. A navigator that is not an
    // ExternalPageNavigator fails the cast and is logged too.
    try {
        val template = withContext(context) {
            leaderBoardHelper.getLeaderboardsDetailsViewPage()
        }
        // Every "[leaderboardId]" placeholder is replaced, ignoring case: with id 7,
        // ".../[LEADERBOARDID]" becomes ".../7".
        val link = template.replace("[leaderboardId]", leaderBoardInfo.leaderboardId.toString(), true)
        (navigator as ExternalPageNavigator).openUrl(ExternalPageParams(link), true)
    } catch (e: Throwable) {
        // Cancellation is wrapped with the caller's class name and rethrown
        Logger.e(
            if (e is CancellationException) {
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
            } else {
                e
            }
        )
    }
}
