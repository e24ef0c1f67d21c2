/*
 * Holds the shared list of filtered lobby games and keeps it current from the middle layer. init
 * stores the layer, subscribes to login events and config changes, then fetches once directly.
 * Every fetch runs under one mutex, so refreshes never overlap. Reading the state flow property
 * also launches a refresh, and before init that refresh fails at the null layer and is silently
 * dropped.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.EmptyCoroutineContext

object GameListInteractor {
    // Every read starts a background refresh that publishes the games list when it has changed.
    var gamesContentStateFlow: MutableStateFlow<List<LobbyGameInfo>> =
        MutableStateFlow(emptyList())
        get() {
            ioScopeNonCancelable.launch(EmptyCoroutineContext) {
                runCatching {
                    refreshMutex.withLock {
                        val newGamesList = fetchGames()
                        // Publishes only when size or any element differs, so collectors see no
                        // repeat list.
                        if (checkChanges(field.value, newGamesList)) {
                            field.emit(newGamesList)
                        }
                    }
                }.onFailure {
                    if (it is CancellationException) {
                        // Cancellation is rethrown, tagged with a caller class from the stack;
                        // other failures are dropped.
                        throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", it)
                    }
                }
            }
            return field
        }
    private var middleLayer: MiddleLayer? = null
    private val refreshMutex = Mutex()
    /**
     * Returning the property goes through its getter, so each call also launches a refresh.
     */
    fun getGamesContentFlow(): Flow<List<LobbyGameInfo>> {
        return gamesContentStateFlow
    }

    suspend fun init(middleLayer: MiddleLayer) {
        this.middleLayer = middleLayer
        middleLayer.userService.loginEventFlow
            .distinctUntilChanged()
            .transform {
                // A failed fetch emits nothing, so a login event only reaches the next step with a
                // fresh list.
                refreshMutex.withLock {
                    runCatching { fetchGames() }.onSuccess { emit(it) }
                }
            }
            .distinctUntilChanged { new, old ->
                !checkChanges(new, old)
            }
            .transform {
                // Reading the property here also launches a further background refresh through its
                // getter.
                gamesContentStateFlow.emit(it)
                emit(Unit)
            }
            .flowOn(Dispatchers.IO)
            .onEach { Unit }
            .onCompletion { Unit }
            .catch { /* errors are ignored */ }
            .launchIn(ioScopeNonCancelable)
        middleLayer.configChangedFlow.transform {
            refreshMutex.withLock {
                // Publishes without checkChanges, but a StateFlow ignores a value equal to its
                // current one.
                runCatching { fetchGames() }.onSuccess { gamesContentStateFlow.emit(it) }
            }
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
            .onEach { Unit }
            .onCompletion { Unit }
            .catch { /* errors are ignored */ }
            .launchIn(ioScopeNonCancelable)
        refreshMutex.withLock {
            // Not wrapped in runCatching, so a fetch failure here propagates to init's caller.
            val games = fetchGames()
            gamesContentStateFlow.emit(games)
        }
    }

    private fun fetchGames(): List<LobbyGameInfo> {
        return ContentManaging.getFilteredGames(middleLayer!!)
    }

    private fun checkChanges(new: List<LobbyGameInfo>, old: List<LobbyGameInfo>): Boolean {
        // Order matters: [a, b] against [b, a] has equal sizes but counts as changed at index 0.
        return if (new.size != old.size)
            true
        else {
            for (i in new.indices) {
                if (new[i] != old[i])
                    return true
            }
            return false
        }
    }

}
