/*
 * Wraps four UMS gateway requests for UmsService. The username restore registers a response
 * handler and an error handler on the network manager, then suspends until one of them resumes the
 * continuation. With no connection it fails at once with UmsNoConnectionException. The statistics
 * and tags updates go through the manager's apiCall with a response class and an error class, then
 * write the answer into the repository's user info. The bonus dialog answer is sent as JSON and no
 * reply is awaited.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.core.client.ums.messages.GetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.GetPlayerTagsResponse
import com.bralevo.core.client.ums.proxy.api.IUmsService
import com.bralevo.middle.features.toastermessage.json.SubmitInfoJson
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.client.wallet.proxy.api.IWalletService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.utils.corouatines.onError
import com.google.gson.Gson
import kotlin.coroutines.suspendCoroutine

/**
 * The UMS calls UmsService runs on the gateway: restore the username, answer a bonus dialog,
 * read the player's lifetime statistics and tags into the user info.
 */
internal suspend fun restoreUsernameCoroutine(service: UmsService, dateOfBirth: String?, email: String?): Unit =
    suspendCoroutine { continuation ->
        val manager = service.network.networkManager
        // This check comes before any handler is registered, so no handlers are registered for a
        // request that is never sent.
        if (!manager.hasConnection()) {
            continuation.onError(UmsNoConnectionException())
            // This returns from the lambda only; the continuation has already been given the error
            // through onError.
            return@suspendCoroutine
        }
        // Both handlers get the manager and the continuation, and they are registered before
        // forgotUsername sends the request so an early answer finds them.
        manager.registerEventHandler(
            RestoreUsernameHandler<UMSGW_ForgotUsernameResponse>(manager, continuation),
            UMSGW_ForgotUsernameResponse::class.java
        )
        manager.registerEventHandler(
            RestoreUsernameErrorHandler<UMSGW_ForgotUsernameErrorResponse>(manager, continuation),
            UMSGW_ForgotUsernameErrorResponse::class.java
        )
        manager.getServiceImplementation(IAuthenticationService::class.java)
            .forgotUsername(dateOfBirth, email, service.repository.licenseeEnvironmentConfig.casinoName)
    }

/**
 * Gson serializes a SubmitInfoJson holding the dialog id and the player's input, and the game
 * service's dialogSubmit sends it.
 */
internal fun sendBonusMessageResponseBlock(service: UmsService, dialogId: String, userInput: String) {
    val json = SubmitInfoJson().apply {
        this.dialogId = dialogId
        this.input = userInput
    }
    service.network.networkManager.getServiceImplementation(IGameService::class.java).dialogSubmit(Gson().toJson(json))
}

internal suspend fun updatePlayerLifetimeStatisticsCoroutine(service: UmsService) {
    val userInfo = service.repository.userInfo
    // Asks only for TOTAL_BETS in the player's login currency; the other arguments are left null.
    val response = service.network.networkManager.apiCall(
        UMSGW_GetPlayerLifetimeStatisticsResponse::class.java,
        UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java,
        { manager ->
            manager.getServiceImplementation(IWalletService::class.java).getPlayerLifetimeStatistics(
                null, null, listOf(PlayerStatistics.TOTAL_BETS), userInfo.loginCredentials.currencyId, null
            )
        }
    )
    // A null answer still replaces the statistics, with a PlayerStatistics built from null data.
    userInfo.setPlayerStatistics(PlayerStatistics(response?.data))
}

internal suspend fun updatePlayerTagsCoroutine(service: UmsService) {
    val userInfo = service.repository.userInfo
    val response = service.network.networkManager.apiCall(
        GetPlayerTagsResponse::class.java,
        GetPlayerTagsErrorResponse::class.java,
        { manager ->
            manager.getServiceImplementation(IUmsService::class.java)
                .getPlayerTags(userInfo.loginCredentials.umsToken, null, null)
        }
    )
    // A null answer clears the tags.
    userInfo.playerTags = response?.data
}
