/*
 * A NotificationAction subtype that carries a single NotificationData payload.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

data class ShowNotification(val notificationData: NotificationData) : NotificationAction()
