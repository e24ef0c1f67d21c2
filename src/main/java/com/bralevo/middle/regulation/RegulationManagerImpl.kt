/*
 * Decides whether the app may run in the device's country and which games are playable in bonus
 * mode. validateCounty gets a country code from the location service and stores it on the
 * repository. It then checks the code against a client-side list on Google Play builds and against
 * the licensee's white or black list, returning Success or throwing one of the interface's
 * exceptions. subscribe fills the shared game-type map from network notifications,
 * gameAvailableInBonusMode reads it and onLogout empties it.
 */
package com.bralevo.middle.regulation

import android.annotation.SuppressLint
import android.content.Context
import com.bralevo.casino.gateway.game.messages.ItlayFunBonusGameListNotification
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class RegulationManagerImpl(
    private val context: Context,
    private val locationService: LocationService,
    private val repository: Repository
) : LobbyRegulationManager {
    /**
     * Game id to game type, rebuilt on each notification. While it is empty, every game counts as
     * available in bonus mode.
     */
    private val gameTypes: MutableMap<String, String> = HashMap()

    /**
     * The whitelist wins when it is non-empty, the blacklist is used only without one, and with
     * both empty any code passes; e.g. whitelist [DE] rejects FR even if FR is not blacklisted.
     */
    private fun checkCountryCode(code: String): Boolean {
        val whiteList = repository.configs.licenseeSettings.countryCodes.whiteList.orEmpty()
        val blackList = repository.configs.licenseeSettings.countryCodes.blackList.orEmpty()
        if (whiteList.isNotEmpty()) {
            return whiteList.contains(code)
        } else if (blackList.isNotEmpty()) {
            return !blackList.contains(code)
        }
        return true
    }

    private fun checkCountryOnClient(code: String): Boolean {
        // Non-Google Play builds skip this check entirely.
        if (!AppUtils.isGooglePlayBuild(context)) return true
        // No comma-separated override is configured, so the resource list is used
        val allowedGooglePlay = if ("".isNotBlank()) {
            "".split(",").toTypedArray()
        } else {
            context.resources.getStringArray(R.array.google_play_allowed_countries)
        }
        // An empty resource array allows every code; otherwise the uppercased code must be listed,
        // so an empty code is rejected.
        return allowedGooglePlay.isEmpty() || allowedGooglePlay.asList().contains(code.uppercase())
    }

    override fun gameAvailableInBonusMode(gameId: String): Boolean {
        return gameTypes.isEmpty() || BONUS_GAME_TYPE.equals(gameTypes[gameId], ignoreCase = true)
    }

    override fun onLogout() {
        gameTypes.clear()
    }

    @SuppressLint("CheckResult")
    override fun subscribe(networkManager: NCNetworkManager) {
        networkManager.registerEventHandler(ItlayFunBonusGameListNotification::class.java)
            .map {
                it.data
            }
            .flowOn(Dispatchers.IO)
            .onEach { response ->
                gameTypes.clear()
                // Params come as flat pairs: game id followed by its game type
                val params = response.params
                // Only an even-length list is parsed, e.g. [a, 2, b, 1] gives a→2 and b→1; an
                // odd-length list leaves the map empty after the clear above.
                if (params.size % 2 != 1) {
                    var i = 0
                    while (i < params.size - 1) {
                        gameTypes[params[i]] = params[i + 1]
                        i += 2
                    }
                }
            }.onCompletion {

            }.catch { throwable ->
                Logger.error(throwable)
            }.launchIn(ioScopeNonCancelable)
    }

    override suspend fun validateCounty(): LobbyRegulationManager.Success {
        return withContext(Dispatchers.IO) {
            // Any lookup failure other than LocationNotEnabledException is treated as an unknown
            // country, while that one propagates to the caller.
            val countryCode = try {
                locationService.getCountryCode() ?: ""
            } catch (ex: Throwable) {
                if (ex is LocationNotEnabledException) throw ex
                ""
            }
            // Stored before the checks, so it is kept even when the country is then blocked.
            repository.currentCountryCode = countryCode
            val type = repository.configs.licenseeSettings.locationCheck.type
            // With an empty code and a type other than 0 or 1, the licensee lists decide, so a
            // non-empty whitelist blocks it.
            when {
                !checkCountryOnClient(countryCode) -> throw LobbyRegulationManager.BlockedCountryException()
                countryCode.isEmpty() && type == 0 -> throw LobbyRegulationManager.UnknownCountryException()
                countryCode.isEmpty() && type == 1 -> LobbyRegulationManager.Success()
                !checkCountryCode(countryCode) -> throw LobbyRegulationManager.BlockedCountryException()
                else -> LobbyRegulationManager.Success()
            }
        }
    }

    companion object {

        const val BONUS_GAME_TYPE = "2"
    }
}
