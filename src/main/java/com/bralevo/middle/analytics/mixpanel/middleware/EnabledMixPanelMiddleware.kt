/*
 * A chain step that lets connection events through only when the SDK configuration enables them.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger

object EnabledMixPanelMiddleware : MixPanelMiddleware() {

	override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		// A false result ends the whole chain's check for this event.
		return if (sdkInfo.connectionEventEnabled) true else {
			Logger.d { "MixPanel connection events is disabled. Event isn't pushed to Mixpanel" }
			false
		}
	}
}
