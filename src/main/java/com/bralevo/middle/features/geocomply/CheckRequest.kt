/*
 * Runs one geolocation check: it reads the device location, sends it to the helper's
 * validateLocation on the IO dispatcher, then settles the continuation from the response. A failed
 * location lookup or user errors in the response end the continuation with an exception. A
 * positive nextCheckIn schedules the next check and completes. Otherwise it either launches the
 * location dialog or configures GeoComplyClient with listeners, user, license and custom fields
 * and requests a geolocation, handing the continuation to the listeners without completing it
 * here.
 */
package com.bralevo.middle.features.geocomply

import android.location.Location
import com.geocomply.client.GeoComplyClient
import com.google.gson.Gson
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.getUiScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckRequest(
    private val helper: GeoComplyHelper,
    private val continuation: Continuation<Unit>,
    private val showDialogOnGeocomplyRequested: Boolean,
) {
    suspend fun execute() {
        val location: Location = try {
            // The !! makes a null location throw too, so a missing location reports the same
            // forbidden-geolocation error as a failed lookup.
            helper.locationHelper.gertLocation()!!
        } catch (e: Exception) {
            continuation.onError(Exception(I18N.get("LOBBY_GEOCOMPLY_ALERT_USER_FORBID_GEOLOCATION")))
            return
        }
        val response: GeocomplyResponseMessage = withContext(Dispatchers.IO) { helper.validateLocation(location) }
        Logger.d("check - request to PAS success")
        val geoComplyData = response.getGeoComplyData()
        // If userErrors exists but its inner list is null, or the data is simply absent, the check
        // completes without error.
        if (response.userErrors != null || geoComplyData == null) {
            if (response.userErrors?.userErrors != null) {
                continuation.onError(GeoComplyException(response.userErrors!!.userErrors!!))
            } else {
                continuation.complete()
            }
            return
        }
        val nextCheck = geoComplyData.nextCheckIn
        if (nextCheck != null && nextCheck > 0) {
            Logger.d("check - next check in $nextCheck")
            val currentTime = System.currentTimeMillis()
            // The sum is an absolute time in currentTimeMillis units; for example, 60000 at time
            // 1000 gives 61000.
            helper.nextGeolocationCheckTime = (nextCheck + currentTime)
            helper.startSchedule()
            continuation.complete()
        } else {
            Logger.d("check - GeoComplyRequired")
            if (showDialogOnGeocomplyRequested) {
                // The dialog gets its own IO context with a fresh Job, separate from the UI scope
                // that launches it.
                val context = Dispatchers.IO + Job()
                getUiScopeNonCancelable().launch(EmptyCoroutineContext) {
                    helper.showLocationDialog(context, Logger)
                }
            } else {
                val geoComplyClient = GeoComplyClient.getInstance(helper.context)
                geoComplyClient.setEventListener(
                    GeoComplyResultListener(
                        helper,
                        geoComplyData,
                        continuation,
                        geoComplyClient
                    )
                )
                geoComplyClient.setDeviceConfigEventListener(DeviceConfigListener(continuation))
                // The Bluetooth listener is attached only when the config asks for the warning.
                if (helper.geoComplyConfig.showBluetoothWarining) {
                    geoComplyClient.setBluetoothListener(BluetoothListener(continuation))
                }
                geoComplyClient.setUserId(helper.userService.userState.userId)
                geoComplyClient.setLicense(geoComplyData.license)
                geoComplyClient.geolocationReason = "regulationRequiredCheck"
                // A null transactionId throws here, before the geolocation is requested.
                geoComplyClient.customFields.put("transactionId", geoComplyData.transactionId!!)
                helper.geoComplyConfig.geoComplyCustomParameters?.entries?.forEach {
                    geoComplyClient.customFields.put(it.key, it.value)
                }
                Logger.d("GeoComplyClient", "Custom fields: ${Gson().toJson(geoComplyClient.customFields)}")
                geoComplyClient.requestGeolocation()
            }
        }
    }
}
