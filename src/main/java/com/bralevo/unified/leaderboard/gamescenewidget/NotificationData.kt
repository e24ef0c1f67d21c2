/*
 * Bundles what one leaderboard notification needs: title, message flow, icon, display time and
 * widget placement.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.utils.corouatines.flowJust
import kotlinx.coroutines.flow.Flow

/**
 * widgetPosition is the only var, so it can change after construction; equality and copy() cover
 * all eight properties.
 */
data class NotificationData(
    val title: String,
    val message: Flow<String> = flowJust(""),
    val icon: Icon = Icon.NONE,
    val leaderBoardInfo: LeaderboardInfo,
    val displayTimeMillis: Long,
    var widgetPosition: LeaderBoardViewModel.WidgetPosition,
    val startDate: Long? = null,
    val hideWidgetAfterNotification: Boolean = false
)
