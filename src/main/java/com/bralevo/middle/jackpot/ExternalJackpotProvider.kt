/*
 * Polls one or two jackpot ticker servers in a loop and emits their combined jackpots as one list
 * per round. Each round re-reads the currency and the configured urls, so changes take effect from
 * the next round. Requests run one after another, and a failing one only drops its own jackpots.
 */
package com.bralevo.middle.jackpot

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.network.JackpotRequest
import com.bralevo.middle.jackpot.network.request.ExternalJackpotRequest
import com.bralevo.middle.jackpot.network.request.SkywindJackpotRequest
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient

/**
 * Jackpot tickers from the licensee's jackpot servers (jackpot_tickers_url and, when the games
 * have Skywind jackpots, skywind_jackpot_tickers_url), in the player's currency. The servers are
 * asked again after the interval the first one gives, or [DEFAULT_INTERVAL_MS].
 */
class ExternalJackpotProvider(
    private val repository: Repository,
    private val gamesRepository: GamesRepository,
    private val multiDomain: MultiDomain,
    private val okHttpClient: OkHttpClient
) : JackpotManagerImpl.JackpotProvider {

    private var loginState: LoginState? = null

    override fun onStart(loginState: LoginState) {
        this.loginState = loginState
    }

    override fun getJackpotFlow(): Flow<List<JackpotManager.JackpotInfo>> = flow {
        // The loop ends when the collecting coroutine is cancelled; delay also throws on
        // cancellation, so collection stops during the wait.
        while (currentCoroutineContext().isActive) {
            val currency = repository.userInfo.balanceInfo.currencyId
            var interval = DEFAULT_INTERVAL_MS
            val jackpots = mutableListOf<JackpotManager.JackpotInfo>()
            requests(currency).forEach { request ->
                try {
                    val result = request.await()
                    jackpots += result.list
                    // Only the first interval that differs from the default is kept. Example: the
                    // jackpot server reports 10000 and Skywind reports 60000, so the next round
                    // starts after 10000 ms. A server reporting exactly 30000 leaves the next
                    // server free to set it.
                    if (result.hasExecuteInterval && interval == DEFAULT_INTERVAL_MS) interval = result.executeInterval
                } catch (e: Exception) {
                    Logger.e(LOG_TAG, "jackpots of ${request.configureUrl()} failed: ${e.message}")
                }
            }
            // The list is empty when no url is configured or every request failed, and it is still
            // emitted.
            emit(jackpots)
            delay(interval)
        }
    }

    private fun requests(currency: String): List<JackpotRequest> {
        val environment = repository.licenseeEnvironmentConfig
        // The jackpot server comes first, so its reported interval wins over Skywind's. A server
        // with a blank url is left out, and the Skywind server is also left out when no game has
        // Skywind jackpots.
        return listOfNotNull(
            environment.jackpotUrl.takeIf { it.isNotBlank() }?.let {
                ExternalJackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, currency)
            },
            environment.skywindJackpotUrl.takeIf {
                it.isNotBlank() && JackpotRequest.getSkywindJackpots(gamesRepository).isNotEmpty()
            }?.let {
                SkywindJackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, currency)
            }
        )
    }

    companion object {
        private const val LOG_TAG = "ExternalJackpotProvider"
        /**
         * Also serves as the marker for "no interval reported yet" in getJackpotFlow.
         */
        const val DEFAULT_INTERVAL_MS = 30_000L
    }
}
