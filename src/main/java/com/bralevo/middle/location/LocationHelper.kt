/*
 * Gets a device location through a LocationStrategy and turns it into a country code with
 * CountryCodeResolver. Both location calls pass the looper of one lazily started background
 * HandlerThread. initialize only triggers a country code lookup and logs the result.
 */
package com.bralevo.middle.location

import android.content.Context
import android.location.Location
import android.os.HandlerThread
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.location.strategy.LocationStrategy
import com.bralevo.middle.location.strategy.NoLocationException
import com.bralevo.middle.network.Network
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class LocationHelper(context: Context?, network: Network):  LocationService {

    /**
     * A null context throws here, at construction.
     */
    val locationStrategy = LocationStrategy.create(context!!)

    val countryCodeResolver = CountryCodeResolver(context, network)
    private val handlerThread by lazy {
        HandlerThread(THREAD_NAME).apply {
            start()
        }
    }

    /**
     * Runs on the IO dispatcher with no timeout, and any error reaches the caller.
     */
    override suspend fun gertLocation(): Location? = withContext(Dispatchers.IO) {
        locationStrategy.getLocation(handlerThread.looper)
    }

    override suspend fun getCountryCode(): String? {
        // Falls back to an empty location unless location is disabled or unavailable
        val location = try {
            // When 30000 ms pass, the timeout exception is caught below, so a slow fix gives the
            // placeholder location instead of an error.
            withTimeout(LOCATION_REQUEST_TIMEOUT_MS) {
                locationStrategy.getLocation(handlerThread.looper)
            }
        } catch (t: Throwable) {
            // Only these two propagate; every other failure, including the timeout, becomes the
            // placeholder.
            if (t is LocationNotEnabledException || t is NoLocationException) {
                throw t
            }
            Location("NONE")
        }
        return countryCodeResolver.getCountryCode(location)
    }

    override suspend fun initialize() {
        try {
            Logger.d(LOG_TAG, "LOAC: ${this.getCountryCode()}")

        } catch (t: Throwable) {
            Logger.w(LOG_TAG, "Failed to load country code, continue anyway: ${t.message}")
            // Rethrown after logging, so initialize fails whenever getCountryCode fails.
            throw t
        }
    }

    companion object {
        const val LOG_TAG = "LocationHelper"
        private const val LOCATION_REQUEST_TIMEOUT_MS: Long = 30000
        private const val THREAD_NAME = "LocationThread"
    }
}
