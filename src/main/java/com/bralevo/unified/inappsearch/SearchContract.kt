/*
 * Declares what the search presenter receives from the screen, what the screen must be able to
 * show, and the navigation it inherits. SearchPresenter implements Presenter and drives View, and
 * list sections call back into Presenter for taps.
 */
package com.bralevo.unified.inappsearch

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

/**
 * Groups the presenter, view and navigator contracts of the in-app search screen.
 */
class SearchContract {

    interface Presenter : PresenterWithGameItem {
        fun onQueryTextChange(query: String)

        fun onSearchItemClicked(gameInfo: LobbyGameInfo)

        fun onClearButtonClicked()

        fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo)

        fun onClearAllClicked()
    }

    interface View : IView {
        /**
         * Read by the presenter whenever it redraws for the text currently typed.
         */
        val currentQuery: String

        fun showSuggestions(history: List<LobbyGameInfo>, recentlyPlayed: List<LobbyGameInfo>)

        fun showSearchResults(results: List<LobbyGameInfo>)

        fun showClearButton()

        fun hideClearButton()

        fun clearQuery()

        fun scrollContentUp()
    }

    interface Navigator : ICommonNavigator
}
