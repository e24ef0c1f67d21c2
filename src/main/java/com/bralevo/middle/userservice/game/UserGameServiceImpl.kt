/*
 * Tracks the user's real or practice game mode, fetches and filters the list of broken games, and
 * closes game window sessions saved in preferences. The mode lives in a private field that is
 * mirrored into a state flow, so observers see each change. Broken games come from a network call
 * in getBrokenGames. getFilteredBrokenGames then swaps in replacement codes, keeps only games
 * found in the lobby, caps the list and stores the result as the cache. The fetch itself never
 * writes the cache, so a fetched result has to pass through getFilteredBrokenGames before later
 * non-forced calls can return it without another network call.
 */
package com.bralevo.middle.userservice.game

import com.bralevo.casino.client.game.proxy.api.IGameService
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.middle.userservice.BrokenGamesInfo
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.NoBrokenGames
import com.bralevo.middle.userservice.NotInitialized
import com.bralevo.unified.commons.GamePreferences
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class UserGameServiceImpl(
	private val middleLayer: MiddleLayer,
	private val gamePreferences: GamePreferences
) : UserGameService {

	/**
	 * Upper bound on how many games the filtered result may hold.
	 */
	private val maxNumberOfGamesToShow = 4
	/**
	 * While this is NotInitialized, getBrokenGames goes to the network. Only
	 * getFilteredBrokenGames stores a real result here.
	 */
	private var brokenGameCache: BrokenGamesInfo = NotInitialized
	private var realMode = false
	/**
	 * Starts as false, the initial value of realMode, and is then fed by the isRealMode setter.
	 */
	private var gameModeStateFlow = MutableStateFlow(realMode)

	override fun gameModeFlow(): Flow<Boolean> = gameModeStateFlow

	override suspend fun getBrokenGames(): BrokenGamesInfo {
		return getBrokenGames(false)
	}

	/**
	 * Example: BrokenGames(["a", "a", "b"]) with a replacement of "a" to "c" and only "c" in the
	 * lobby gives replacedGameCodes ["c"], so the result is BrokenGames(["c"], flag). Inputs of
	 * any other type give NoBrokenGames.
	 */
	override fun getFilteredBrokenGames(brokenGamesInfo: BrokenGamesInfo): BrokenGamesInfo {
		var featureGames: List<String> = emptyList()
		val forceFeatureForZeroGamesEnabled =
			middleLayer.repository.configs.licenseeSettings.brokenGameConfig?.forceRestoreEnabled ?: false
		// With the default threshold of 0, any count meets it once force restore is enabled.
		val minRequiredGamesToForceFeature = middleLayer.repository.configs.licenseeSettings.brokenGameConfig?.threshold ?: 0
		val hasFeatureOutage = brokenGamesInfo is BrokenGames
		when (brokenGamesInfo) {
			is BrokenGames -> featureGames = brokenGamesInfo.games
			is KriseGames -> featureGames = listOf(brokenGamesInfo.game)
			else -> {}
		}
		// Duplicates are dropped before the replacement codes are applied. Codes that have no
		// lobby game are discarded.
		val replacedGameCodes = featureGames.toSet()
			.asSequence()
			.map { gameCode -> middleLayer.repository.configs.licenseeSettings.brokenGameConfig?.replacementCodesForRestore?.get(gameCode) ?: gameCode }
			.filter { gameCode ->  middleLayer.gamesRepository.getLobbyGame(gameCode) != null }
			.toList()
		val lobbyGames = replacedGameCodes.take(maxNumberOfGamesToShow)

		// Compares the full replaced list, not the capped lobbyGames, against the threshold.
		val hasModifiedFeatures = forceFeatureForZeroGamesEnabled &&
				replacedGameCodes.size >= minRequiredGamesToForceFeature
 		brokenGameCache = when {
			lobbyGames.isNotEmpty() && hasFeatureOutage -> BrokenGames(lobbyGames, hasModifiedFeatures)
			// Even when several codes survive the filter, a KriseGames result keeps only the first
			// one.
			lobbyGames.isNotEmpty() && brokenGamesInfo is KriseGames -> KriseGames(lobbyGames.first())
			else -> NoBrokenGames
		}
		return brokenGameCache
	}

	private fun getGameService(): IGameService {
		return middleLayer.network.networkManager.getServiceImplementation(IGameService::class.java) as IGameService
	}

	override var isRealMode: Boolean
		get() {
			return realMode
		}
		set(value) {
			this.realMode = value
			// Pushes the new value so that collectors of gameModeFlow receive it.
			gameModeStateFlow.onNext(value)
		}

	override fun killAllWindowSessions() {
		val gameWindowSessionIdsMap = gamePreferences.getWindowSessionIds()
		if (gameWindowSessionIdsMap.isNotEmpty()) {
			val gameService = getGameService()
			// Each session is killed on the server first, and only then is its id removed from
			// preferences.
			gameWindowSessionIdsMap.forEach { (gameName, windowSessionId) ->
				gameService.killGameWindowSession(gameName, windowSessionId)
				gamePreferences.removeWindowSessionId(gameName)
			}
		}
	}

	override fun killWindowSession(gameId: String) {
		val windowSessionIdsMap = gamePreferences.getWindowSessionIds()
		val windowSessionId = windowSessionIdsMap[gameId]
		if (windowSessionId != null) {
			getGameService().killGameWindowSession(gameId, windowSessionId)
			gamePreferences.removeWindowSessionId(gameId)
		}
	}


	override suspend fun getBrokenGames(forceUpdate: Boolean): BrokenGamesInfo {
		if (forceUpdate) {
			// Clearing the cache here makes a later non-forced call fetch again until
			// getFilteredBrokenGames stores a new result.
			brokenGameCache = NotInitialized
		}
		if (brokenGameCache is NotInitialized || forceUpdate) {
			// The fetched result is not cached here; getFilteredBrokenGames updates the cache
			return try {
				val response = middleLayer.network.networkManager
						.apiCall<BrokenGamesListResponse, BrokenGamesListResponse>(BrokenGamesListResponse::class.java, null) { getGameService().getBrokenGames(null) }
				if (response!!.data.brokenGames.size > 0) {
					// The second flag records whether this fetch was forced.
					BrokenGames(response.data.brokenGames, forceUpdate)
				} else {
					NoBrokenGames
				}
			} catch (e: Throwable) {
				// a timeout counts as a failed fetch; any other cancellation is rethrown
				if (e is CancellationException && e !is TimeoutCancellationException) throw e
				// Any other failure is logged and reported as no broken games, not thrown.
				e.printStackTrace()
				NoBrokenGames
			}
		}
		return brokenGameCache
	}

}
