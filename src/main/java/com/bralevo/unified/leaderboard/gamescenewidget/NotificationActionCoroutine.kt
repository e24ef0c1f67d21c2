/*
 * Runs one notification action and suspends until its UI work is done: ShowNotification hands the
 * data with a completion callback to notificationLiveData, and UpdateWidget merges a leaderboard
 * into fullList and refreshes the widgets.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import androidx.lifecycle.viewModelScope
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.complete
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

private suspend fun LeaderBoardViewModel.runNotificationAction(nextNotificationAction: NotificationAction) {
    return suspendCoroutine { continuation ->
        viewModelScope.launch {
            when (nextNotificationAction) {
                is ShowNotification -> {
                    with(nextNotificationAction.notificationData) {
                        // The position is set before posting, so the observer receives data that
                        // already carries it.
                        widgetPosition = getDisplayPosition(leaderBoardInfo)
                        // The posted callback is what resumes this coroutine; until the observer
                        // calls it, the action stays unfinished.
                        notificationLiveData.value = Pair(this) {
                            if (hideWidgetAfterNotification) {
                                // remove the widget of this leaderboard once the notification is handled
                                fullList.removeAll {
                                    // Here this is the notification data, not the view model, so
                                    // only widgets of the notified leaderboard are removed.
                                    it.leaderboardId == this.leaderBoardInfo.leaderboardId
                                }
                                updateWidgetsNow(fullList) { continuation.complete() }    // update widgets and notify that we have handled action
                            } else {
                                // just notify that we have handled action
                                continuation.complete()
                            }
                        }
                    }
                }
                is UpdateWidget -> {
                    replaceOrAdd(fullList, nextNotificationAction.leaderBoardInfo)
                    updateWidgetsNow(fullList) {
                        Logger.debug("finished handling UpdateWidget notification")
                        // The action's own callback runs before this coroutine is resumed.
                        nextNotificationAction.updatedCallback()
                        continuation.complete()     // notify that we are done
                    }
                }
            }
        }
    }
}
