/*
 * Keeps a shared stream of jackpot lists fed by one provider per login state, and turns it into a
 * formatted amount for each game. The constructor registers a provider for LoggedIn and one for
 * LoggedOut. Login events from the user service, or a call to onStart, pick the active provider.
 * Each switch cancels the previous collection and starts the provider only when the login state
 * changed. It then copies the provider's lists into a replay-1 shared flow, which
 * getSimpleGameJackpotFlow reads to pick and format the best matching amount for a game.
 */
package com.bralevo.middle.jackpot

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable

import java.util.EnumMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import okhttp3.OkHttpClient

class JackpotManagerImpl(
    private val userService: UserService,
    repository: Repository,
    gamesRepository: GamesRepository,
    multiDomain: MultiDomain,
    okHttpClient: OkHttpClient
) : JackpotManager {

    /**
     * Login state whose provider was last started; it is null before the first updateProvider
     * call, so that first call always starts a provider.
     */
    private var currentLoginState: LoginState? = null

    private var job: Job? = null
    /**
     * New collectors get the latest list at once; with DROP_OLDEST, emitting never suspends and a
     * newer list replaces an unread older one.
     */
    private val jackpotUpdateFlow = MutableSharedFlow<List<JackpotManager.JackpotInfo>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val providers = EnumMap<LoginState, JackpotProvider>(LoginState::class.java)

    init {
        providers[LoginState.LoggedIn] =
            ExternalJackpotProvider(repository, gamesRepository, multiDomain, okHttpClient)
        providers[LoginState.LoggedOut] =
            ExternalJackpotProvider(repository, gamesRepository, multiDomain, okHttpClient)

        // Collected for the life of the UI scope; an exception is logged but ends this collection,
        // so later login events would no longer switch providers.
        userService.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { loginEvent ->
                if (providers.keys.contains(loginEvent.loginState)) {
                    updateProvider(loginEvent.loginState)
                }
            }
            .onCompletion {
            }
            .catch { error -> Logger.error(error) }
            .launchIn(uiScopeNonCancelable)
    }

    private fun acceptJackpot(gameJackpotId: String?, serverJackpotId: String): Boolean {
        // Accepts a server id equal to the game id or one that continues it with '-', '_' or a
        // digit. For game id "gold", "gold" and "gold_2" pass but "golden" fails.
        if (gameJackpotId.isNullOrBlank() || !serverJackpotId.startsWith(gameJackpotId)) return false

        // The prefix check already passed, so a greater string here is strictly longer and index 0
        // of the remainder exists; equal ids skip the character check.
        if (serverJackpotId > gameJackpotId) {
            val s = serverJackpotId.substring(gameJackpotId.length)[0]
            if (s != '-' && s != '_' && !s.isDigit()) return false
        }
        return true
    }

    private fun findJackpotInfo(
        gameInfo: GameInfo,
        jackpots: List<JackpotManager.JackpotInfo>
    ): JackpotManager.JackpotInfo? {
        if (jackpots.isEmpty()) return null
        var bestAmount = 0L
        var bestJackpot: JackpotManager.JackpotInfo? = null
        for (jackpot in jackpots) {
            if (gameInfo.jackpotIds?.isNotEmpty() == true) {
                //check first jackpot basic id
                val basicJackpotId =
                    gameInfo.jackpotIds?.firstOrNull { jackpot.jackpotId.startsWith(it) }
                        ?: ""
                val accepted = acceptJackpot(basicJackpotId, jackpot.jackpotId)
                if (accepted) {
                    // Keeps a running maximum over every value of every accepted jackpot, starting
                    // at 0, so only a positive value selects a jackpot and ties keep the earlier
                    // one. Values [5, 9] then [7] select the first jackpot.
                    for (index in 0 until jackpot.values.size()) {
                        val fieldValue: Long = jackpot.values.valueAt(index)
                        if (fieldValue > bestAmount) {
                            bestAmount = fieldValue
                            bestJackpot = jackpot
                        }
                    }
                }
            }
        }
        return bestJackpot
    }

    /**
     * Reads the provider's flow directly rather than the shared flow, so it does not depend on
     * onStart having run, and it returns only the first emitted list.
     */
    override suspend fun getInstantJackpotList(): List<JackpotManager.JackpotInfo> {
        val loginState: LoginState =
            if (userService.userState.isLoggedIn) LoginState.LoggedIn else LoginState.LoggedOut
        // This is empty when there is no provider or the flow completes without emitting.
        return providers[loginState]?.getJackpotFlow()?.firstOrNull() ?: emptyList()
    }

    override fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String> {
        return jackpotUpdateFlow
            .map { jackpots ->
                val jackpotInfo: JackpotManager.JackpotInfo? = findJackpotInfo(gameInfo, jackpots)
                if (jackpotInfo != null) {
                    // A previousJackpotAmount of 0 means there is no earlier value, so growth
                    // starts from the current amount.
                    val startAmount =
                        if (jackpotInfo.previousJackpotAmount == 0L) jackpotInfo.jackpotAmount.toDouble() else jackpotInfo.previousJackpotAmount.toDouble()
                    // The simulated growth is capped at the real amount: with a start of 900, an
                    // amount of 1000 and a computed 1050, the result is 1000.
                    val update = JackpotManager.JackpotInfo.calculateFakeJackpotIncrease(
                        startAmount, jackpotInfo.step, jackpotInfo.timeStamp
                    ).toLong()
                    if (update > jackpotInfo.jackpotAmount) jackpotInfo.jackpotAmount else update
                } else {
                    -1L
                }
            }
            .filter { it > 0 }
            .distinctUntilChanged()
            .map { amount ->
                userService.formatMoney(amount)
            }
    }

    override fun onStart() {
        val loginState: LoginState =
            if (userService.userState.isLoggedIn) LoginState.LoggedIn else LoginState.LoggedOut
        updateProvider(loginState)
    }

    private fun updateProvider(loginState: LoginState) {
        // Cancelling first leaves at most one collection feeding jackpotUpdateFlow; for a state
        // without a provider, nothing feeds it afterwards.
        job.cancelSafely()
        val jackpotProvider = providers[loginState] ?: return
        if (currentLoginState == null || currentLoginState != loginState) {
            currentLoginState = loginState
            jackpotProvider.onStart(loginState)
        }
        // Combining with userStateFlow re-emits the latest list on each user state change, and
        // nothing is emitted until both flows have emitted once.
        job = jackpotProvider.getJackpotFlow().combine(userService.userStateFlow)
        { jackpots, _ -> jackpots }
            .flowOn(Dispatchers.IO)
            .onEach { jackpots ->
                jackpotUpdateFlow.onNext(jackpots)
            }
            .onCompletion {
            }
            .catch { error -> Logger.error(error) }
            .launchIn(ioScopeNonCancelable)
    }

    /**
     * updateProvider calls onStart only when the login state changes, then collects getJackpotFlow
     * on every switch.
     */
    interface JackpotProvider {
        fun onStart(loginState: LoginState)
        fun getJackpotFlow(): Flow<List<JackpotManager.JackpotInfo>>
    }
}
