/*
 * Contract for a panel view that shows text and both collects and exposes Boolean flows.
 */
package com.bralevo.unified.commons.menu

import android.view.View
import kotlinx.coroutines.flow.Flow

interface INotificationPanel {
    val view: View
    fun show(text: String)
    fun collect(flow: Flow<Boolean?>)
    fun notificationShown(): Flow<Boolean>
}
