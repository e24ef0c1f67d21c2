/*
 * Keeps the player's favorite games in step between the local GamesRepository and a remote
 * favorites service. Each add or remove is first stored in the repository as a pending action and
 * then sent to the server. Each LoggedIn event fetches the server list, merges it locally, and
 * resends stored adds and then removes. Server calls use suspendCoroutine bridges that register a
 * success handler and an error handler, send the request, and clear both handlers on whichever
 * reply arrives. A mutex lets only one change request run at a time.
 */
package com.bralevo.middle.favorites

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.network.favorites.api.IFavoritesService
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesErrorResponse
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesResponse
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesErrorResponse
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesResponse
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.getIoScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FavoritesImpl(
    private val network: Network,
    private val userService: UserService,
    private val gamesRepository: GamesRepository,
    private val analytics: Analytics
) : Favorites {

    companion object {
        /**
         * Sent as the only entry of the list passed to getPlayerFavorites on the service.
         */
        const val REQUESTED_FAVORITES = "games"
        private const val LOG_TAG = "FavoritesImpl"
    }

    /**
     * Created on the first server call by either request method and reused after that.
     */
    private var favoritesService: IFavoritesService? = null

    /**
     * Keeps one change request in flight at a time, since replies carry no request id.
     */
    private val changeFavoritesMutex = Mutex()

    init {
        // On every login, sync server favorites and push pending local actions
        userService.loginEventFlow
            .filter { it.loginState == LoginState.LoggedIn }
            .flowOn(Dispatchers.IO)
            .onEach {
                // The sync runs in its own launched coroutine, so the collector does not wait for
                // it, and two quick logins can run overlapping syncs.
                with(getIoScopeNonCancelable()) {
                    launch {
                        try {
                            val favoritesFromServer = getPlayerFavorites()
                            gamesRepository.mergeWithFavoritesFromServer(favoritesFromServer)
                            // A null result counts as no pending actions. Adds are sent as one
                            // batch, then removes as another. Each call waits for its launched
                            // child to finish, so the remove request starts only after the add
                            // request ends.
                            val actions = gamesRepository.getFavoriteActions() ?: emptyList()
                            changePlayerFavoritesFromActions(actions.filter { it.isFavorite }, "add")
                            changePlayerFavoritesFromActions(actions.filter { !it.isFavorite }, "remove")
                        } catch (ex: Throwable) {
                            Logger.e(LOG_TAG, "Change favorites failed.", ex)
                        }
                    }
                }
            }
            .onCompletion { }
            .catch { Logger.e(LOG_TAG, "User is NOT logged in. Wait login.", it) }
            .launchIn(getIoScopeNonCancelable())
    }

    override suspend fun addFavorite(gameInfo: GameInfo) {
        // The analytics event is sent before the action is stored, so it is recorded even if the
        // server call later fails.
        analytics.sendEvent(Events.just("game_add_to_favorites").withPlaceholder("{gameId}", gameInfo.id))
        addFavoriteAction(gameInfo.id, true)
    }

    override fun getFavorites(): Flow<List<LobbyGameInfo>> {
        return gamesRepository.favorites
    }

    override fun isFavorite(gameInfo: GameInfo): Boolean {
        return gamesRepository.isFavorite(gameInfo.id)
    }

    override suspend fun removeFavorite(gameInfo: GameInfo) {
        // Same path as addFavorite, with the flag set to false.
        analytics.sendEvent(Events.just("game_removed_from_favorites").withPlaceholder("{gameId}", gameInfo.id))
        addFavoriteAction(gameInfo.id, false)
    }

    private suspend fun addFavoriteAction(gameId: String, isFavorite: Boolean) {
        // A null action becomes an empty list. changePlayerFavorites then resumes at once without
        // a request, but removeFavoriteActions is still called with no ids.
        val action = gamesRepository.addFavoriteAction(gameId, isFavorite)
        changePlayerFavoritesFromActions(listOfNotNull(action), if (isFavorite) "add" else "remove")
    }

    /**
     * withContext returns only after the launched child completes, so callers wait for the round
     * trip. Any failure is logged here and not rethrown. When the user is logged out, the stored
     * actions are kept for the next login sync.
     */
    private suspend fun changePlayerFavoritesFromActions(actions: List<FavoriteAction>, action: String) = withContext(Dispatchers.IO) {
        launch {
            try {
                val gamesIds = actions.map { it.gameId }
                if (userService.userState.isLoggedIn.not()) {
                    return@launch
                }
                // The lock is held for the whole round trip. If the server answers with an error,
                // the exception skips removeFavoriteActions, so the actions stay pending.
                changeFavoritesMutex.withLock { changePlayerFavorites(gamesIds, action) }
                gamesRepository.removeFavoriteActions(gamesIds)
            } catch (ex: Throwable) {
                Logger.e(LOG_TAG, "Change player favorites failed.", ex)
            }
        }
    }

    /**
     * Example: ids ["a", "b"] with "add" sends one request and resumes with ["a", "b"] on success.
     * An empty list resumes immediately with no network traffic.
     */
    private suspend fun changePlayerFavorites(ids: List<String>, action: String) = suspendCoroutine<List<String>> { cont ->
        if (ids.isEmpty()) {
            cont.onSuccess(ids)
            return@suspendCoroutine
        }
        network.networkManager.also { nw ->
            if (favoritesService == null) {
                favoritesService = nw.getServiceImplementation(IFavoritesService::class.java)
            }
            nw.registerEventHandler(
                object : IEventHandler<ChangePlayerFavoritesResponse> {
                    override fun onEvent(response: ChangePlayerFavoritesResponse) {
                        // Both reply types are cleared before resuming, so the handler registered
                        // for the other outcome does not linger into the next request.
                        nw.clearMessageHandlers(ChangePlayerFavoritesResponse::class.java)
                        nw.clearMessageHandlers(ChangePlayerFavoritesErrorResponse::class.java)

                        Logger.d(LOG_TAG, "Result ChangePlayerFavoritesResponse: ${response.data!!.status}")
                        cont.onSuccess(ids)
                    }
                },
                ChangePlayerFavoritesResponse::class.java
            )
            nw.registerEventHandler(
                object : IEventHandler<ChangePlayerFavoritesErrorResponse> {
                    override fun onEvent(errorResponse: ChangePlayerFavoritesErrorResponse) {
                        nw.clearMessageHandlers(ChangePlayerFavoritesResponse::class.java)
                        nw.clearMessageHandlers(ChangePlayerFavoritesErrorResponse::class.java)

                        Logger.e(LOG_TAG, "Result ChangePlayerFavoritesErrorResponse: ${errorResponse.data!!.errorMessage}")
                        // The server's error text is only logged. Callers see a generic UMS_ERROR.
                        cont.onError(Favorites.FavoritesException(Favorites.Error.UMS_ERROR))
                    }
                },
                ChangePlayerFavoritesErrorResponse::class.java
            )

            // The handlers are registered before the request is sent, so an early reply still has
            // a handler waiting for it.
            favoritesService!!.changePlayerFavorites(action, ids)
        }
    }

    /**
     * Resumes with the server's list of favorite game ids, or fails with USER_IS_NOT_LOGGED_IN
     * without touching the network. Unlike change requests, this call does not take the mutex.
     */
    private suspend fun getPlayerFavorites() = suspendCoroutine<List<String>> { cont ->
        if (userService.userState.isLoggedIn.not()) {
            cont.onError(Favorites.FavoritesException(Favorites.Error.USER_IS_NOT_LOGGED_IN))
            return@suspendCoroutine
        }
        Logger.d(LOG_TAG, "getPlayerFavorites()")
        network.networkManager.also { nw ->
            if (favoritesService == null) {
                favoritesService = nw.getServiceImplementation(IFavoritesService::class.java)
            }
            nw.registerEventHandler(
                object : IEventHandler<GetPlayerFavoritesResponse> {
                    override fun onEvent(response: GetPlayerFavoritesResponse) {
                        nw.clearMessageHandlers(GetPlayerFavoritesResponse::class.java)
                        nw.clearMessageHandlers(GetPlayerFavoritesErrorResponse::class.java)

                        Logger.d(LOG_TAG, "Result GetPlayerFavoritesResponse: ${response.data!!.favoriteGames}")
                        cont.onSuccess(response.data?.favoriteGames!!)
                    }
                },
                GetPlayerFavoritesResponse::class.java
            )
            nw.registerEventHandler(
                object : IEventHandler<GetPlayerFavoritesErrorResponse> {
                    override fun onEvent(errorResponse: GetPlayerFavoritesErrorResponse) {
                        nw.clearMessageHandlers(GetPlayerFavoritesResponse::class.java)
                        nw.clearMessageHandlers(GetPlayerFavoritesErrorResponse::class.java)

                        Logger.e(LOG_TAG, "Result GetPlayerFavoritesErrorResponse: ${errorResponse.data!!.errorMessage}")
                        cont.onError(Favorites.FavoritesException(Favorites.Error.UMS_ERROR))
                    }
                },
                GetPlayerFavoritesErrorResponse::class.java
            )

            // The request asks only for the "games" category, and the reply arrives later through
            // the handlers registered above.
            favoritesService!!.getPlayerFavorites(listOf(REQUESTED_FAVORITES))
        }
    }
}
