package com.bralevo.middle.analytics.statistics

import com.bralevo.unified.commons.analytics.SimpleStatistics

/**
 * Adds session start and end hooks to SimpleStatistics screen tracking.
 */
interface Statistics : SimpleStatistics {

	/**
	 * Call when session is started.
	 */
	fun onSessionStart(userName: String?)

	/**
	 * Call this when session is finished.
	 */
	fun onSessionEnd()
}
