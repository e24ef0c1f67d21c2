package com.bralevo.unified.leaderboard.gamescenewidget

// Completion handler that does nothing
fun ignoreNotificationFlowError(cause: Throwable?) = Unit
