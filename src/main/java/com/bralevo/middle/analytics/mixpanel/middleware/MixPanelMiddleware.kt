/*
 * Base for a chain of checks on MixPanel connection events. check stops at the first step whose
 * checkCurrent fails and otherwise hands the event on to next.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo

abstract class MixPanelMiddleware {

	var next: MixPanelMiddleware? = null

	fun check(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		return if (!checkCurrent(event, sdkInfo)) false else checkNext(event, sdkInfo)
	}

	protected fun checkNext(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
		// A step with no next counts as passing, so the whole chain passes only when every step
		// passes.
		return next?.check(event, sdkInfo) ?: true
	}

	protected abstract fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean

	companion object {

		// Chains the given middleware in order and returns the head of the chain
		fun link(vararg middleware: MixPanelMiddleware): MixPanelMiddleware {
			if (middleware.size == 1) return middleware.first()
			var current = middleware.first()
			// The last item's next is not reset, so it keeps any earlier link.
			for (item in middleware) {
				current.next = item
				current = item
			}
			return middleware.first()
		}
	}
}
