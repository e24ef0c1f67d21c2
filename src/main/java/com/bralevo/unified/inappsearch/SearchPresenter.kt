/*
 * Presents the in-app search. Each query change either lists the lobby games matching the trimmed
 * text or, for blank text, loads the search history and recently played games on the UI scope.
 * History edits re-run onQueryTextChange with the view's current query, so the shown list
 * refreshes. Only the suggestions load is kept as a job, so the next query change can cancel it.
 */
package com.bralevo.unified.inappsearch

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Finds the lobby's games whose title holds the query. An empty query shows the search history
 * and the recently played games instead.
 */
class SearchPresenter(
    view: SearchContract.View,
    navigator: SearchContract.Navigator?,
    middleLayer: MiddleLayer,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<SearchContract.View, SearchContract.Navigator>(
    view, navigator, middleLayer, SOURCE, uiScope
), SearchContract.Presenter {

    /**
     * Cancelled on each query change, so a slow suggestions load cannot replace newer search
     * results.
     */
    private var suggestionsJob: Job? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        onQueryTextChange(view.currentQuery)
    }

    override fun onQueryTextChange(query: String) {
        suggestionsJob?.cancel()
        // Surrounding whitespace is dropped: a query of "  " counts as empty and shows
        // suggestions, and " star " searches for "star".
        val text = query.trim()
        if (text.isEmpty()) {
            view.hideClearButton()
            showSuggestions()
        } else {
            view.showClearButton()
            view.showSearchResults(findGames(text))
        }
    }

    /**
     * The lobby's games (content filter applied) whose name contains the text, ignoring case,
     * those starting with it first.
     */
    fun findGames(text: String): List<LobbyGameInfo> =
        middleLayer.gamesRepository.getLobbyGames(false)
            .filter { it.name.contains(text, ignoreCase = true) }
            .sortedBy { if (it.name.startsWith(text, ignoreCase = true)) 0 else 1 }

    private fun showSuggestions() {
        suggestionsJob = uiScope.launch {
            // History entries for which the repository returns null are dropped.
            val history = gameLayer.search.getLastSearchedGames().mapNotNull { middleLayer.gamesRepository.getLobbyGame(it.id) }
            val recentlyPlayed = gameLayer.recentlyPlayed.getAllRecentlyPlayed()
            view.showSuggestions(history, recentlyPlayed)
        }
    }

    override fun onSearchItemClicked(gameInfo: LobbyGameInfo) {
        uiScope.launch {
            gameLayer.search.saveToSearchHistory(gameInfo)
        }
        // The history save runs in its own coroutine, and the game opens without waiting for it.
        gameItemClicked(gameInfo)
    }

    override fun onClearButtonClicked() {
        view.clearQuery()
    }

    override fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo) {
        uiScope.launch {
            gameLayer.search.removeFromSearchHistory(gameInfo.id)
            onQueryTextChange(view.currentQuery)
        }
    }

    override fun onClearAllClicked() {
        uiScope.launch {
            gameLayer.search.clearSearchHistory()
            onQueryTextChange(view.currentQuery)
        }
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    companion object {
        const val SOURCE = "search"
    }
}
