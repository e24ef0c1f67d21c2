/*
 * Contract to pause and resume notifications, exposing the current suspended flag as a StateFlow.
 */
package com.bralevo.unified.commons.dialogs

import kotlinx.coroutines.flow.StateFlow

interface Suspendable {
    fun releaseNotifications()
    fun suspendNotifications()
    val isNotificationSuspendStateFlow: StateFlow<Boolean> //isSuspended
}
