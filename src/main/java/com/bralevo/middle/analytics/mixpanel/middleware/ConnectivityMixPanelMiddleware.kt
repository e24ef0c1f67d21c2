/*
 * A chain step that holds back a MixPanel connection event when the device has no internet
 * connection.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import android.content.Context
import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger

class ConnectivityMixPanelMiddleware(private val context: Context) : MixPanelMiddleware() {

	override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		// Returning false ends the chain here, so later middleware never runs for this event.
		return if (AndroidUtils.hasConnection(context)) true else {
			Logger.d { "Internet connection not found. Event: $event isn't pushed to Mixpanel" }
			false
		}
	}
}
