/*
 * Picks a location backend for the device: the fused Play services client when Google Play
 * services reports SUCCESS, otherwise the platform LocationManager.
 */
package com.bralevo.middle.location.strategy

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.jvm.JvmStatic

abstract class LocationStrategy {
  abstract suspend fun getLocation(looper: Looper? = null): Location?

  companion object {
    @JvmStatic
    fun create(context: Context): LocationStrategy {
      // Any other status, such as missing, outdated or disabled services, falls back to the
      // platform strategy.
      return if (GoogleApiAvailability.getInstance()
          .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
      ) {
        PlayServicesLocationStrategy(context)
      } else {
        PlatformLocationStrategy(context)
      }
    }
  }
}
