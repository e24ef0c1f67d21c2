package com.bralevo.unified.games

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

/**
 * A list of the player's games (favourites, ready to play) with an explanation shown while it is
 * empty.
 */
interface GamesWithExplanationContract {

    interface Presenter : PresenterWithGameItem {
        fun isActive(): Boolean
        fun setActive(isActive: Boolean)
    }

    interface View : IView {
        fun showGames(games: List<LobbyGameInfo>)
        fun showNoGamesView()
        fun scrollContentUp()
    }

    interface Navigator : ICommonNavigator
}
