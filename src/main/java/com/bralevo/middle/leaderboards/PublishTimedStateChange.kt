/*
 * Logs that a leaderboard's timed state changed and publishes it on the helper's state-change
 * shared flow.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext

internal fun publishTimedStateChange(helper: LeaderboardHelper, leaderboardInfo: LeaderboardInfo) {
    Logger.info("stateTimed() ${leaderboardInfo.displayName} has been changed")
    // The same info fills both elements of the pair, so a consumer comparing them sees no
    // difference.
    helper.leaderBoardStateChangedSharedFlow.onNext(leaderboardInfo to leaderboardInfo)
}
