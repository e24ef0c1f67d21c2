/*
 * Click listener that wraps its notification data in a NotificationClickedAction and hands it to
 * the fragment's postponeIfGameBusy instead of acting directly; the clicked view is not read.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import android.view.View

internal class NotificationClickListener(
    private val fragment: LeaderBoardFragment,
    private val notificationData: NotificationData
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.postponeIfGameBusy(
            NotificationClickedAction(fragment, notificationData)

        )
    }
}
