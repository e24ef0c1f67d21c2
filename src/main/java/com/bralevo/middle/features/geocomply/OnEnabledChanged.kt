/*
 * Reacts to the enabled flag. Enabling rereads the configuration and resets the retries. Disabling
 * closes the dialog, clears the check time and cancels UI-scope children.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.corouatines.cancelChildren

internal suspend fun GeoComplyHelper.onEnabledChanged(enabled: Boolean) {
    if (enabled) {
        isEnabled = isGeoComplyEnabledInConfigs()
        retryCount = geoComplyConfig.recheckAttempts
    } else {
        interruptProgressDialog()
        isEnabled = false
        nextGeolocationCheckTime = 0L
        uiScope.cancelChildren()
    }
}
