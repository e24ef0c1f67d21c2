/*
 * Fetches jackpot data over HTTP and turns it into JackpotManager.Jackpots. Subclasses supply a
 * URL template and a parser. The {casino}, {jackpotIds} and {currency} placeholders are filled in
 * before each request. The Skywind id list is built once from the games repository and shared by
 * every instance through the companion object.
 */
package com.bralevo.middle.jackpot.network

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import com.bralevo.utils.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

abstract class JackpotRequest(
        val gamesRepository: GamesRepository,
        val repository: Repository,
        val multiDomain: MultiDomain,
        private val okHttpClient: OkHttpClient,
        private val currency: String
) {
    suspend fun await(): JackpotManager.Jackpots {
        val request = Request.Builder()
                .url(configureUrl())
                .build()

        val call = okHttpClient.newCall(request)
        // The call is enqueued and resumes this coroutine through ContinuationCallback, which is
        // also registered as the cancellation handler.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation(callback)
        }

        // use closes the response after parsing; a null body gives empty Jackpots instead.
        return response.use {
            it.body?.let { createJackpotParser().parse(it) }
        } ?: JackpotManager.Jackpots.empty()
    }

    abstract fun createJackpotParser(): JackpotParser

    abstract fun externalUrl(): String

    fun configureUrl(): String = replaceUrlPlaceholders(externalUrl())

    suspend fun isExternalUrlAccessible() = Utils.isUrlAccessible(configureUrl())

    /**
     * A currency of "eur" is inserted as "EUR".
     */
    fun replaceUrlPlaceholders(url: String) = url
            .replace("{casino}", repository.licenseeEnvironmentConfig.casinoName)
            .replace("{jackpotIds}", SkywindJackpotProvider.getSkywindJackpots(gamesRepository))
            .replace("{currency}", currency.uppercase())

    companion object SkywindJackpotProvider {
        var skywindJackpots: String? = null
        const val SKYWIND_JACKPOT_PREFIX = "sw-"

        // Cached comma-separated list of distinct Skywind jackpot ids across all games
        fun getSkywindJackpots(gamesRepository: GamesRepository): String {
            // Once set, the cached value is never rebuilt, even when it is an empty string.
            if(skywindJackpots == null){
                // For example, ids [sw-a], [x-1, sw-a] and [sw-b] give "sw-a,sw-b".
                skywindJackpots = gamesRepository.getGames(true).asSequence()
                        .map { it.jackpotIds }
                        .filterNotNull()
                        .flatten()
                        .filter { it.startsWith(SKYWIND_JACKPOT_PREFIX) }
                        .distinctBy { it }
                        .joinToString(",")
            }
            return skywindJackpots ?: ""
        }
    }
}
