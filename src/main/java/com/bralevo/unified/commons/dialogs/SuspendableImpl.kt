/*
 * Process-wide singleton holding one suspend flag in a MutableStateFlow that starts false.
 * suspendNotifications pushes true and releaseNotifications pushes false through onNext.
 */
package com.bralevo.unified.commons.dialogs

import com.bralevo.unified.utils.corouatines.onNext

import kotlinx.coroutines.flow.MutableStateFlow

object SuspendableImpl : Suspendable {
    private val isNotificationSuspendPublisher = MutableStateFlow(false)
    override val isNotificationSuspendStateFlow: MutableStateFlow<Boolean>
        get() = isNotificationSuspendPublisher

    override fun releaseNotifications() {
        isNotificationSuspendPublisher.onNext(false)
    }

    override fun suspendNotifications() {
        isNotificationSuspendPublisher.onNext(true)
    }
}
