/*
 * Turns the player's login into a server window session and routes the server messages that follow
 * into app flows. Each login state is published as a logged-in flag. After a login,
 * startWindowSession builds a request, waits for its success or error answer through one-shot
 * handlers, and then subscribe registers the long-lived handlers. Those handlers forward player
 * changes to UserService and turn three dialog message types into BonusNotification values on
 * bonusNotificationFlow. wasSubscribed is shared state: a later player-info emission or a network
 * resubscription acts only after a first login-driven start has succeeded.
 */
package com.bralevo.middle.windowsession

import com.bralevo.casino.gateway.authentication.messages.AcceptDialogNotification
import com.bralevo.casino.gateway.game.messages.DialogMessageResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_NotifyActionOpenNotification
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ShowMessageNotification
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionResponse
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.flowJust
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class WindowSessionServiceImpl(
    private val network: Network,
    userService: UserService,
    private val repository: Repository
) : WindowSessionService {

    /**
     * Positions in the AcceptDialogNotification parameter list and the integer values that count
     * as true. Index 1 is never read.
     */
    private companion object {
        private const val MESSAGE_POSITION: Int = 0
        private const val MESSAGE_HAS_GAMES: Int = 1
        private const val MESSAGE_CONFIRMATION: Int = 0
        private const val MESSAGE_CONFIRMATION_POSITION = 2
        private const val MESSAGE_WITH_GAMES_POSITION = 3
        private const val MESSAGE_WITH_GAMES_PARAMS_SIZE = 4
    }

    /**
     * Set only in the login pipeline after a start succeeds, and never reset. The player-info and
     * resubscription paths act only once it is true.
     */
    private var wasSubscribed = false
    /**
     * All three handleMessage overloads publish here, and bonusNotificationFlow exposes it
     * read-only.
     */
    private val openNotificationSharedFlow = MutableSharedFlow<BonusNotification>()
    /**
     * Receives true or false for each distinct login event, whether or not that login's window
     * session starts.
     */
    private val userStateSharedFlow = MutableSharedFlow<Boolean>()

    /**
     * Checks four optional parts independently, so one notification can feed several UserService
     * flows. A part that is absent anywhere along its chain is skipped.
     */
    private val actionOpenNotificationIEventHandle = IEventHandler<UMSGW_NotifyActionOpenNotification> { notification ->
        notification.data?.action?.actionPlayerInfoChangeInfo?.playerData?.get(PlayerInfo.ACCOUNT_BUSINESS_PHASE.infoName)?.let {
            userService.accountBusinessPhaseStateFlow.onNext(it)
        }
        notification.data?.notification?.notificationPlayerTagChangeInfo?.let {
            userService.playerTagsChangeFlow.onNext(it)
            // Besides publishing the tag change, the stored user info is updated with it.
            repository.userInfo.updateTag(it)
        }

        notification.data?.action?.actionIpChangedInfo?.let {
            userService.ipChangedFlow.onNext(it)
        }

        notification.data?.action?.actionAclRulesFailedInfo?.let {
            userService.aclRulesFailed.onNext(it)
        }
    }

    private val acceptDialogNotificationIEventHandler = IEventHandler<AcceptDialogNotification> { event ->
        Logger.d("Window Session Service: [AcceptDialogNotification] $event")
        handleMessage(event)
    }

    private val showMessageNotificationEventHandler = IEventHandler<UMSGW_ShowMessageNotification> { event ->
        Logger.d("Window Session Service: [UMSGW_ShowMessageNotification] $event")
        handleMessage(event)
    }

    private val dialogMessageResponseIEventHandler = IEventHandler<DialogMessageResponse> { event ->
        Logger.d("Window Session Service: [DialogMessageResponse] $event")
        handleMessage(event)
    }

    init {
        // Repeated equal login events are dropped before they can publish the flag again or start
        // a second session.
        userService.loginEventFlow
            .distinctUntilChanged()
            .onEach {
                userStateSharedFlow.onNext(it.loginState == LoginState.LoggedIn)
            }
            .filter { it.loginState == LoginState.LoggedIn }
            .flatMapConcat {
                // The catch sits on the inner flow, so a failed start is logged and emits nothing:
                // subscribe is skipped for it, while the outer chain keeps collecting later
                // logins.
                flowJust { startWindowSession() }
                    .catch { Logger.e(it) }
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                // Reached only after startWindowSession has returned, so the message handlers are
                // registered only once a session exists.
                wasSubscribed = true
                subscribe()
            }
            .catch {
                Logger.e(it)
            }
            .launchIn(ioScopeNonCancelable)

        // A re-login (after a reconnection) fetches the player's info in a new gateway session, which has no window
        // session yet: it starts again, and with it the balances the session subscribes to, as after a login. Each
        // start runs on its own: one whose answer a cut line lost waits for ever, and the player's info (whose
        // emission waits for its collectors) must not wait with it, or the next re-login would never end.
        userService.playerInfoFlow
            .filter { wasSubscribed && repository.userInfo.isLoggedIn }
            .onEach {
                ioScopeNonCancelable.launch {
                    try {
                        startWindowSession()
                        // Runs only if the start returned. A thrown start skips it and is just
                        // logged.
                        subscribe()
                    } catch (e: Throwable) {
                        Logger.e(e)
                    }
                }
            }
            .launchIn(ioScopeNonCancelable)

        // A resubscription only registers the handlers again. It does not start a new window
        // session.
        network.reSubscribeEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                if (wasSubscribed) subscribe()
            }
            .catch {
                Logger.e(it)
            }
            .launchIn(ioScopeNonCancelable)
    }

    override val bonusNotificationFlow: Flow<BonusNotification> get() = openNotificationSharedFlow

    override val userStateFlow: Flow<Boolean> get() = userStateSharedFlow

    override fun acceptDialog(accept: Boolean, dialog: WindowSessionNotification) {
        // Without a connection, the answer is dropped and nothing is sent.
        if (network.networkManager.hasConnection()) {
            network.networkManager.getServiceImplementation(IAuthenticationService::class.java).submitDialog(accept, dialog.dialogId)
        }
    }

    override fun subscribe() {
        // Removes each handler before registering it again, so the calls from login, re-login and
        // resubscription re-register the same four handler objects instead of adding new ones.
        with(network.networkManager) {
            removeHandler(actionOpenNotificationIEventHandle, UMSGW_NotifyActionOpenNotification::class.java)
            removeHandler(acceptDialogNotificationIEventHandler, AcceptDialogNotification::class.java)
            removeHandler(dialogMessageResponseIEventHandler, DialogMessageResponse::class.java)
            removeHandler(showMessageNotificationEventHandler, UMSGW_ShowMessageNotification::class.java)

            registerEventHandler(actionOpenNotificationIEventHandle, UMSGW_NotifyActionOpenNotification::class.java)
            registerEventHandler(acceptDialogNotificationIEventHandler, AcceptDialogNotification::class.java)
            registerEventHandler(dialogMessageResponseIEventHandler, DialogMessageResponse::class.java)
            registerEventHandler(showMessageNotificationEventHandler, UMSGW_ShowMessageNotification::class.java)
        }
    }

    private fun createWindowSessionData(): WindowSessionData {
        return with(WindowSessionData.Builder()) {
            // A fresh random id is made for every start, so each login or re-login asks for a new
            // session.
            setSessionId(UUID.randomUUID().toString())
            setName("Lobby")
            setSubActionTypes(repository.licenseeSettings.subscriptions.windowSession.actionTypes)
            setSubBalanceTypes(getBalanceTypes())
            setSubRequestedPlayerData(repository.licenseeSettings.subscriptions.windowSession.playerData)
            setPlayerTagsData(getPlayerTags())
            createData()
        }
    }

    /**
     * The default type comes first, followed by the map's keys, and duplicates are kept. For
     * example, default "real" with keys {"real","bonus"} gives ["real","real","bonus"].
     */
    private fun getBalanceTypes(): List<String> = mutableListOf<String>().apply {
        add(repository.configs.licenseeSettings.defaultBalanceType)
        addAll(repository.configs.licenseeSettings.balances.keys)
    }

    /**
     * Returns null when the configured tags are null or empty, otherwise the tags themselves.
     */
    private fun getPlayerTags() = repository.regulationConfig.playerTags.takeIf { it?.isNotEmpty() == true }

    private fun handleMessage(messageResponse: DialogMessageResponse?) {
        Logger.d("Window Session Service: [DIALOG_MESSAGE_RESPONSE] $messageResponse")
        // A null response or null data publishes nothing. The message's params are kept and also
        // checked for persistence.
        messageResponse?.let { response ->
            response.data?.let {
                openNotificationSharedFlow.onNext(
                    BonusNotification(
                        it.dialogId,
                        false,
                        it.params.isPersistentType(),
                        it.message,
                        true,
                        it.params
                    )
                )
            }
        }
    }

    /**
     * True when any of the receiver's strings equals a configured persistent type. For example,
     * ["Hi","vip"] with persistent ["vip"] gives true. An empty receiver always gives false.
     */
    private fun List<String>.isPersistentType(): Boolean = repository.licenseeSettings.subscriptions
        .waitingMessages
        .persistent
        .any { persistentTypes ->
            this.any { params -> params == persistentTypes }
        }

    private suspend fun startWindowSession(): WindowSessionData = suspendCoroutine { continuation ->
        network.networkManager.apply {
            // Fails at once with a WindowSessionException, without registering handlers or sending
            // a request.
            if (!hasConnection()) {
                continuation.onError(WindowSessionService.WindowSessionException("No connection"))
                return@suspendCoroutine
            }

            val authService = getServiceImplementation(WindowSessionAuthService::class.java)
            val windowSessionData = createWindowSessionData()
            // lateinit lets each handler refer to the other, so whichever answer comes first can
            // remove both. Each is assigned by also as it is registered.
            lateinit var responseHandler: IEventHandler<UMSGW_StartWindowSessionResponse>
            lateinit var errorHandler: IEventHandler<UMSGW_StartWindowSessionErrorResponse>
            registerEventHandler(object : IEventHandler<UMSGW_StartWindowSessionResponse> {
                override fun onEvent(response: UMSGW_StartWindowSessionResponse) {
                    // Both handlers of this start are removed before resuming, so a
                    // repeated response does not resume the same continuation a second time.
                    this@WindowSessionServiceImpl.network.networkManager.removeHandler(
                        this, UMSGW_StartWindowSessionResponse::class.java
                    )
                    this@WindowSessionServiceImpl.network.networkManager.removeHandler(
                        errorHandler, UMSGW_StartWindowSessionErrorResponse::class.java
                    )
                    // Resumes with the locally built data, not with anything read from the
                    // response.
                    continuation.onSuccess(windowSessionData)
                }
            }.also { responseHandler = it }, UMSGW_StartWindowSessionResponse::class.java)
            registerEventHandler(object : IEventHandler<UMSGW_StartWindowSessionErrorResponse> {
                override fun onEvent(response: UMSGW_StartWindowSessionErrorResponse) {
                    this@WindowSessionServiceImpl.network.networkManager.removeHandler(
                        this, UMSGW_StartWindowSessionErrorResponse::class.java
                    )
                    this@WindowSessionServiceImpl.network.networkManager.removeHandler(
                        responseHandler, UMSGW_StartWindowSessionResponse::class.java
                    )
                    // The error's data text becomes the exception message. It surfaces to the
                    // caller of startWindowSession.
                    continuation.onError(
                        WindowSessionService.WindowSessionException(
                            response.data.toString()
                        )
                    )
                }
            }.also { errorHandler = it }, UMSGW_StartWindowSessionErrorResponse::class.java)
            // The request is sent only after both handlers are registered, so an answer that
            // arrives quickly still finds them.
            authService.startWindowSession(
                windowSessionData.sessionId,
                windowSessionData.name,
                windowSessionData.gameType,
                windowSessionData.subBalanceTypes,
                windowSessionData.subActionTypes,
                windowSessionData.subRequestedPlayerData,
                windowSessionData.subBonusEvents,
                windowSessionData.subPlayerTagsData
            )
        }
    }

    // Parameters hold the message, a confirmation flag and a has-games flag at fixed positions.
    private fun handleMessage(messageResponse: AcceptDialogNotification?) {
        // Fewer than four parameters, or null data or parameters, publish nothing.
        if (messageResponse?.data != null && messageResponse.data.parameters != null && messageResponse.data.parameters.size >= MESSAGE_WITH_GAMES_PARAMS_SIZE) {
            val params = messageResponse.data.parameters
            val message = params[MESSAGE_POSITION]
            var showClose = false
            var hasGames = false
            try {
                // For example, ["Hi","x","0","1"] gives showClose true and hasGames true. If index
                // 2 fails to parse, both stay false. If only index 3 fails, showClose keeps its
                // parsed value.
                showClose = params[MESSAGE_CONFIRMATION_POSITION].toInt() == MESSAGE_CONFIRMATION
                hasGames = params[MESSAGE_WITH_GAMES_POSITION].toInt() == MESSAGE_HAS_GAMES
            } catch (ex: Exception) {
                Logger.e(ex)
            }
            // Persistence is checked against every parameter, the message text included.
            val notification = BonusNotification(
                messageResponse.data.dialogID,
                showClose,
                params.isPersistentType(),
                message,
                messageResponse.data.parameters
            ).apply { this.hasGames = hasGames }
            openNotificationSharedFlow.onNext(notification)
        }
    }

    private fun handleMessage(messageResponse: UMSGW_ShowMessageNotification?) {
        // A null response, null data or an empty message publishes nothing.
        if (messageResponse != null && messageResponse.data != null && messageResponse.data.message.length > 0) {
            val message = messageResponse.data.message
            // The id is the templateId. Checking persistence on an empty list always gives false,
            // and the notification carries no parameters.
            openNotificationSharedFlow.onNext(
                BonusNotification(
                    messageResponse.data.templateId,
                    false,
                    mutableListOf<String>().isPersistentType(),
                    message,
                    mutableListOf()
                )
            )
        }
    }
}
