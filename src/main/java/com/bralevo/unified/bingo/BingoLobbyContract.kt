/*
 * Declares the bingo lobby's presenter, view and navigator contract: the presenter combines the
 * base bingo presenter with category selection, timer callbacks and game clicks, the view receives
 * tabs and games to display, and the navigator adds opening a game's details screen.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoTabModel
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator

interface BingoLobbyContract {
    interface Presenter : BaseBingoPresenter, CategorySelectListener, TimerParent,
        GameClickListener

    interface View : BaseBingoView {
        /**
         * The scroll flag and category scroll index are nullable, so the view must handle calls
         * that carry neither.
         */
        fun showBingoGamesInfo(
            tabs: List<BingoTabModel>,
            listOfGames: List<BingoGameDomain>,
            scrollGames: Boolean?,
            categoriesScrollIndex: Int?
        )
    }

    interface GameClickListener {
        fun onPlayClick(game: BingoGameDomain)
        /**
         * The transition view is passed on so the details screen can animate from the clicked
         * item.
         */
        fun onGameClick(game: BingoGameDomain, transitionView: android.view.View)
    }

    interface Navigator : ICommonNavigator, VerticalsLoadingViewNavigator {

        /**
         * Show game details screen
         * @param game - current game Object
         */
        fun showDetails(game: BingoGameDomain, startedTime: Long, transitionView: android.view.View)

    }
}
