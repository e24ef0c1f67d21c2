/*
 * Tries each candidate domain in list order by putting it into the licensee environment address
 * and opening a connection through one network instance. It returns the first domain whose
 * connection reports connected. The network is disposed before either return, and an empty string
 * means no domain worked.
 */
package com.bralevo.middle.frontend.multidomain

import android.content.Context
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.unified.utils.Logger

/**
 * Resolve working domain through casino-ogw server status
 */
class OgwDomainResolver(
    @JvmField val context: Context,
    @JvmField val repository: Repository,
    @JvmField val analytics: Analytics
) : DomainResolver {

    override suspend fun getAvailableDomain(domainList: List<String>): String {
        val network: Network = NetworkImpl(repository, null, context, analytics)
        val env = repository.licenseeEnvironmentConfig
        val address = env.address
        // An exception on one domain is caught so the next is still tried; an empty list goes
        // straight to the empty-string result.
        domainList.forEach { domain ->
            try {
                network.connect(context, env.port, MultiDomainUtils.replaceWithDomain(address, domain), env.isSslEnabled, 2)
                if (network.isConnected) {
                    Logger.isLoggableLevel(4)
                    network.dispose()
                    return domain
                }
            } catch (e: Exception) {
                Logger.isLoggableLevel(4)
            }
        }

        network.dispose()
        return ""
    }

    companion object {
        const val LOG_TAG = "OgwDomainResolver"
    }
}
