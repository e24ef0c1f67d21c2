/*
 * Passes any Throwable to Logger.e, returning whatever that call returns.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.utils.Logger

fun logNotificationFlowError(e: Throwable) = Logger.e(e)
