/*
 * Tracks the games downloaded to the device and removes them when asked. It reports storage use,
 * stores download limits and auto-removal settings in Settings, and builds the list of games it
 * suggests removing. Lobby games come from GamesRepository, while each game's state, install date,
 * size, favorite flag and removal go through GameLayer. removableGames keeps only games whose
 * technology is downloadable, and downloadedGames narrows that list to installed-like states.
 * Limits and suggestions are recomputed from those lists on every access. Removal handles idle
 * games at once and waits on gameLayer.gameStateFlow for games that are still installing.
 */
package com.bralevo.game

import android.content.Context
import com.bralevo.game.download.GameState
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.corouatines.cancelSafely
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most getters query the repository and GameLayer on each call, so their results can change
 * between reads.
 */
internal class GameManagementImpl(
    private val context: Context,
    private val gameLayer: GameLayer,
    private val gamesRepository: GamesRepository,
    private val settings: Settings
) : GameManagement {

    companion object {
        /**
         * Number of the most recently played candidates that getSuggestedForRemovingGames always
         * leaves out of its suggestions.
         */
        const val GAMES_TO_KEEP = 5

        /**
         * States that count a game as downloaded; a first-time Installing game is not counted.
         */
        private val removableStates = listOf(GameState.Installed, GameState.CheckingUpdate, GameState.WaitingForUpdate, GameState.InstallingUpdate)
        /**
         * States in which a game is listed as ready to play; the list has the same entries as
         * removableStates.
         */
        private val readyToPlayStates = listOf(GameState.Installed, GameState.CheckingUpdate, GameState.WaitingForUpdate, GameState.InstallingUpdate)

        /**
         * Counts calendar days between two millisecond timestamps in the default time zone,
         * ignoring time of day. The result is positive when compare is before now and negative
         * when it is after.
         */
        fun getTimeDiffDays(compare: Long, now: Long): Int {
            var diffDays = 0
            val compareDateTime = GregorianCalendar()
            compareDateTime.timeInMillis = compare
            val nowDateTime = GregorianCalendar()
            nowDateTime.timeInMillis = now

            // Any two moments on the same calendar day give 0, whatever their hours.
            if (compareDateTime.get(Calendar.DAY_OF_YEAR) == nowDateTime.get(Calendar.DAY_OF_YEAR)
                && compareDateTime.get(Calendar.YEAR) == nowDateTime.get(Calendar.YEAR)
            ) {
                return diffDays
            }

            var future = true
            val fromDateTime: Calendar
            val toDateTime: Calendar
            // Picks the order of subtraction, which the sign flip below then corrects. Example,
            // same year with compare on day 10 and now on day 15: the else branch gives 10 - 15 =
            // -5, negated to 5.
            if (compareDateTime.get(Calendar.YEAR) < nowDateTime.get(Calendar.YEAR)
                || compareDateTime.get(Calendar.YEAR) <= nowDateTime.get(Calendar.YEAR)
                && compareDateTime.get(Calendar.DAY_OF_YEAR) > nowDateTime.get(Calendar.DAY_OF_YEAR)
            ) {
                fromDateTime = compareDateTime
                toDateTime = nowDateTime
            } else {
                future = false
                fromDateTime = nowDateTime
                toDateTime = compareDateTime
            }

            if (toDateTime.get(Calendar.YEAR) != fromDateTime.get(Calendar.YEAR)) {
                // The days left in from's year after its day, plus the elapsed days of to's year.
                // Example: from on day 360 of a 365-day year and to on day 3 of the next year
                // gives 5 + 3 = 8.
                diffDays += fromDateTime.getActualMaximum(Calendar.DAY_OF_YEAR) - fromDateTime.get(Calendar.DAY_OF_YEAR)
                diffDays += toDateTime.get(Calendar.DAY_OF_YEAR)

                // Adds the full length of each whole year in between, which is 365 or 366
                // depending on the year set.
                val calendar = Calendar.getInstance()
                var i = fromDateTime.get(Calendar.YEAR) + 1
                while (i < toDateTime.get(Calendar.YEAR)) {
                    calendar[Calendar.YEAR] = i
                    diffDays += calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                    i++
                }
            } else {
                // Within one year the difference in day-of-year is enough.
                diffDays += toDateTime.get(Calendar.DAY_OF_YEAR) - fromDateTime.get(Calendar.DAY_OF_YEAR)
            }

            if (!future) {
                diffDays *= -1
            }
            return diffDays
        }
    }

    /**
     * Check limit of downloaded games + try to download one more game
     * @return true if we can download one more game
     */
    override fun checkGameLimit() = downloadedGames.size < gameLimit

    /**
     * Check network connection and wifi
     * @return true if we can download game now
     */
    override fun checkWifiOnly() = !onWifiOnly() || AndroidUtils.hasWiFiConnection(context)

    /**
     * Stored in Settings and compared with whole weeks in isTimeToAutoRemove.
     */
    override var autoRemovingPeriod: Int
        get() = settings.autoRemovingPeriod
        set(value) = settings.setAutoRemovingPeriod(value)

    override var autoRemovingStatus: Boolean
        get() = settings.autoRemovingStatus
        set(value) = settings.setAutoRemovingStatus(value)

    /**
     * Queries the state of every removable game on each access.
     */
    override val downloadedGames: List<LobbyGameInfo>
        get() = removableGames.filter { removableStates.contains(gameLayer.getGameState(it)) }

    override suspend fun getDownloadedGamesSize() = getSelectedGamesSize(downloadedGames)

    override val freeSpace: Long
        get() = AndroidUtils.getFreeMemorySpace(context)

    /**
     * A stored -1 means no limit, so the getter falls back to the removable game count. The setter
     * clamps to [1, removableGames.size]: storing 10 with 6 removable stores 6, and with none
     * removable it stores 1.
     */
    override var gameLimit: Int
        get() = settings.gameLimit.takeIf { it != -1 } ?: removableGames.size
        set(value) = settings.setGameLimit(max(1, min(value, removableGames.size)))

    override fun getGamesByFilter(filter: GamesRepository.Filter) = gamesRepository.getLobbyGames(filter)

    override val maxLimit: Int
        get() = removableGames.size

    /**
     * Keeps the limit from being set below the number of games already downloaded.
     */
    override val minLimit: Int
        get() = max(1, downloadedGames.size)

    override fun onWifiOnly() = settings.isWifiUpdateOnly

    /**
     * Newest installs come first, and the list is then filtered by state.
     */
    override val readyToPlayGames: List<LobbyGameInfo>
        get() = gamesRepository.getLobbyGames(false).toMutableList()
            .sortedWith { gameInfo1, gameInfo2 ->
                val date1 = gameLayer.getGameInstallationDate(gameInfo1)
                val date2 = gameLayer.getGameInstallationDate(gameInfo2)
                // Turns the Long difference into a comparator sign. Because date2 comes first, the
                // order is descending: date1=100 and date2=300 give 1, so gameInfo1 sorts after
                // gameInfo2.
                val res = date2 - date1
                if (res > 0) {
                    1
                } else if (res < 0) {
                    -1
                } else {
                    0
                }
            }
            .filter { readyToPlayStates.contains(gameLayer.getGameState(it)) }

    /**
     * Uses the lobby's technology setting for each game to keep only downloadable ones.
     */
    private val removableGames: List<LobbyGameInfo>
        get() = gamesRepository.getLobbyGames(true).filter { game -> MultipleGamesPlatform.lobby.getGameTechnologySetting(game.gameTechnology).isDownloadable }

    /**
     * Sum of the downloaded sizes of the selected games
     */
    override suspend fun getSelectedGamesSize(list: List<GameInfo>) = withContext(Dispatchers.IO) {
        // Fetches each size concurrently on the IO dispatcher and sums them; an empty list sums to
        // 0.
        list.map { async { gameLayer.getDownloadedGameSize(it) } }.awaitAll().sum()
    }

    /**
     * Writes the install date into lastPlayedDate for games never played, which mutates the shared
     * objects. It then sorts oldest first, keeps non-favorites past the period, and drops the
     * GAMES_TO_KEEP newest. For example, 8 candidates yield the 3 oldest, and 5 or fewer yield an
     * empty list.
     */
    override suspend fun getSuggestedForRemovingGames(): List<LobbyGameInfo> {
        return downloadedGames.map {
            if (it.lastPlayedDate == 0L) {
                it.lastPlayedDate = gameLayer.getGameInstallationDate(it)
            }
            return@map it
        }.sortedBy { it.lastPlayedDate }
            .filter { isNotFavorite(it) && isTimeToAutoRemove(it) }
            .let {
                if (it.size > GAMES_TO_KEEP) {
                    it.subList(0, it.size - GAMES_TO_KEEP)
                } else {
                    emptyList()
                }
            }
    }

    /**
     * Read once at construction, whereas freeSpace is read on every access.
     */
    override val totalSpace: Long = AndroidUtils.getTotalInternalMemorySize(context)

    override val usedSpace: Long
        get() = totalSpace - freeSpace

    /**
     * Falls back to the install date when lastPlayedDate is 0, so a past date gives a positive day
     * count.
     */
    private fun gameHasNotBeenPlayedTime(game: LobbyGameInfo): Long {
        val playedDate = game.lastPlayedDate.takeIf { it != 0L }
            ?: gameLayer.getGameInstallationDate(game)
        return getTimeDiffDays(playedDate, System.currentTimeMillis()).toLong()
    }

    private fun gameHasNotBeenPlayedWeeks(game: LobbyGameInfo): Long {
        // Integer division truncates, so 13 days count as 1 week.
        return gameHasNotBeenPlayedTime(game) / 7
    }

    private fun isNotFavorite(game: LobbyGameInfo): Boolean {
        // Favorites protect a game only while favoritesEnabled is on.
        return !gameLayer.isFavorite(game) || !settings.favoritesEnabled
    }

    private fun isTimeToAutoRemove(game: LobbyGameInfo): Boolean {
        // A period of 0 makes every game that was played or installed in the past eligible.
        return gameHasNotBeenPlayedWeeks(game) >= autoRemovingPeriod
    }

    /**
     * Games in Installing or InstallingUpdate are held back until installation stops; all other
     * games are removed immediately.
     */
    override suspend fun removeGames(games: List<LobbyGameInfo>) {
        val gamesToRemoveInstantly = ArrayList<LobbyGameInfo>()
        val gamesToWaitInstalling = ArrayList<LobbyGameInfo>()
        for (game in games) {
            val gameState = gameLayer.getGameState(game)
            if (gameState != GameState.Installing && gameState != GameState.InstallingUpdate) {
                gamesToRemoveInstantly.add(game)
                continue
            }
            gamesToWaitInstalling.add(game)
        }
        removeGames(gamesToRemoveInstantly, gamesToWaitInstalling)
    }

    override fun setWifiOnly(wifiOnly: Boolean) = settings.setWifiUpdateOnly(wifiOnly)

    private suspend fun simpleRemoveGames(games: List<LobbyGameInfo>) {
        withContext(Dispatchers.IO) {
            // Removes the games one after another in list order.
            games.forEach { game -> gameLayer.removeGame(game) }
        }
    }

    /**
     * Removes the idle games first, then collects state changes until none of the waiting games is
     * installing. withContext returns only after that child collector has finished.
     */
    private suspend fun removeGames(gamesToRemoveInstantly: List<LobbyGameInfo>, gamesToWaitInstalling: List<LobbyGameInfo>) {
        withContext(Dispatchers.IO) {
            simpleRemoveGames(gamesToRemoveInstantly)
            if (gamesToWaitInstalling.isNotEmpty()) {
                // Declared before assignment so the collector lambda can cancel its own job.
                var job: Job? = null
                job = gameLayer.gameStateFlow.onEach {
                    val somethingInstalling = gamesToWaitInstalling.any { game ->
                        gameLayer.getGameState(game).let { state ->
                            state == GameState.Installing || state == GameState.InstallingUpdate
                        }
                    }
                    if (!somethingInstalling) {
                        // no any games installing - game installed or removed
                        simpleRemoveGames(gamesToWaitInstalling)
                        // By this point job has been assigned, because the collector only starts
                        // at job?.start().
                        job.cancelSafely()
                    }
                }.flowOn(Dispatchers.IO)
                    .onEach { }
                    .onCompletion { }
                    // errors of the state flow are ignored
                    .catch { }
                    .let { flow -> launch(start = CoroutineStart.LAZY) { flow.collect() } }
                // The collector is launched lazily so that job is set before the first emission is
                // handled.
                job?.start()
            }
        }
    }
}
