/*
 * Defines the advisor screen's presenter, view and navigator. The abstract Presenter extends
 * BasePresenterWithGameItem with hooks for tabs, sub-tabs, state saving, temporary hiding and
 * closing. The View renders tabs and content items and reports the selected tab, and the Navigator
 * adds a route back to the lobby.
 */
package com.bralevo.unified.gameadvisor

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.ui.IView
import kotlinx.coroutines.CoroutineScope

interface GameAdvisorContract {

    /**
     * middleLayer is nullable here, but the !! throws on null before the base class is built; the
     * fixed "game_adviser" string is passed to the base presenter.
     */
    abstract class Presenter(
        view: GameAdvisorContract.View,
        navigator: GameAdvisorContract.Navigator?,
        middleLayer: MiddleLayer?,
        uiScope: CoroutineScope
    ) : BasePresenterWithGameItem<GameAdvisorContract.View, GameAdvisorContract.Navigator>(
        view,
        navigator,
        middleLayer!!,
        "game_adviser",
        uiScope
    ) {
        abstract fun onTabSelected(newPosition: Int)

        abstract fun onTabUnselected(position: Int)

        abstract fun onTabReselected(position: Int)

        abstract fun onSubTabClicked(subTabsItem: GameAdvisorModel.TabsItem?, item: GameAdvisorModel.Item?)

        abstract fun onSaveInstanceState(outState: Bundle?)

        abstract fun onHideTemporarily(isHide: Boolean)

        abstract fun onClose()
    }

    interface View : IView {
        fun hideTabsLayout(isHidden: Boolean)

        fun refreshContent(items: List<GameAdvisorModel.Item>)

        fun setupTabs(tabItems: List<GameAdvisorModel.Item>)

        fun getSelectedTabPosition(): Int

        fun setCurrentContentItem(position: Int)

        fun checkHideTemporarily(isHide: Boolean)

        fun showError(message: String)
    }

    /**
     * GameAdvisorActivity implements goToLobby by finishing with a cancelled result that carries
     * the caller's template and a close flag set to true.
     */
    interface Navigator : ICommonNavigator {
        fun goToLobby()
    }
}
