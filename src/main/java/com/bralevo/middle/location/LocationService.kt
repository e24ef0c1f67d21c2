/*
 * Contract for getting the device location and its country code.
 */
package com.bralevo.middle.location

import android.location.Location

interface LocationService {
    suspend fun getCountryCode(): String?
    suspend fun gertLocation(): Location?

    suspend fun initialize()

}
