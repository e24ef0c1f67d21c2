/*
 * Account, session and game-platform requests go through a single network manager taken from the
 * network on each call, and the results come back to the caller as coroutine results. Some
 * requests use apiCall with a response class and an error class. Others register a handler for the
 * response class, pass it the continuation from suspendCoroutine, and then send the service
 * request, so the coroutine waits until that handler completes it. Several paths read or write the
 * shared login credentials: the login and terms calls copy the returned session token into the
 * credentials, and the token, advisor and offset calls later read umsToken, loginName or loginTime
 * from the repository's credentials. Server time results are cached in serverTimeOffsetValue and
 * also pushed to sessionTimerOffsetFlow.
 */
package com.bralevo.middle.ums

import android.text.TextUtils
import com.bralevo.casino.client.game.proxy.api.IGameService
import com.bralevo.casino.gateway.game.messages.BonusDetailResponse
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse
import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.middle.network.Network
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.message.GetPlayerInfoErrorResponse
import com.bralevo.middle.ums.message.GetPlayerInfoResponse
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.middle.userservice.pas.messages.Actions
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationResponse
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenErrorResponse
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenResponse
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.WaitingMessageType
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onNext
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Most request methods check hasConnection first and fail with UmsNoConnectionException before
 * anything is sent; updateDialogSubscription, getPlayerInfo and logout do not check.
 */
