/*
 * Handles a successful login reply by removing itself and the paired error handler, so neither
 * reacts to a later reply. It resumes the waiting continuation with the response, then sends a
 * login-success analytics event and stats.
 */
package com.bralevo.middle.userservice

import com.bralevo.casino.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.Continuation

/**
 * Will be called on login response from the NC-server.
 */
class LoginResponseHandler(
    private val networkManager: NCNetworkManager,
    private val errorHandler: IEventHandler<LoginErrorResponse>,
    private val emitter: Continuation<LoginResponse>,
    private val eventStartTime: Long,
    private val userService: UserServiceImpl,
    private val authenticationService: IAuthenticationService
) : IEventHandler<LoginResponse> {
    override fun onEvent(loginResponse: LoginResponse) {
        networkManager.removeHandler(this, LoginResponse::class.java)
        networkManager.removeHandler(errorHandler, LoginErrorResponse::class.java)
        emitter.onSuccess(loginResponse)
        // The event is timed from eventStartTime and carries the flow id and the connector's host
        // name and IP. A null host address makes the !! throw after the caller has already been
        // resumed.
        userService.analytics.sendEvent(
            Events.multiStepEvent("ogw_system_login_request_success", eventStartTime)
                .withPlaceholder("{flowId}", userService.flowId)
                .withPlaceholder("{targetHost}", networkManager.connector.hostAddress!!.hostName)
                .withPlaceholder("{targetIp}", networkManager.connector.hostAddress!!.hostAddress)
        )
        userService.sendStats(authenticationService)
    }
}
