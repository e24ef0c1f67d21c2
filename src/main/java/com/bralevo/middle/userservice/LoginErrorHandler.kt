/*
 * Handles a login error reply by removing itself and its paired success handler from the network
 * manager, failing the waiting continuation with a message built from the error code and text, and
 * then starting a backend logout in the background.
 */
package com.bralevo.middle.userservice

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Will be called on login error from the NC-server.
 */
class LoginErrorHandler(
    private val networkManager: NCNetworkManager,
    private val successHandler: Ref.ObjectRef<IEventHandler<LoginResponse>>,
    private val emitter: Continuation<LoginResponse>,
    private val userService: UserServiceImpl
) : IEventHandler<LoginErrorResponse> {

    override fun onEvent(responseMessage: LoginErrorResponse) {
        networkManager.removeHandler(this, LoginErrorResponse::class.java)
        // The success handler is read through a mutable reference and must be non-null by the time
        // an error arrives, or the !! throws.
        networkManager.removeHandler(successHandler.element!!, LoginResponse::class.java)
        emitter.onError(
            Exception(
                userService.getErrorMessage(
                    responseMessage.error.errorCode,
                    responseMessage.error.message
                )
            )
        )
        // The logout is launched on its own, so the caller gets the error without waiting for it.
        ioScopeNonCancelable.launch {
            try {
                userService.backendLogout()
            } catch (th: Throwable) {
                // Logout failures are ignored
            }
        }
    }
}
