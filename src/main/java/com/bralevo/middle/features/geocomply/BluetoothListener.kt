/*
 * Connects GeoComplyClient's Bluetooth callbacks to a suspended caller. Each callback fails the
 * shared continuation through onError, using an exception with a localized alert text.
 */
package com.bralevo.middle.features.geocomply

import com.geocomply.client.GeoComplyClientBluetoothListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation

/**
 * Обработка случаев для девайса с выключенным Bluetooth или без разрешения на него.
 */
internal class BluetoothListener(
    private val continuation: Continuation<Unit>
) : GeoComplyClientBluetoothListener {

    override fun onBluetoothDisable(message: String?) {
        continuation.onError(Exception(I18N.get("LOBBY_GEOCOMPLY_ALERT_USER_BLUETOOTH_DISABLED")))
    }

    /**
     * Ignores message and reuses the disabled-Bluetooth text. A missing permission therefore shows
     * the user the same alert as Bluetooth being switched off.
     */
    override fun onBluetoothPermissionNotGranted(message: String?) {
        continuation.onError(Exception(I18N.get("LOBBY_GEOCOMPLY_ALERT_USER_BLUETOOTH_DISABLED")))
    }
}
