package com.bralevo.middle.regulation

import com.bralevo.unified.commons.IRegulationManager
import com.bralevo.unified.network.NCNetworkManager

interface LobbyRegulationManager : IRegulationManager {
    /**
     * Resets cached data. Should be called on a logout.
     */
    fun onLogout()

    /**
     * Notifications only update the bonus game map; nothing is stored when the collection fails,
     * and the error is only logged.
     */
    fun subscribe(networkManager: NCNetworkManager)

    /**
     * Returns Success when the country is allowed; otherwise throws one of the exceptions below.
     */
    suspend fun validateCounty(): Success

    /**
     * Type of the result of success processing [validateCounty].
     */
    class Success

    /**
     * An exception is thrown if the country is not allowed.
     */
    class BlockedCountryException : Exception()

    /**
     * An exception is thrown in case when country couldn't be detected.
     */
    class UnknownCountryException : Exception()

}
