/*
 * Base presenter for bingo lobby screens: it starts the game-info load and reloads it after the
 * connection comes back. onStart does the first load through the abstract getBingoGamesInfo, then
 * watches the reconnection flow in presenterScope, which runs on the IO dispatcher under a
 * SupervisorJob. onStop cancels that scope's children. Game launches go through the navigator as
 * bingo LobbyGameInfo entries. The start time is kept in a mutable field, set by setStartedTime
 * and read back through startedTime.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoLobbyClient
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.corouatines.cancelChildren
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Base presenter for bingo lobby screens.
 */
abstract class BaseBingoPresenterImpl<V: BaseBingoView, N : ICommonNavigator>(
    view: V,
    navigator: N,
    protected val middleLayer: MiddleLayer,
    private var startedTimeValue: Long = 0
) : HeaderPresenter<V, N>(view, navigator), BaseBingoPresenter {
    companion object {
        const val LOG = "BINGO_API"
    }


    /**
     * True while the last connection state seen was offline. The next online state then triggers a
     * reload.
     */
    private var needRefresh = false

    private val userService: UserService = middleLayer.userService
    val bingoLobbyClient: BingoLobbyClient = middleLayer.bingoLobbyClient
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, such as the connection
     * observer.
     */
    val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    abstract fun clearAllTimers()
    
    /**
     * Handler. Handles only coroutine errors
     */
    val handler: CoroutineExceptionHandler = object : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

        // When placed in a coroutine context, it turns any uncaught failure into a view error and
        // stops the subclass timers.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            view.onError()
            clearAllTimers()
        }
    }

    override val startedTime: Long
        get() = startedTimeValue

    /**
     * Start fetching bingo content
     */
    override fun onStart() {
        getBingoGamesInfo()
        // start monitoring connection state
        middleLayer.reconnectionManager.observeConnection().onEach {
            // Trace: states false then true set needRefresh to true, reload once, and reset it to
            // false. A first true state does not reload, so the onStart load is not repeated.
            if (it) {
                if (needRefresh) {
                    getBingoGamesInfo()
                }
            }
            // Assigned after the check, so each state is compared with the one before it.
            needRefresh = !it
        }.onCompletion {
        }.catch {
            // errors of connection monitoring are ignored
        }.launchIn(presenterScope)
    }

    /**
     * Cancel all pending coroutines
     */
    override fun onStop() {
        presenterScope.cancelChildren()
    }

    /**
     * Does nothing if the game or its gameId is null.
     */
    override fun runGame(game: BingoGameDomain?) {
        if (game != null) {
            game.gameId?.also {
                LobbyGameInfo(
                    it, 3, GameInfo.IntegrationType.BINGO, null,
                    GameInfo.GameTechnology.BINGO.value
                ).apply {
                    // mutableMapOf returns a LinkedHashMap, which is a subclass of HashMap, so the
                    // cast below succeeds.
                    val params = mutableMapOf(Pair("{game_source}", "unknown"))
                    navigator?.runGame(LaunchGameParams(id, this, analyticsParams = params as HashMap<String, String>))
                }
            }
        }
    }

    /**
     * Loads bingo games info
     */
    abstract fun getBingoGamesInfo()

    override fun headerClicked() {
        view.scrollContentUp()
    }

    /**
     * Simply memorize time of user starting with lobby
     */
    fun setStartedTime() {
        // Wall-clock milliseconds, reported back through startedTime.
        startedTimeValue = System.currentTimeMillis()
    }
}
