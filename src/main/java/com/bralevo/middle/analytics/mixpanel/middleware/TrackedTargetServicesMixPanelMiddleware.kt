/*
 * A chain step that passes only events whose target service is listed in the SDK's tracked target
 * services.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger

object TrackedTargetServicesMixPanelMiddleware : MixPanelMiddleware() {

	override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		// An empty list blocks every event at this step.
		return if (sdkInfo.trackedTargetServices.contains(event.details.targetService)) true else {
			Logger.d {
				"MixPanel target connection service '${event.details.targetService}'" +
					" isn't tracked: ${sdkInfo.trackedTargetServices}." +
					" Event isn't pushed to Mixpanel"
			}
			false
		}
	}
}
