/*
 * Gets one high-accuracy fix from the fused location provider as a suspending call. It first asks
 * the settings client whether device settings satisfy the request, and registers the update
 * callback only when that check succeeds. A failed check resumes the caller with
 * LocationNotEnabledException wrapping the ApiException. The callback unregisters itself on its
 * first result and resumes with the newest location, or with NoLocationException when the result
 * holds none.
 */
package com.bralevo.middle.location.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlinx.coroutines.suspendCancellableCoroutine

class PlayServicesLocationStrategy(
  val context: Context
) : LocationStrategy() {
  private val locationProviderClient = LocationServices.getFusedLocationProviderClient(context)

  @SuppressLint("MissingPermission")
  override suspend fun getLocation(looper: Looper?): Location? = suspendCancellableCoroutine {
    val locationRequest = LocationRequest.create()
      .apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // One update is requested and the callback also removes itself, so each call gets a single
        // delivery; interval is in milliseconds.
        numUpdates = 1
        interval = 10000
      }
    val locationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult) {
        Logger.v("$locationResult")
        locationProviderClient.removeLocationUpdates(this)

        if (locationResult == null || locationResult.locations.isEmpty()) {
          it.onError(NoLocationException())
        } else {
          // The last entry is the newest location in the batch.
          it.onSuccess(locationResult.locations.last())
        }
      }
    }

    // A caller's timeout ends the wait without a fix; the updates then stop.
    it.invokeOnCancellation { locationProviderClient.removeLocationUpdates(locationCallback) }

    val builder = LocationSettingsRequest.Builder()
      .setAlwaysShow(true)
      .addLocationRequest(locationRequest)
    val result = LocationServices.getSettingsClient(context)
      .checkLocationSettings(builder.build())
    result
      .addOnCompleteListener(
        object : OnCompleteListener<LocationSettingsResponse> {
          override fun onComplete(task: Task<LocationSettingsResponse>) {
            try {
              // getResult rethrows the task's failure as ApiException when it is one, routing a
              // settings failure to the catch below.
              val response = task.getResult(ApiException::class.java)
              Logger.v("${response?.locationSettingsStates}")
              locationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                looper
              )
            } catch (e: ApiException) {
              it.onError(
                LocationNotEnabledException(
                  exception = e,
                ))
            }
          }
        }
      ).addOnFailureListener(
        object : OnFailureListener {
          // Only logs; the caller is resumed by the complete listener above.
          override fun onFailure(exception: Exception) {
            Logger.v("$exception")
          }
        }
      )
  }

}
