/*
 * Tracks which lobby games are open at the same time and publishes whether more than one is
 * running. onGameOpened and onGameClosed change the shared openedGames list and then push the
 * result of "size > 1" into a state flow, which is exposed as isMultiGameStarted. availableGames
 * filters the repository against the same list. onMultipleGamesActivityStarted empties the list
 * without emitting anything.
 */
package com.bralevo.game.multiplegames

import android.content.Context
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.utils.Utils
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MultipleGamesManagerImpl(
    private val context: Context,
    private val gamesRepository: GamesRepository,
    private val recentlyPlayed: RecentlyPlayed,
    private val userGameService: UserGameService
) : MultipleGamesManager {
    /**
     * Holds ids in the order they were opened and does not check for duplicates, so opening one id
     * twice counts as two and a single onGameClosed removes only the first of them.
     */
    private val openedGames: MutableList<String> = mutableListOf()

    /**
     * Starts false and is true only while two or more ids are held: a size of 1 gives false, a
     * size of 2 gives true.
     */
    private val multiGameStatus = MutableStateFlow(false)

    override val isMultiGameStarted: Flow<Boolean>
        get() = multiGameStatus

    /**
     * A null id returns false before the repository is queried; otherwise the game must have
     * multi-game support and the screen must not be extra large.
     */
    override fun isMultiGameSupported(gameId: String?): Boolean {
        return gameId != null &&
            Utils.hasGameMultiGameSupport(gamesRepository.getLobbyGame(gameId)) &&
            isDeviceSupportMultiGame()
    }

    override val availableGames: List<LobbyGameInfo>
        get() = gamesRepository.getLobbyGames(object : GamesRepository.Filter {
            override fun call(item: LobbyGameInfo): Boolean {
                // Leaves out games that are already open, so the list shrinks as games open; the
                // filter runs again on every get.
                return Utils.hasGameMultiGameSupport(item) && !openedGames.contains(item.id)
            }
        })

    override fun onGameOpened(gameId: String) {
        userGameService.killWindowSession(gameId)
        openedGames.add(gameId)
        saveLastPlayedDate(gameId)
        // Emits after the add, so the flag reflects the new count.
        multiGameStatus.onNext(openedGames.size > 1)
    }

    override fun onGameClosed(gameId: String) {
        openedGames.remove(gameId)
        multiGameStatus.onNext(openedGames.size > 1)
    }

    override fun onMultipleGamesActivityStarted() {
        // Clears without emitting, so isMultiGameStarted keeps its last value until the next open
        // or close.
        openedGames.clear()
    }

    override var isGameLaunched: Boolean = false

    /**
     * check if this device should be used for multi-games operation - in term of screen size
     * good result is expected only for tablets and phones cases
     */
    private fun isDeviceSupportMultiGame() = !AndroidUtils.isXlargeScreen(context)

    /**
     * Ids the repository does not know are skipped silently; the recorded date is the time of
     * opening.
     */
    private fun saveLastPlayedDate(gameId: String) {
        val info = gamesRepository.getLobbyGame(gameId)
        if (info != null) {
            recentlyPlayed.saveLastPlayedDate(info, Date())
        }
    }
}
