/*
 * Holds every field of an SSO temporary-token request from construction, so a caller can run the
 * request later as a function of a network manager.
 */
package com.bralevo.middle.ums

import com.bralevo.ums.client.sso.proxy.api.ISSOService
import com.bralevo.unified.network.NCNetworkManager

/**
 * Asks the SSO service for a temporary authentication token for the given service type and casino.
 */
class TemporaryTokenRequest(private val networkManager: NCNetworkManager,
                            private val systemId: String?,
                            private val serviceType: String,
                            private val sessionToken: String,
                            private val casinoName: String,
                            private val service: UmsService,
                            private val userName: String,
                            private val realMode: Int): (NCNetworkManager) -> Unit {
    /**
     * Each call sends a new request, and since the method returns Unit, any result from the
     * service call is discarded here.
     */
    override fun invoke(manager: NCNetworkManager) {
        // A null systemId is sent as null, while a non-numeric one throws NumberFormatException
        // before anything is sent. The username is first converted by the credential policy using
        // the licensee environment config.
        networkManager.getServiceImplementation(ISSOService::class.java).getTemporaryAuthenticationToken(
                systemId?.toLong(),
                serviceType,
                sessionToken,
                casinoName,
                service.credentialPolicy.convertUsername(userName, service.repository.licenseeEnvironmentConfig),
                realMode
        )
    }
}
