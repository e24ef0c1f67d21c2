/*
 * Drives a game menu view from a model: once the view is created, it gives the view a provider of
 * item state and renders the menu. While the presenter is started, it renders the menu again on
 * every emission of the model's update flow. Rendering filters the top and middle items by counts
 * and feature flags, then applies the styles, the footer and the appearance. onStart begins
 * collecting updates and onStop cancels that collection. Clicks on toggle items report the
 * inverted current setting to the model's listener, and other clicks report the item's id and
 * localized name.
 */
package com.bralevo.unified.newgamemenu

import com.bralevo.middle.leaderboard.ILeaderboardHelper
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameMenuPresenter(
    val view: GameMenuContract.View,
    val model: GameMenuModel,
    private val uiScope: CoroutineScope
) : GameMenuContract.Presenter {

    /**
     * Holds the update collection started in onStart so that onStop can cancel it; it stays null
     * until onStart runs.
     */
    private var job: Job? = null

    /**
     * Shares model values with the view and with this presenter's filters; each call reads the
     * model again, so results reflect the moment of the call.
     */
    private val itemStateProvider = object : GameMenuContract.ItemsStateProvider {

        override fun getFreeSpinsCount(): Int = model.getFreeSpinCount()

        override fun getGoldenChipsCount(): Int = model.getGoldenChipsCount()

        override fun getLeaderboardsAvailable(): List<LeaderboardInfo> =
            model.getLeaderboardsAvailable()

        override fun hasMoneyToBring(): Boolean = model.hasMoneyToBring()

        override fun isLeftHandMode(): Boolean = model.isLeftHandMode()

        override fun isServerTimeEnabled(): Boolean = model.isServerTimeEnabled()

        override fun isSoundEnabled(): Boolean = model.isSoundEnabled()
    }

    override fun onStart() {
        // flowOn moves only the upstream emissions to IO, so updateMenu runs in uiScope's context;
        // catch logs errors from upstream or from updateMenu, and collection then ends.
        job = model.getUpdateSubject()
            .flowOn(Dispatchers.IO)
            .onEach {
                updateMenu()
            }.onCompletion {
            }.catch { throwable ->
                Logger.error(throwable)
            }.launchIn(uiScope)
    }

    override fun onStop() {
        job?.cancelSafely()
    }

    override fun onViewCreated() {
        view.setMenuItemsStateProvider(itemStateProvider)
        updateMenu()
    }

    private fun updateMenu() {
        view.applyMenuStyle(
            model.getTopMenuStyle(),
            model.getMiddleMenuStyle(),
            model.getNoticeLabelStyle(),
            model.getNoticeLabelBackgroundStyle())

        view.showTopMenu(
            model.getTopMenuItems()
                .filter { item ->
                    item.getMenuItemWrapperAction() ?.actionType ?.run {
                        // Items with no action or no action type are kept; zero free spins hides
                        // the free spin item, and an OpenUrl item pointing at the leaderboard
                        // discovery code appears only if that feature is enabled.
                        when (this) {
                            ActionType.FreeSpinBonus -> itemStateProvider.getFreeSpinsCount() > 0
                            ActionType.GoldenChip -> itemStateProvider.getGoldenChipsCount() > 0
                            ActionType.OpenUrl -> if (item.getMenuItemWrapperAction()?.url == ILeaderboardHelper.discoveryCode) {
                                model.getLeaderboardsHelper().isFeatureEnabled()
                            } else true
                            else -> true
                        }
                    } ?: true}
        )

        view.showMiddleMenu(
            model.getMiddleMenuItems()
                .filter { item ->
                    if (item.actionType == ActionType.BringMoney) {
                        itemStateProvider.hasMoneyToBring()
                    } else true
                }
        )

        if (model.gameMenuFooterEnabled()) {
            view.showFooter(model.getFooterStyle())
        }

        // Runs last, after every section has been set.
        view.adjustAppearance()
    }

    fun onMenuItemClicked(item: MenuItemWrapperStyle?) {
        val listener = model.getListener()

        item?.run {
            // A null item, or one without an action, is ignored.
            val action = getMenuItemWrapperAction() ?: return
            when(action.actionType) {

                // Sends the opposite of the current state, so enabled sound sends false.
                ActionType.Sounds ->
                    listener.onItemSwitch(
                        action,
                        !itemStateProvider.isSoundEnabled())

                ActionType.LeftRightHand ->
                    listener.onItemSwitch(
                        action,
                        !itemStateProvider.isLeftHandMode())

                ActionType.ServerTime ->
                    listener.onItemSwitch(
                        action,
                        !itemStateProvider.isServerTimeEnabled())

                else -> {
                    // Other actions are reported only when the item has an id; the name is
                    // localized through I18N.
                    id?.let { itemId ->
                        listener.onItemClick(action, itemId, I18N.get(name))
                    }
                }
            }
        }
    }
}