class UmsService(
    internal val network: Network,
    internal val repository: Repository,
    private val settings: Settings
) {

    /**
     * A new value is drawn on each read: nextInt(899999999) gives 0 to 899999998, and adding
     * 100000000 makes 100000000 to 999999998, so the id always has nine digits.
     */
    private val correlationId: String
        get() = (Random().nextInt(CORRELATION_ID_MAX) + CORRELATION_ID_MIN).toString()

    internal val credentialPolicy = CredentialPolicy()

    val lastLoginFlow = MutableSharedFlow<LastLoginInfo>()

//SessionTimer
    val sessionTimerOffsetFlow = MutableSharedFlow<Long>()

    /**
     * Nothing in this class emits to this flow or to lastLoginFlow; both are only exposed to
     * collectors.
     */
    val pasLoginMessagesFlow = MutableSharedFlow<Actions.PlayerActionShowMessage>()

//ServerTimer
    var serverTimeOffsetValue = ServerTimeOffsetInfo()

    /**
     * The session token returned for the accepted terms version replaces the user name, UMS token
     * and currency id in the given credentials.
     */
    suspend fun acceptTermsAndConditions(credentials: LoginCredentials, versionReference: String) {
        val networkManager = network.networkManager

        val sessionToken = acceptTermsAndConditions(networkManager, versionReference)
        saveSessionTokenData(credentials, sessionToken)
    }

    /**
     * Requires a "Cashier" entry in the licensee token config, because the !! throws
     * NullPointerException without one. It reads the UMS token and login name from the repository,
     * so it only works once a login has stored them there.
     */
    suspend fun getCashierTempToken(): String {
        val cashierToken = repository.licenseeEnvironmentConfig.getTokenInfo("Cashier")!!
        val systemId = cashierToken.systemId
        val serviceType = cashierToken.serviceType
        val casinoName = repository.licenseeEnvironmentConfig.casinoName
        val umsToken = repository.userInfo.loginCredentials.umsToken
        val loginName = repository.userInfo.loginCredentials.loginName
        val dialogSubscribeReal = MESSAGE_INDEX
        return getTempToken(systemId, serviceType, umsToken, casinoName, loginName, dialogSubscribeReal)
    }

    /**
     * Fails with UmsNoConnectionException when offline, or with UmsNotAuthorizedException when the
     * stored UMS token is blank; otherwise the advisor request is sent with that token and the
     * optional game id.
     */
    suspend fun getGameAdvisorData(gameId: String?) = withContext(Dispatchers.IO) {
        suspendCoroutine { continuations: Continuation<GameAdvisorData> ->
            with(network.networkManager) {
                if (!hasConnection()) {
                    continuations.onError(UmsNoConnectionException())
                } else if (repository.userInfo.loginCredentials.umsToken.isBlank()) {
                    continuations.onError(UmsNotAuthorizedException())
                } else {
                    val gameService = getServiceImplementation(IGameService::class.java)
                    // The handler receives both the manager and the continuation, so the advisor
                    // response is what resumes this call.
                    val handler = GameAdvisorHandler<ExtendedGameAdvisorResponse>(this, continuations)
                    registerEventHandler(handler, ExtendedGameAdvisorResponse::class.java)
                    gameService.extendedGameAdvisor(repository.userInfo.loginCredentials.umsToken, 0L, gameId)
                }
            }
        }
    }

    /**
     * Unlike getCashierTempToken, this uses the "Casino" token entry, passes no system id, and
     * takes the UMS token and login name from the given credentials instead of from the
     * repository.
     */
    private suspend fun getNonIdTempToken(credentials: LoginCredentials): String {
        val cashierToken = repository.licenseeEnvironmentConfig.getTokenInfo("Casino")!!
        return getTempToken(
            null,
            cashierToken.serviceType,
            credentials.umsToken,
            repository.licenseeEnvironmentConfig.casinoName,
            credentials.loginName,
            MESSAGE_INDEX
        )
    }

    suspend fun getNonIdToken(credentials: LoginCredentials): String {
        return getNonIdTempToken(credentials)
    }

    /**
     * For subscription types a and b the body becomes
     * {"_type":"com.pt.casino.platform.playermessage.PlayerDialogSubscribeRequest","dialogSubscriptionTypes":["a",
     * "b"]}, with each entry written as its toString between quotes.
     */
    private val parsedDialogSubscription: String
        get() = "{\"_type\":\"com.pt.casino.platform.playermessage.PlayerDialogSubscribeRequest\"," + "\"dialogSubscriptionTypes\":[" + parseDialogSubscriptionToJson() + "]}"

    suspend fun getPlayerInfo(): GetPlayerInfoData {
        val networkManager = network.networkManager

        val response = networkManager.apiCall(
            GetPlayerInfoResponse::class.java,
            GetPlayerInfoErrorResponse::class.java,
            GetPlayerInfoAction
        )
        // Throws NullPointerException if apiCall returns no response or the response carries no
        // data.
        return response!!.data!!
    }

    /**
     * Besides the continuation, the handler gets this service as well. The request sends the
     * licensee's server time zone as both its formatted string and its id.
     */
    private suspend fun getServerTime(): ServerTimeOffsetInfo = withContext(Dispatchers.IO) {
        suspendCoroutine { continuation: Continuation<ServerTimeOffsetInfo> ->
            val manager = network.networkManager

            if (!manager.hasConnection()) {
                continuation.onError(UmsNoConnectionException())
            } else {
                val handler = ServerTimeHandler<ConvertedServerTimeResponse>(manager, this@UmsService, continuation)
                manager.registerEventHandler(handler, ConvertedServerTimeResponse::class.java)

                val licenseeSettings = repository.configs.licenseeSettings
                val service =
                    manager.getServiceImplementation(com.bralevo.casino.client.game.proxy.api.platform.IGameService::class.java)
                val timeZone = licenseeSettings.serverTimeZone
                service.convertedServerTime(timeZone.formattedString, timeZone.id)
            }
        }
    }

    /**
     * The login time comes from the stored credentials and falls back to settings.loginTimer; if
     * both are empty, IllegalArgumentException is thrown after the server time has already been
     * fetched.
     */
    suspend fun getServerTimeLoginOffset(): Long = withContext(Dispatchers.IO) {
        val response = getServerTime()

        var loginTimerStr = repository.userInfo.loginCredentials.loginTime
        if (TextUtils.isEmpty(loginTimerStr)) {
            if (TextUtils.isEmpty(settings.loginTimer)) {
                throw IllegalArgumentException("Login time should not be empty")
            }
            loginTimerStr = settings.loginTimer
        }
        var serverTimeMs: Long = 0
        var localServerTimeMs: Long = 0
        try {

            // The login time string is read as UTC in the shared formatter's yyyy-MM-dd HH:mm:ss
            // pattern, and this call sets the formatter's time zone each time.
            TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")

            val loginTime = TIME_FORMAT.parse(loginTimerStr)
            serverTimeMs = loginTime.time

            localServerTimeMs = response.serverTimestamp
        } catch (e: ParseException) {
            Logger.error(e)
        }


        // The difference is taken as an absolute value: a login of 1000 ms against a server
        // timestamp of 4000 ms gives 3000, and so does the reverse.
        val offset = abs(serverTimeMs - localServerTimeMs)
        // The same offset goes to sessionTimerOffsetFlow through onNext and is also returned to
        // the caller.
        sessionTimerOffsetFlow.onNext(offset)
        offset
    }

    suspend fun getServerTimeOffset(): ServerTimeOffsetInfo {
        // The fetched server time is kept in serverTimeOffsetValue for other readers before it is
        // returned.
        serverTimeOffsetValue = getServerTime()

        return serverTimeOffsetValue
    }

    /**
     * Every argument except systemId must be non-null, because each !! throws NullPointerException
     * first. Without a connection this throws directly instead of sending a request.
     */
    private suspend fun getTempToken(
        systemId: String?, serviceType: String?, sessionToken: String?,
        casinoName: String?, userName: String?,
        realMode: Int
    ): String = withContext(Dispatchers.IO) {
        val manager = network.networkManager

        if (!manager.hasConnection()) {
            throw UmsNoConnectionException()
        }
        val handler = TemporaryTokenRequest(
            manager,
            systemId,
            serviceType!!,
            sessionToken!!,
            casinoName!!,
            this@UmsService,
            userName!!,
            realMode
        )
        val response = manager.apiCall(
            UMSGW_GetTemporaryAuthenticationTokenResponse::class.java,
            UMSGW_GetTemporaryAuthenticationTokenErrorResponse::class.java,
            handler
        )
        // Throws NullPointerException if apiCall returns no response; otherwise the response's
        // token is the result.
        response!!.data.token
    }

    /**
     * Unlike the other handler-based calls, this one is not moved to Dispatchers.IO, so the
     * request is sent on the caller's dispatcher.
     */
    suspend fun getWaitingMessages(messageTypes: Array<WaitingMessageType>): List<Message> =
        suspendCoroutine { continuation: Continuation<List<Message>> ->
            fun clearMessageHandlers(manager: NCNetworkManager) {
                manager.clearMessageHandlers(WaitingMessagesResponse::class.java)
                manager.clearMessageHandlers(WaitingMessagesErrorResponse::class.java)
            }

            val networkManager = network.networkManager
            // Handlers still registered for either waiting-messages response type are removed
            // before new ones are added, and this happens even when the connection check then
            // fails.
            clearMessageHandlers(networkManager)
            if (!networkManager.hasConnection()) {
                continuation.onError(UmsNoConnectionException())
                return@suspendCoroutine
            }

            val waitingMessagesHandler = WaitingMessagesHandler<WaitingMessagesResponse>(continuation, networkManager)
            val waitingMessagesErrorHandler = WaitingMessagesErrorHandler<WaitingMessagesErrorResponse>(continuation, networkManager)
            networkManager.registerEventHandler(waitingMessagesHandler, WaitingMessagesResponse::class.java)
            networkManager.registerEventHandler(waitingMessagesErrorHandler, WaitingMessagesErrorResponse::class.java)
            val gameService = networkManager.getServiceImplementation(IGameService::class.java)
            // Only each message type's id string is sent, in the order of the array; an empty
            // array sends an empty list.
            val messageTypeList = ArrayList<String>(messageTypes.size)
            for (waitingMessageType in messageTypes) {
                messageTypeList.add(waitingMessageType.id)
            }
            gameService.getWaitingMessages(messageTypeList)
        }

    /**
     * The credentials' umsAuthToken is exchanged for a session token, whose user name, token and
     * currency id are then written back into the same credentials.
     */
    suspend fun loginWithTempToken(credentials: LoginCredentials) {
        val networkManager = network.networkManager

        val loginName = credentials.loginName
        val token = credentials.umsAuthToken
        val sessionToken = loginWithTempToken(networkManager, loginName, token)
        saveSessionTokenData(credentials, sessionToken)
    }

    suspend fun logout(): UMSGW_LogoutResponse {
        val manager = network.networkManager
        return logout(manager)
    }

    private suspend fun logout(manager: NCNetworkManager): UMSGW_LogoutResponse {
        // The package-qualified name calls the package-level logout; an unqualified call with the
        // manager would match this member method and call itself.
        return withContext(Dispatchers.IO) { com.bralevo.middle.ums.logout(manager) }
    }

    private suspend fun acceptTermsAndConditions(
        networkManager: NCNetworkManager,
        versionReference: String
    ): SessionToken {
        return withContext(Dispatchers.IO) { com.bralevo.middle.ums.acceptTermsAndConditions(networkManager, versionReference) }
    }

    private suspend fun loginWithTempToken(
        networkManager: NCNetworkManager,
        userName: String?,
        token: String?
    ): SessionToken {
        return withContext(Dispatchers.IO) {
            com.bralevo.middle.ums.loginWithTempToken(networkManager, this@UmsService, userName!!, token!!)
        }
    }

    /**
     * Entries are joined with a comma and a space, and only the last has no separator, so [a, b]
     * gives "a", "b"; a null or empty list gives an empty string.
     */
    private fun parseDialogSubscriptionToJson(): String {
        val dialogSubscriptions: List<*>? = repository.licenseeSettings.dialogSubscriptionTypes
        var json = ""
        if (dialogSubscriptions != null) {
            for (i in dialogSubscriptions.indices) {
                json = if (i < dialogSubscriptions.size - 1) {
                    "$json\"${dialogSubscriptions[i]}\", "
                } else {
                    "$json\"${dialogSubscriptions[i]}\""
                }
            }
        }
        return json
    }


    suspend fun registerPushApplication(application: String, deviceId: String, pushId: String) =
        withContext(Dispatchers.IO) {
            // The local clearMessageHandlers is declared here but is never called in this method.
            suspendCoroutine { continuation: Continuation<RegisterPushApplicationInfo> ->
                fun clearMessageHandlers(networkManager: NCNetworkManager) {
                    networkManager.clearMessageHandlers(UMSGW_RegisterPushApplicationResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_RegisterPushApplicationErrorResponse::class.java)
                }

                val manager = network.networkManager

                if (!manager.hasConnection()) {
                    continuation.onError(UmsNoConnectionException())
                } else {
                    // Success and error replies each get their own handler, and both share the one
                    // continuation.
                    val successHandler = RegisterPushApplicationHandler<UMSGW_RegisterPushApplicationResponse>(continuation, manager)
                    val errorHandler = RegisterPushApplicationErrorHandler<UMSGW_RegisterPushApplicationErrorResponse>(continuation, manager)
                    manager.registerEventHandler(successHandler, UMSGW_RegisterPushApplicationResponse::class.java)
                    manager.registerEventHandler(errorHandler, UMSGW_RegisterPushApplicationErrorResponse::class.java)
                    val umsClientAuthenticationService = manager.getServiceImplementation(
                        IAuthenticationService::class.java
                    )
                    // The request carries the fixed platform string "android" and a 0 alongside
                    // the caller's application, device id and push id.
                    umsClientAuthenticationService.registerPushApplication(
                        application,
                        deviceId,
                        pushId,
                        "android",
                        0
                    )
                }
            }
        }

    /**
     * The result type is nullable BonusDetailResponse; the handler gets the bonus id as well as
     * the continuation.
     */
    suspend fun requestBonusDetails(remoteBonusId: String) = withContext(Dispatchers.IO) {
        suspendCoroutine { callback: Continuation<BonusDetailResponse?> ->
            val networkManager = network.networkManager

            if (!networkManager.hasConnection()) {
                throw UmsNoConnectionException()
            }
            val handler = RequestBonusDetailsHandler<BonusDetailResponse>(networkManager, callback, remoteBonusId)
            networkManager.registerEventHandler(handler, BonusDetailResponse::class.java)
            networkManager.getServiceImplementation(IGameService::class.java).getBonusDetails(remoteBonusId)
        }
    }

    /**
     * Dispatchers.Unconfined starts the work on the IO thread it is already on, and after each
     * suspension it continues on whichever thread resumed it.
     */
    suspend fun restoreUsername(dateOfBirth: String?, email: String?): Unit = withContext(Dispatchers.IO) {
        withContext(Dispatchers.Unconfined) {
            restoreUsernameCoroutine(this@UmsService, dateOfBirth, email)
        }
    }

    /**
     * Writes into the given credentials object itself; nothing is returned.
     */
    private fun saveSessionTokenData(credentials: LoginCredentials, sessionToken: SessionToken) {
        credentials.userName = sessionToken.userName
        credentials.umsToken = sessionToken.token
        credentials.currencyId = sessionToken.currencyId
    }

    /**
     * Returns at once: the send runs in ioScopeNonCancelable, so the caller gets no result and no
     * error from it.
     */
    fun sendBonusMessageResponse(dialogId: String, userInput: String) {
        ioScopeNonCancelable.launch {
            sendBonusMessageResponseBlock(this@UmsService, dialogId, userInput)
        }
    }

    /**
     * Nothing is sent when the licensee has no subscription types; a non-null empty list still
     * sends a request with an empty array. Each call uses a freshly drawn correlation id.
     */
    suspend fun updateDialogSubscription() = withContext(Dispatchers.IO) {
        if (repository.licenseeSettings.dialogSubscriptionTypes != null) {
            val networkManager = network.networkManager

            val service = networkManager.getServiceImplementation(
                com.bralevo.casino.client.game.proxy.api.platform.IGameService::class.java
            )
            service.playerDialogSubscribe(null, correlationId, parsedDialogSubscription)
        }
    }

    suspend fun updatePlayerLifetimeStatistics(): Unit = withContext(Dispatchers.IO) {
        withContext(Dispatchers.Unconfined) {
            updatePlayerLifetimeStatisticsCoroutine(this@UmsService)
        }
    }

    suspend fun updatePlayerTags(): Unit = withContext(Dispatchers.IO) {
        withContext(Dispatchers.Unconfined) {
            updatePlayerTagsCoroutine(this@UmsService)
        }
    }

    companion object {
        private const val MESSAGE_INDEX = 1
        private const val WITH_GAMES = 1
        private const val WITH_GAMES_KEY = 2
        private const val WITH_GAMES_KEY_INDEX = 2
        private const val WITH_GAMES_VALUE_INDEX = 3
        private const val CORRELATION_ID_MIN = 100000000
        private const val CORRELATION_ID_MAX = 899999999
        /**
         * A single formatter is shared by every instance, and getServerTimeLoginOffset sets its
         * time zone to UTC before each parse.
         */
        val TIME_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        /** Removes the waiting-messages handlers, so whichever reply comes first also drops the other. */
        fun clearMessageHandlers(manager: NCNetworkManager) {
            manager.clearMessageHandlers(WaitingMessagesResponse::class.java)
            manager.clearMessageHandlers(WaitingMessagesErrorResponse::class.java)
        }

    }
}
