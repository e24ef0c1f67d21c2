/*
 * A chain step that lets through only the first event for each pair of target service and success
 * flag.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger

object SingleMessageMixPanelMiddleware : MixPanelMiddleware() {

	/**
	 * The list lives for the whole process. An event is recorded as soon as it passes here, even
	 * if a later step blocks it.
	 */
	private val messageList = ArrayList<MixPanelConnectionEvent>()

	override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		return messageList.firstOrNull {
			it.details.targetService == event.details.targetService
				&& it.details.success == event.details.success
		}.let {
			val isTheSame = it != null
			if (isTheSame) Logger.d { "Event published before. Message isn't pushed to Mixpanel" }
			!isTheSame
		}.also { if (it) messageList += event }
	}
}
