/*
 * Groups the category screen's presenter, view and navigator interfaces; the view shows lobby
 * games, scrolls up, titles the header and shows or hides search.
 */
package com.bralevo.unified.category

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

class CategoryContract {
    interface Presenter : PresenterWithGameItem

    interface View : IView {
        fun showGames(games: List<LobbyGameInfo>)
        fun scrollContentUp()
        fun setHeaderTitle(title: String?)
        fun isSearchShownInHeader(): Boolean
        fun showSearch()
        fun hideSearch()
    }

    interface Navigator : ICommonNavigator {
        /**
         * These empty default bodies make auto-login, force update, app launch and search do
         * nothing for any navigator that does not override them.
         */
        override fun showAutoLogin(login: String?, password: String?, language: String?, mode: String?, range: Bundle?) {}
        override fun navigateToForceUpdateScreen() {}
        override fun launchApp(shouldLogin: Boolean){}
        override fun showSearch() {}
    }
}
