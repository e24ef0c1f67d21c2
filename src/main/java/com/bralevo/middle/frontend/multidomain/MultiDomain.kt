/*
 * Declares multi-domain operations: an enabled check, initialization and its check by OGW or CDN,
 * domain updates, and URL conversion.
 */
package com.bralevo.middle.frontend.multidomain

interface MultiDomain {
    fun enabled(): Boolean

    suspend fun initializeByOgw()

    suspend fun checkInitializationByOgw()

    suspend fun initializeByCdn()

    suspend fun checkInitializationByCdn()

    suspend fun updateDomains()

    fun convertUrlIdToMultiDomain(urlType: String): String

    fun processUrl(url: String): String
}
