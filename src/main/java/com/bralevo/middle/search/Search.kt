package com.bralevo.middle.search

import com.bralevo.middle.model.search.SearchGameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The player's search history: games opened from a search, newest first, kept in the search
 * history database.
 */
class Search(private val searchHistoryDb: SearchHistoryDb = SearchHistoryDb()) {

    /** Records that [gameInfo] was opened now; the write runs in the background. */
    fun saveToSearchHistory(gameInfo: GameInfo) {
        ioScopeNonCancelable.launch {
            try {
                searchHistoryDb.saveToHistory(gameInfo, Date())
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    suspend fun getLastSearchedGames(): List<SearchGameRecord> = searchHistoryDb.getLastSearchedGames()

    suspend fun removeFromSearchHistory(id: String) = searchHistoryDb.delete(id)

    suspend fun clearSearchHistory() = searchHistoryDb.deleteAll()
}
