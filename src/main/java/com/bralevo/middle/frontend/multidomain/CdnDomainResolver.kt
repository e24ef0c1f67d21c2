/*
 * Finds a reachable CDN subdomain for the configured load URL. getAvailableDomain reads that URL
 * from ConfigManager and gives up unless it contains the "[superdomain]" placeholder. It then
 * starts one asyncIO probe per candidate, each running checkDomainAccessibility to substitute the
 * subdomain and test the URL, and waits for all of them. The result is the first reachable
 * candidate, or an empty string if none is reachable.
 */
package com.bralevo.middle.frontend.multidomain

import android.content.Context
import com.bralevo.middle.configmanager.ConfigManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import com.bralevo.utils.Utils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.awaitAll

class CdnDomainResolver(val context: Context) : DomainResolver {
    companion object {
        const val LOG_TAG = "CdnDomainResolver"
        /**
         * TIMEOUT is 15,000 ms and is passed to each accessibility probe.
         */
        @JvmField
        val TIMEOUT = TimeUnit.SECONDS.toMillis(15)
    }

    /**
     * Replaces superdomain with given subdomain and checks access
     *
     * @param inputUrl   url to load
     * @param subdomain  subdomain
     *
     * @return pair containing subdomain and flag is accessible,
     */
    suspend fun checkDomainAccessibility(inputUrl: String, subdomain: String): Pair<String, Boolean> =
        try {
            val url = MultiDomainUtils.replaceWithDomain(inputUrl, subdomain)
            val isAccessible = Utils.isUrlAccessible(url, TIMEOUT)
            Logger.d(LOG_TAG, "checkDomainAccessibility: isAccessible($url): $isAccessible")
            Pair(subdomain, isAccessible)
        } catch (e: Exception) {
            // Any exception is reported as an inaccessible subdomain instead of propagating, so
            // one failing probe cannot fail the awaitAll.
            Logger.d(LOG_TAG, "checkDomainAccessibility: exception occurred: ${e.message}")
            Pair(subdomain, false)
        }

    override suspend fun getAvailableDomain(domainList: List<String>): String {
        // An empty string means no domain was found, including when domainList is empty.
        var domain = ""
        // loadPhpUrl is used as a superdomain provider
        val loadPhpUrl = ConfigManager.getLoadPhpUrl(context)
        if (loadPhpUrl.contains("[superdomain]").not()) {
            Logger.d(LOG_TAG, "getAvailableDomain: cannot find available domain becasue $loadPhpUrl doesn't contain \"[superdomain]\"")
            return domain
        }

        // check accessibility for given domain list
        val results = domainList.map { subdomain ->
            asyncIO {
                // Probes run concurrently, but the results keep domainList order, so the earliest
                // listed reachable subdomain wins even if a later one answers first.
                checkDomainAccessibility(loadPhpUrl, subdomain)
            }
        }.awaitAll()

        // get first available domain
        val availableDomain = results.firstOrNull { it.second }

        if (availableDomain != null && availableDomain.first != null) {
            domain = availableDomain.first
            Logger.d(LOG_TAG, "getAvailableDomain: found available domain: ${availableDomain.first}")
        } else {
            Logger.d(LOG_TAG, "getAvailableDomain: available domain not found")
        }
        return domain
    }
}
