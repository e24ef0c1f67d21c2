/*
 * Resolves a two-part-or-letter country code for a location by trying several lookup strategies in
 * a fixed order on the IO dispatcher, all under one shared time limit. Each strategy returns a
 * nullable code; the resolver keeps the first one that is not null, empty or digits-only. If no
 * strategy yields a non-blank code, getCountryCode throws UnknownCountryException instead of
 * returning.
 */
package com.bralevo.middle.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import com.bralevo.middle.network.Network
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.ums.message.GetIpInfoErrorResponse
import com.bralevo.middle.ums.message.GetIpInfoRequest
import com.bralevo.middle.ums.message.GetIpInfoResponse
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class CountryCodeResolver(context: Context?, val network: Network) {

    companion object {
        /**
         * Milliseconds; one budget covers the whole strategy loop, not each strategy.
         */
        const val RESOLVING_TIME_OUT = 15000L
    }

    /**
     * Order sets priority: geocoder first, then the IMS IP lookup, then DefaultResolver.
     */
    val strategies: Array<CountryCodeResolverStrategy> = arrayOf(
        CountryCodeResolverStrategy.GeocoderResolverStrategy(context),
        CountryCodeResolverStrategy.IMSResolverStrategy(network),
        CountryCodeResolverStrategy.DefaultResolver()
    )

    /**
     * For example, "826" and "" are rejected, while "GB" passes.
     */
    fun countryCodeInvalid(countryCode: String?): Boolean {
        return countryCode == null || countryCode.isEmpty() || TextUtils.isDigitsOnly(countryCode)
    }

    suspend fun getCountryCode(location: Location?): String {
        val countryCode = withContext(Dispatchers.IO) {
            // On expiry withTimeout throws TimeoutCancellationException, so slow strategies end
            // the call rather than fall through.
            withTimeout(RESOLVING_TIME_OUT) {
                Logger.obj(this@CountryCodeResolver).info { "CountryCodeResolver - getCountryInfoFromCoordinates - $location" }
                var countryCode: String? = null
                // First strategy that yields a usable country code wins
                for (strategy in strategies) {
                    countryCode = strategy.getCountryCode(location)
                    if (!countryCodeInvalid(countryCode)) break
                }
                // If every strategy is rejected, this is the last strategy's value, which is
                // DefaultResolver's null.
                countryCode
            }
        }
        // Also catches a blank value such as " ", which countryCodeInvalid accepts and so stops
        // the loop.
        if (countryCode.isNullOrBlank()) {
            throw LobbyRegulationManager.UnknownCountryException()
        }
        return countryCode
    }

    interface CountryCodeResolverStrategy {
        suspend fun getCountryCode(location: Location?): String?

        class DefaultResolver : CountryCodeResolverStrategy {
            override suspend fun getCountryCode(location: Location?) = null
        }

        class GeocoderResolverStrategy(context: Context?) : CountryCodeResolverStrategy {
            /**
             * Throws at construction when context is null, so the resolver itself cannot be built
             * without one.
             */
            val geocoder: Geocoder = Geocoder(context!!)

            override suspend fun getCountryCode(location: Location?): String?
            {
                var countryCode: String? = null
                if(location?.provider == "NONE") return null
                // A null location or an empty result list throws inside this try, is logged and
                // yields null.
                try {
                    countryCode =
                        geocoder.getFromLocation(location!!.latitude, location.longitude, 1)?.get(0)?.countryCode
                } catch (e: Exception) {
                    Logger.obj(this@GeocoderResolverStrategy).error { e.message }
                }
                return countryCode
            }
        }

        class IMSResolverStrategy(var network: Network) : CountryCodeResolverStrategy {
            override suspend fun getCountryCode(location: Location?): String? {
                Logger.obj(this@IMSResolverStrategy).info {
                    "CountryCodeResolver - try to getCountryCode from IMS"
                }
                val getIpInfoRequest = GetIpInfoRequest()
                getIpInfoRequest.setCasino(network.networkConfiguration.casinoName)
                // Yields null when apiCall returns null or the response has no data.
                return network.networkManager.apiCall(GetIpInfoResponse::class.java,
                    GetIpInfoErrorResponse::class.java) {
                    it.connector.write(getIpInfoRequest)
                }?.data?.country
            }
        }
    }
}
