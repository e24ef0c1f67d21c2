/*
 * Completes app launch: it initialises analytics from the starting intent and the SDKs from the
 * SDK config, sends launch analytics, starts the game layer, and switches the toaster and popup
 * message managers on or off from licensee settings.
 */
package com.bralevo.middle

import android.content.Intent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.utils.Duration

suspend fun MiddleLayer.finishLaunch(initialIntent: Intent) {
    analytics.init(initialIntent)
    // Throws if sdkConfig is still null, so the config must be loaded before this runs.
    val config = repository.sdkConfig!!
    userService.initSdks(config)
    // The flag is cleared before the events are sent, so later calls skip them while it stays
    // false.
    if (isFirstEntrance) {
        isFirstEntrance = false
        analytics.sendEvent(Events.just("entrance"))
        analytics.sendEvent(Events.just("on_app_launch"))
        statistics.onScreenOpened("app_launch")
        analytics.tagScreen(Events.screen("app_launch"))
    }
    analytics.sendEvent(Events.just("configuration_download_time").withPlaceholder("{configurationDonwloadTime}", Duration.duration("configuration_download_time").toString()))
    val updated = updateManager.checkAppWasUpdated()
    if (updated) {
        analytics.sendEvent(Events.just("application_updated"))
    }
    gameLayer.init(this, lobby)
    // Created now so that it loads the leaderboards at the login, before a game screen asks.
    leaderboardHelper
    if (repository.licenseeSettings.toasts.isToasterMessagesEnabled) {
        toasterMessagesManager.subscribe()
    }
    if (repository.licenseeSettings.isPopupMessagesEnabled) {
        popupMessagesManager.subscribe()
    }
    // Subscription happens only when a feature is enabled, but isEnabled is assigned on every
    // call, so a disabled manager is also switched off.
    toasterMessagesManager.isEnabled = repository.licenseeSettings.toasts.isToasterMessagesEnabled
    popupMessagesManager.isEnabled = repository.licenseeSettings.isPopupMessagesEnabled
}
