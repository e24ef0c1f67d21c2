/*
 * Serves recently played games from GamesRepository as LobbyGameInfo. Suspend getters read the
 * repository afresh on the IO dispatcher, while recentlyPlayedList reads an in-memory list of
 * records. That list is reloaded in a background coroutine at construction and after each save or
 * removal. So it lags behind those calls and is empty until the first reload finishes.
 */
package com.bralevo.middle.recentlyplayed

import android.annotation.SuppressLint
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentlyPlayedImpl(
    private val gamesRepository: GamesRepository
) : RecentlyPlayed {

    /**
     * Holds the records from the last finished reload and is replaced whole on each reload.
     */
    private var recentlyPlayedCached = listOf<GameRecord>()

    init {
        refreshCachedGamesList()
    }

    override suspend fun getAllRecentlyPlayed(): List<LobbyGameInfo> {
        return getRecentlyPlayedInfo().toList()
    }

    override suspend fun getRecentlyPlayed(limit: Int): List<LobbyGameInfo> {
        val recentlyPlayedGameList = getAllRecentlyPlayed()
        // Caps the count without failing on short lists: with 5 games, limit 3 gives the first 3
        // and limit 10 gives all 5. A negative limit makes subList throw.
        return recentlyPlayedGameList.subList(0, minOf(limit, recentlyPlayedGameList.size))
    }

    private suspend fun getRecentlyPlayedInfo(): Sequence<LobbyGameInfo> = withContext(Dispatchers.IO) {
        val recentlyPlayed = gamesRepository.getRecentlyPlayed()
        toGameInfo(recentlyPlayed)
    }

    /**
     * Maps cached records to lobby games on each read, dropping records with no gameId or no
     * matching game. Unlike toGameInfo, it neither filters zero dates nor copies the date.
     */
    override val recentlyPlayedList: List<LobbyGameInfo>
        get() = recentlyPlayedCached.mapNotNull { record -> record.gameId?.let { gamesRepository.getLobbyGame(it) } }

    @SuppressLint("CheckResult")
    override fun refreshCachedGamesList() {
        ioScopeNonCancelable.launch {
            try {
                val recentlyPlayed = gamesRepository.getRecentlyPlayed()
                recentlyPlayedCached = recentlyPlayed
                toGameInfo(recentlyPlayed)
            } catch (t: Throwable) {
                // Failures are swallowed; a cancellation is wrapped and rethrown
                if (t is CancellationException) throw CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    t
                )
            }
        }
    }

    override fun removeRecords(gameInfo: GameInfo) {
        // When the repository has no such game, nothing is removed and the cache is not reloaded.
        if (gamesRepository.getLobbyGame(gameInfo.id) != null) {
            ioScopeNonCancelable.launch {
                try {
                    gamesRepository.removeLastPlayedDate(gameInfo)
                    val recentlyPlayed = gamesRepository.getRecentlyPlayed()
                    recentlyPlayedCached = recentlyPlayed
                } catch (t: Throwable) {
                    // Failures are swallowed; a cancellation is wrapped and rethrown
                    if (t is CancellationException) throw CancellationException(
                        "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                        t
                    )
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun saveLastPlayedDate(gameInfo: GameInfo, date: Date) {
        ioScopeNonCancelable.launch {
            try {
                // Sets the date on the returned lobby game, persists it, then reloads the cache so
                // the reload sees the new date.
                gamesRepository.getLobbyGame(gameInfo.id)?.apply { lastPlayedDate = date.time }
                gamesRepository.saveLastPlayedDate(gameInfo, date.time)
                val recentlyPlayed = gamesRepository.getRecentlyPlayed()
                recentlyPlayedCached = recentlyPlayed
            } catch (t: Throwable) {
                // Failures are swallowed; a cancellation is wrapped and rethrown
                if (t is CancellationException) throw CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    t
                )
            }
        }
    }

    /**
     * The sequence is lazy, so getLobbyGame lookups run only when it is consumed, such as in
     * getAllRecentlyPlayed's toList, outside the IO context. Records with a zero lastPlayedDate or
     * no lobby game are left out.
     */
    private fun toGameInfo(gameRecords: List<GameRecord>): Sequence<LobbyGameInfo> {
        return gameRecords
            .asSequence()
            .filter { it.lastPlayedDate != 0L }
            .mapNotNull { gameRecord ->
                gamesRepository.getLobbyGame(gameRecord.gameId)?.apply {
                    // Copies the record's date onto the returned lobby game.
                    lastPlayedDate = gameRecord.lastPlayedDate
                }
            }
    }

}
