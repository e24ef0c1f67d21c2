/*
 * Sends an acceptance of the terms and conditions through the authentication service and suspends
 * until a reply arrives. A login response resumes the caller with a SessionToken, and a login
 * error response resumes it with an exception. Both handlers are registered before the request is
 * written, so a fast reply still finds a handler. Either handler calls clearMessageHandlers, which
 * removes both registrations once the first reply arrives.
 */
package com.bralevo.middle.ums

import com.bralevo.middle.userservice.SessionToken
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.suspendCoroutine

internal suspend fun acceptTermsAndConditions(manager: NCNetworkManager, versionReference: String): SessionToken = suspendCoroutine {
    // With no connection the caller fails at once with UmsNoConnectionException, and no handlers
    // are registered.
    if (!manager.hasConnection()) {
        it.onError(UmsNoConnectionException())
        return@suspendCoroutine
    }

    val implementation = manager.getServiceImplementation(IAuthenticationService::class.java)

    val successHandler = AcceptTermsHandler<UMSGW_UMSLoginResponse>(it, manager)
    val errorHandler = AcceptTermsErrorHandler<UMSGW_UMSLoginErrorResponse>(it, manager)
    manager.registerEventHandler(successHandler, UMSGW_UMSLoginResponse::class.java)
    manager.registerEventHandler(errorHandler, UMSGW_UMSLoginErrorResponse::class.java)

    implementation.acceptTermsAndConds(true, versionReference)
}

internal fun clearMessageHandlers(manager: NCNetworkManager) {
    manager.clearMessageHandlers(UMSGW_UMSLoginResponse::class.java)
    manager.clearMessageHandlers(UMSGW_UMSLoginErrorResponse::class.java)
}
