/*
 * Logs out through the network manager's apiCall, passing the success and error response types and
 * a call that invokes the authentication service's logout.
 */
package com.bralevo.middle.ums

import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse
import com.bralevo.unified.network.NCNetworkManager

/**
 * The !! turns a null result from apiCall into a NullPointerException, so callers always get a
 * non-null response.
 */
suspend fun logout(networkManager: NCNetworkManager): UMSGW_LogoutResponse = networkManager.apiCall(
        UMSGW_LogoutResponse::class.java,
        UMSGW_LogoutErrorResponse::class.java,
        object : NCNetworkManager.NetworkCall {
            override fun doNetworkCall(networkManager: NCNetworkManager) {
                val service = networkManager.getServiceImplementation(IAuthenticationService::class.java)
                service.logout()
            }
        }
)!!
