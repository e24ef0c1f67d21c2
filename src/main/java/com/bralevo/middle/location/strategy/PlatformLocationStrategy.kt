/*
 * Gets one location fix from the platform LocationManager as a suspending call. It checks which
 * providers are enabled, and fails with LocationNotEnabledException when neither GPS nor network
 * is on. Otherwise it registers one shared listener for a single update from each enabled
 * provider. The first fix delivered resumes the coroutine and unregisters that listener.
 */
package com.bralevo.middle.location.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlinx.coroutines.suspendCancellableCoroutine

class PlatformLocationStrategy(context: Context) : LocationStrategy() {
  private val locationManager =
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

  @SuppressLint("MissingPermission")
  override suspend fun getLocation(looper: Looper?): Location? = suspendCancellableCoroutine {
    // Each check treats a thrown error as disabled, so one failing provider query doesn't abort
    // the lookup.
    val gpsAvailable = try {locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)} catch (e:Throwable) {false}
    val netAvailable = try {locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)} catch (e:Throwable) {false}
    val passiveAvailable = try {locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)} catch (e:Throwable) {false}

    // Passive alone isn't enough, since it only reports fixes that other requesters obtain.
    if (!gpsAvailable && !netAvailable) {
      it.onError(LocationNotEnabledException())
    } else {
      val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
          Logger.v("$location")
          // All three single-update registrations share this listener, so removing it cancels them
          // with every provider at once.
          locationManager.removeUpdates(this)
          it.onSuccess(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
      }
      // A caller's timeout ends the wait without a fix; the providers then stop calling.
      it.invokeOnCancellation { locationManager.removeUpdates(listener) }

      // Callbacks run on the caller's looper, or on the main thread when none is given.
      val providerLooper = looper ?: Looper.getMainLooper()
      if (gpsAvailable) {
        locationManager.requestSingleUpdate(
          LocationManager.GPS_PROVIDER,
          listener, providerLooper
        )
      }

      if (netAvailable) {
        locationManager.requestSingleUpdate(
          LocationManager.NETWORK_PROVIDER,
          listener, providerLooper
        )
      }

      if (passiveAvailable) {
        locationManager.requestSingleUpdate(
          LocationManager.PASSIVE_PROVIDER,
          listener, providerLooper
        )
      }
    }
  }
}
