/*
 * Waits for the gateway's answer to a login by temporary token and turns it into a session token
 * or an exception. It registers three handlers on the network manager, one each for the login
 * response, the terms-and-conditions notice and the login error, and then sends the request.
 * Whichever handler fires first removes all three handlers and resumes the suspended coroutine. A
 * successful login also publishes the username and the previous login time to the service's
 * last-login flow. With no connection, the call fails at once and registers and sends nothing.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.system.gateway.security.authentication.ILoginService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSTermsAndCondsNotification
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.suspendCoroutine

/**
 * Removes the handlers for all three login reply types together, so a later reply cannot resume
 * this continuation a second time, which a suspendCoroutine continuation does not allow.
 */
private fun clearLoginHandlers(manager: NCNetworkManager) {
    manager.clearMessageHandlers(UMSGW_UMSLoginResponse::class.java)
    manager.clearMessageHandlers(UMSGW_UMSTermsAndCondsNotification::class.java)
    manager.clearMessageHandlers(UMSGW_UMSLoginErrorResponse::class.java)
}

suspend fun loginWithTempToken(
    networkManager: NCNetworkManager,
    service: UmsService,
    userName: String,
    token: String
): SessionToken = suspendCoroutine { continuation ->
    if (!networkManager.hasConnection()) {
        continuation.onError(UmsNoConnectionException())
        // Returning here keeps a failed call from registering handlers or sending a request.
        return@suspendCoroutine
    }

    val loginService = networkManager.getServiceImplementation(ILoginService::class.java)

    val loginHandler = object : IEventHandler<IMessage> {
        // The cast relies on this handler being registered only for UMSGW_UMSLoginResponse; any
        // other message type would throw ClassCastException.
        override fun onEvent(message: IMessage) = onEvent(message as UMSGW_UMSLoginResponse)

        fun onEvent(event: UMSGW_UMSLoginResponse) = with(event.data) {
            // Handlers are cleared before the coroutine is resumed, so the other two handlers can
            // no longer fire for this attempt.
            clearLoginHandlers(networkManager)
            // Inside the initializer, sessionToken still refers to event.data's property, because
            // the new local is not in scope until this line ends.
            val sessionToken = SessionToken(sessionToken, username, currencyCode)
            continuation.onSuccess(sessionToken)
            // A null previousLoginTime is published as an empty string. The flow is updated only
            // after the caller has already been resumed.
            service.lastLoginFlow.onNext(
                LastLoginInfo(
                    username,
                    previousLoginTime ?: ""
                )
            )
        }
    }

    val termsAndConditionsHandler = object : IEventHandler<IMessage> {
        override fun onEvent(message: IMessage) = onEvent(message as UMSGW_UMSTermsAndCondsNotification)

        fun onEvent(event: UMSGW_UMSTermsAndCondsNotification) = with(event.data) {
            clearLoginHandlers(networkManager)
            // A terms notice ends the login as a failure, carrying the terms URL and version
            // reference in the exception.
            val exception = TermsAndConditionsException(tcVersionUrl, termVersionReference)
            continuation.onError(exception)
        }
    }

    val errorHandler = object : IEventHandler<IMessage> {
        override fun onEvent(message: IMessage) = onEvent(message as UMSGW_UMSLoginErrorResponse)

        fun onEvent(event: UMSGW_UMSLoginErrorResponse) {
            clearLoginHandlers(networkManager)
            // The server's error text becomes the message of a plain Exception.
            continuation.onError(Exception(event.data.errorMessage))
        }
    }

    // The handlers are registered before the request is sent, so a reply that arrives immediately
    // still finds them.
    networkManager.registerEventHandler(loginHandler, UMSGW_UMSLoginResponse::class.java)
    networkManager.registerEventHandler(termsAndConditionsHandler, UMSGW_UMSTermsAndCondsNotification::class.java)
    networkManager.registerEventHandler(errorHandler, UMSGW_UMSLoginErrorResponse::class.java)

    // The username is first converted by the credential policy using the licensee environment
    // config. Every other argument comes from the network configuration, apart from the literal 1
    // and false.
    loginService.loginByToken(
            service.credentialPolicy.convertUsername(userName, service.repository.licenseeEnvironmentConfig),
            token,
            service.network.networkConfiguration.clientPlatform,
            service.network.networkConfiguration.clientType,
            service.network.networkConfiguration.clientVersion,
            1,
            service.network.networkConfiguration.language,
            service.network.networkConfiguration.casinoName,
            service.network.networkConfiguration.deviceFamily,
            false,
            service.network.networkConfiguration.deviceId,
            service.network.networkConfiguration.deviceType,
            service.network.networkConfiguration.deliveryPlatform,
            service.network.networkConfiguration.deviceBrowser,
            service.network.networkConfiguration.osName,
            service.network.networkConfiguration.osVersion
    )
}
