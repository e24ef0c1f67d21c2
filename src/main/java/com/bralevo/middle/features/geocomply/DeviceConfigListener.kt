/*
 * Connects the GeoComplyClient callback for disabled location services to a suspended caller. The
 * callback fails the continuation through onError, using a localized alert text.
 */
package com.bralevo.middle.features.geocomply

import com.geocomply.client.GeoComplyClientDeviceConfigListener
import com.geocomply.client.IGeoComplyClient
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation

/**
 * Обработка случаев для девайса с некорректно настроенной/заблокированной геолокацией.
 */
internal class DeviceConfigListener(
    private val continuation: Continuation<Unit>
) : GeoComplyClientDeviceConfigListener {

    /**
     * Ignores serviceTypes, so every kind of disabled service gets the same alert. It then returns
     * true to the client after failing the continuation.
     */
    override fun onLocationServicesDisabled(serviceTypes: MutableSet<IGeoComplyClient.LocationServiceType>?): Boolean {
        continuation.onError(Exception(I18N.get("LOBBY_GEOCOMPLY_ALERT_USER_FORBID_GEOLOCATION")))
        return true
    }
}
