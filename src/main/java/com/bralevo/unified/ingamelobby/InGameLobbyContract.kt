/*
 * Contracts for the in-game lobby screen: the fragment implements View to show category tabs and a
 * game grid, the presenter reacts to init, tab choice and close, and the activity implements
 * Navigator.
 */
package com.bralevo.unified.ingamelobby

import android.os.Bundle
import com.bralevo.middle.model.Category
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

class InGameLobbyContract {
    interface View : IView {
        fun showCategories(categories: List<Category>)
        fun showCategoryGames(games: List<LobbyGameInfo>)
    }

    interface Presenter : PresenterWithGameItem {
        /**
         * Called on every view creation, including recreation, before the saved tab is reselected;
         * restoring throws unless categories are already shown when this returns.
         */
        fun onInit()
        /**
         * Receives the Category stored as the selected tab's tag.
         */
        fun categoryClicked(category: Category)
        /**
         * Called when the close button is pressed.
         */
        fun closeLicked()
    }

    interface Navigator : ICommonNavigator {
        /**
         * Empty defaults let implementers override only the navigation they support.
         */
        override fun showSearch() {}
        override fun launchApp(relaunch: Boolean) {}
        override fun navigateToForceUpdateScreen() {}
        override fun showAutoLogin(userName: String?, password: String?, loginToken: String?, productCode: String?, restParams: Bundle?) {}
    }
}
