/*
 * Declares a sealed root type for notification actions; it has no members.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

sealed class NotificationAction
