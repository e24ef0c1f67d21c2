/*
 * Suspends while the update manager runs its update check, then returns.
 */
package com.bralevo.middle

suspend fun MiddleLayer.checkUpdates() {
    updateManager.checkUpdates()
}
