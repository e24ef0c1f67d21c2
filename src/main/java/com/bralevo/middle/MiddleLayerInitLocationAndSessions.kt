/*
 * Subscribes to window sessions, then initialises location only when location checks are enabled.
 */
package com.bralevo.middle

suspend fun MiddleLayer.initLocationAndSessions() {
    windowSessionManager.subscribeWindowSessionService()
    if (isLocationCheckEnabled) {
        locationService.initialize()
    }
}
