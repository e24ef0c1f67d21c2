/*
 * Tracks the running game and two neighbour lists so the player can jump to another installed game
 * without going back to the lobby. onGameStart sets the current game and calls initializeLists,
 * which clears both lists and launches a coroutine on the UI scope that loads filtered recently
 * played games on an IO context into nextList, newest first. getNext and getPrevious only peek at
 * the list heads through the content filter. onGameSwitch moves the current game onto the opposite
 * list when the chosen game is one of those heads, and otherwise starts over as a fresh game
 * start.
 */
package com.bralevo.game

import android.content.Context

import com.bralevo.game.download.GameState
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.corouatines.asyncIO
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable

import java.util.LinkedList

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameSwitcherImpl(
    private val repository: Repository,
    private val gamesRepository: GamesRepository,
    private val gameLayer: GameLayer,
    private val recentlyPlayed: RecentlyPlayed,
    private val contentFilter: ContentFilter,
) : GameSwitcher {

    /**
     * previousList takes games left behind by forward switches, newest at index 0; nextList holds
     * candidates ordered by lastPlayedDate descending.
     */
    private val previousList: MutableList<LobbyGameInfo?> = LinkedList()
    private val nextList: MutableList<LobbyGameInfo?> = LinkedList()

    private var isInitialized = false
    private var listsInitializationJob: Job? = null

    override var currentGameInfo: LobbyGameInfo? = null

    /**
     * The first branch answers even before the async load sets isInitialized, as long as a
     * backward switch has put items in both lists.
     */
    override suspend fun getNext(): LobbyGameInfo? = if (currentGameInfo == null) {
        null
    } else when {
        previousList.isNotEmpty() && nextList.isNotEmpty() -> contentFilter.filterItem(nextList[0])
        isInitialized && nextList.isNotEmpty() -> contentFilter.filterItem(nextList[0])
        else -> null
    }

    override suspend fun getPrevious(): LobbyGameInfo? = if (currentGameInfo == null) {
        null
    } else when {
        previousList.isNotEmpty() -> contentFilter.filterItem(previousList[0])
        isInitialized && previousList.isNotEmpty() -> contentFilter.filterItem(previousList[0])
        else -> null
    }

    fun initializeLists(context: Context) {
        previousList.clear()
        nextList.clear()

        // Cancelling the previous load stops a stale job from adding items into the lists just
        // cleared.
        listsInitializationJob.cancelSafely()

        if (currentGameInfo == null) {
            return
        }

        val scope = uiScopeNonCancelable
        val backgroundContext = Dispatchers.IO + Job()

        listsInitializationJob = scope.launch {
            try {
                val allItems = withContext(backgroundContext) { getGamesForQuickSwitch(context) }
                nextList.addAll(allItems)
                // Descending order puts the most recently played game at index 0, and entries with
                // a null lastPlayedDate sort last.
                if (nextList.size > 1) nextList.sortByDescending { it?.lastPlayedDate }
                isInitialized = true
            } catch (throwable: Throwable) {
                // Failures other than cancellation are swallowed; cancellation is rethrown
                if (throwable is CancellationException) {
                    // The cancellation is rethrown, wrapped with a class name taken from the stack
                    // trace, so the coroutine still ends as cancelled.
                    throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", throwable)
                }
            }
        }
    }

    private suspend fun getGamesForQuickSwitch(context: Context): List<LobbyGameInfo> {
        // The installed-games lookup runs concurrently with the recently played fetch; only the
        // first await inside the loop can suspend on it.
        val downloadedGames: Deferred<List<LobbyGameInfo?>> = asyncIO {
            gamesRepository.getLobbyGames(object : GamesRepository.Filter { override fun call(item: LobbyGameInfo) = gameLayer.getGameState(item) == GameState.Installed })
        }

        val items = asyncIO { recentlyPlayed.getAllRecentlyPlayed() }.await().toMutableList()

        with(items.iterator()) {
            while (hasNext()) {
                val item = next()
                val isCurrent = item == currentGameInfo
                val isDownloaded = item in downloadedGames.await()
                val isQuickSwitchSupported = gameLayer.isQuickSwitchSupported(item)
                // A game with fun mode disabled is dropped for a logged-out user.
                val isLoginRequired = !repository.userInfo.isLoggedIn && item.isFunModeDisabled

                val gameVersionFromDefaultMobileSetting = repository
                    .configs
                    .gameContent
                    .gameTechnologiesSettings[item.gameTechnology]
                    ?.setting
                    ?.getGameVersion(item.id)

                // A configured version must match the version that would be downloaded
                val isVersionMatching = if (gameVersionFromDefaultMobileSetting != null) {
                    // If a configured version exists and differs from the version in this game's
                    // download info, the game is dropped.
                    gameVersionFromDefaultMobileSetting == GameWrapperFactory.getGameWrapper(item).createDownloadInfo(context, item).gameVersion
                } else {
                    true
                }

                // An item is kept only if every check passes, so one failure, such as being the
                // current game, removes it.
                if (isCurrent
                    || !isDownloaded
                    || !isQuickSwitchSupported
                    || isLoginRequired
                    || !isVersionMatching
                ) {
                    remove()
                }
            }
        }

        return items
    }

    override fun onGameClose(gameId: String) {
        // A close for any game other than the current one leaves currentGameInfo unchanged.
        if (currentGameInfo?.id == gameId) {
            currentGameInfo = null
        }
    }

    override fun onGameStart(context: Context, gameInfo: GameInfo) {
        currentGameInfo = gamesRepository.getLobbyGame(gameInfo.id)
        initializeLists(context)
    }

    override fun onGameSwitch(context: Context, gameInfo: GameInfo) {
        // Example: previous [A], current B, next [C]; switching to A gives next [B, C] re-sorted
        // by date, current A and previous empty.
        if (previousList.isNotEmpty() && previousList[0]?.id == gameInfo.id) {
            nextList.add(0, currentGameInfo)
            if (nextList.size > 1) nextList.sortByDescending { it?.lastPlayedDate }
            currentGameInfo = previousList.removeAt(0)
        } else if (nextList.isNotEmpty() && nextList[0]?.id == gameInfo.id) {
            previousList.add(0, currentGameInfo)
            currentGameInfo = nextList.removeAt(0)
            if (nextList.size > 1) nextList.sortByDescending { it?.lastPlayedDate }
        } else {
            // A game that is not at either list head is treated as a new start, which rebuilds
            // both lists.
            onGameStart(context, gameInfo)
        }
    }
}
