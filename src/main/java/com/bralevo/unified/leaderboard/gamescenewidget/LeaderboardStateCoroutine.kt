/*
 * Applies one incoming leaderboard state to the widgets and suspends the caller until the widgets
 * are refreshed and that state's notifications are shown. requireStackReordering picks between
 * queueing an UpdateWidget action and updating fullList at once; both paths end in a callback that
 * shows notifications and then resumes the caller.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import androidx.lifecycle.viewModelScope
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboard.StubLeaderBoardInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

private suspend fun LeaderBoardViewModel.handleLeaderboardState(
    stateToSet: LeaderboardInfo,
    currentState: LeaderboardInfo
) {
    // The caller resumes only when a callback calls continuation.complete(); if a widget update
    // never invokes its callback, the caller stays suspended.
    return suspendCoroutine { continuation ->
        viewModelScope.launch {
            Logger.debug("Handling state for leaderboard ${stateToSet.displayName}")
            // cancel all notifications
            if (stateToSet.status == LeaderboardInfo.Status.CANCELLED_DUE_TO_NOT_ENOUGH_PARTICIPANTS || stateToSet.status == LeaderboardInfo.Status.CANCELLED_BY_ADMIN) {
                //in case received cancel message - disable notification
                delayedNotifications[stateToSet.leaderboardId]?.forEach {
                    it.cancelSafely()
                }
            }

            val requireReplacement =
                requireStackReordering(stateToSet, currentState)
            Logger.debug("requires stack reordering : $requireReplacement")

            if (requireReplacement) {
                // The list is not changed here: an UpdateWidget action, when run, does
                // replaceOrAdd and updateWidgetsNow before invoking this callback.
                notificationsQueue.onNext(
                    UpdateWidget(stateToSet) {
                        // A stub current state is passed as null, so showNotifications sees no
                        // earlier state.
                        showNotifications(
                            leaderBoardInfo = stateToSet,
                            previousState = if (currentState is StubLeaderBoardInfo) null else currentState
                        )                     // show notification once action is handled
                        continuation.complete()     // notify that we are done with this state
                    }
                )
            } else {
                // Without reordering, fullList is updated and the widgets refreshed immediately.
                replaceOrAdd(fullList, stateToSet)
                updateWidgetsNow(fullList) {
                    // show notification once action is handled
                    showNotifications(
                        leaderBoardInfo = stateToSet,
                        previousState = if (currentState is StubLeaderBoardInfo) null else currentState
                    )
                    continuation.complete()     // notify that we are done with this state
                }
            }
        }
    }
}
