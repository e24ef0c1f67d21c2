/*
 * Samples connection events per process. One random number from 0 to 99 is drawn once and decides
 * for every event whether it passes.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger
import kotlin.random.Random

object ThrottlingMixPanelMiddleware : MixPanelMiddleware() {

	private val randomizedPercent = Random.nextInt(0, 100)

	override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		// With a throttling percent of 30, a draw of 30 passes and a draw of 31 is blocked. A
		// percent of 99 or more lets every event through.
		if (randomizedPercent <= sdkInfo.connectionEventThrottlingPercent) {
			Logger.d { "Throttling: $randomizedPercent <= ${sdkInfo.connectionEventThrottlingPercent}" }
			return true
		}
		Logger.d { "Throttling: $randomizedPercent > ${sdkInfo.connectionEventThrottlingPercent}" }
		Logger.d { "Event is not published to MixPanel due to throttling" }
		return false
	}
}
