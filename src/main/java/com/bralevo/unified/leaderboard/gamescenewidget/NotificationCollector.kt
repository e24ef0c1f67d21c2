/*
 * Shows one leaderboard notification: fills the widget chosen by the data, sets the click
 * listener, starts collecting the notification text, then starts the animation. The text job and
 * the dismiss callback go together into CancelJobAndFinishAction, which the animation gets as its
 * end action. Because catch sits after onEach, errors from the flow or from setting the text are
 * logged and do not reach lifecycleScope.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.leaderboard.fillOut
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class NotificationCollector(
    private val pair: Pair<NotificationData, () -> Unit>,
    private val fragment: LeaderBoardFragment,
    private val notificationStyle: Style
) {

    fun run() {
        val (data, dismiss) = pair
        val isRightSide = data.widgetPosition
        // The widget is filled first so that it already holds the current leaderboard info when it
        // is animated.
        val leaderBoardWidget = fragment.getWidgetView(isRightSide)
        leaderBoardWidget.fillOut(data.leaderBoardInfo)

        // This replaces any earlier listener on the shared container, so a click acts on this
        // notification's data.
        fragment.leaderBoardNotificationView.notificationContainer.setOnClickListener(
            NotificationClickListener(fragment, data)
        )

        // onEach sets the text on the lifecycleScope dispatcher, and the job ends when the fragment's lifecycle is destroyed.
        val animationEnd = CancelJobAndFinishAction(
            fragment.leaderBoardNotificationView.fillOut(notificationStyle, data)
                .onEach { fragment.leaderBoardNotificationView.notificationMessage.text = it }
                .onCompletion { }
                .catch { Logger.e(it) }
                .launchIn(fragment.lifecycleScope),
            dismiss
        )

        // displayTimeMillis sets how long the notification is shown.
        fragment.animateNotificationV2(leaderBoardWidget, data.displayTimeMillis, animationEnd)
    }
}
