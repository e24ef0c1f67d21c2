/*
 * Declares the four roles of the in-game menu: a Model that supplies menu items, styles, counters,
 * leaderboards and a Flow of String updates, a View that renders top and middle item lists with
 * their styles and footer, a Presenter with three lifecycle callbacks, and an ItemsStateProvider
 * the View is handed to look up per-item state.
 */
package com.bralevo.unified.newgamemenu

import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboards.LeaderboardHelper
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.menu.MenuItemActionListener
import kotlinx.coroutines.flow.Flow

interface GameMenuContract {
    interface Model {
        fun getListener(): MenuItemActionListener
        /**
         * Only the element type is fixed here; the meaning of each emitted String is left to the
         * implementation.
         */
        fun getUpdateSubject(): Flow<String>
        fun getLeaderboardsHelper(): LeaderboardHelper
        fun isServerTimeEnabled(): Boolean
        fun gameMenuFooterEnabled(): Boolean
        fun getFooterStyle(): Style?

        fun getTopMenuItems(): List<MenuItemWrapperStyle>
        fun getMiddleMenuItems(): List<MenuItemWrapperStyle>
        fun getFreeSpinCount(): Int
        fun getGoldenChipsCount(): Int
        fun hasMoneyToBring(): Boolean
        fun getLeaderboardsAvailable(): List<LeaderboardInfo>
        fun getTopMenuStyle(): Style?
        fun getMiddleMenuStyle(): Style?
        fun getNoticeLabelStyle(): Style?
        fun getNoticeLabelBackgroundStyle(): Style?
    }

    interface Presenter {
        fun onViewCreated()
        fun onStart()
        fun onStop()
    }

    interface View {
        fun showTopMenu(items: List<MenuItemWrapperStyle>)
        fun showMiddleMenu(items: List<MenuItemWrapperStyle>)
        /**
         * Any of the four styles may be null, so the View must render without some or all of them.
         */
        fun applyMenuStyle(topStyle: Style?, middleStyle: Style?, noticeLabelStyle: Style?, noticeLabelBackgroundStyle: Style?)
        fun adjustAppearance()
        fun showFooter(footerStyle: Style?)
        /**
         * The provider repeats several Model queries and adds left-hand and sound state, which the
         * Model interface does not declare.
         */
        fun setMenuItemsStateProvider(stateProvider: ItemsStateProvider)
    }

    interface ItemsStateProvider {
        fun isLeftHandMode(): Boolean
        fun hasMoneyToBring(): Boolean
        fun isSoundEnabled(): Boolean
        fun isServerTimeEnabled(): Boolean
        /**
         * Named getFreeSpinsCount here but getFreeSpinCount on the Model, so implementers bridging
         * the two must map the names by hand.
         */
        fun getFreeSpinsCount(): Int
        fun getGoldenChipsCount(): Int
        fun getLeaderboardsAvailable(): List<LeaderboardInfo>
    }
}
