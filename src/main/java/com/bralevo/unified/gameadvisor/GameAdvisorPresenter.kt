/*
 * Presents a game advisor screen for one game. It loads the advisor data once, keeps it as a
 * GameAdvisorModel and restores that model from the saved Bundle so it is not fetched again. It
 * turns tab and sub-tab events into selection flags on the model's items, then asks the view to
 * redraw. The tab handlers dereference the model with !!, so they rely on onStart having loaded or
 * restored it first.
 */
package com.bralevo.unified.gameadvisor

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.gameadvisor.GameAdvisorManager
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameAdvisorPresenter(
    view: GameAdvisorContract.View,
    navigator: GameAdvisorContract.Navigator,
    middleLayer: MiddleLayer,
    private val gameId: String,
    savedInstanceState: Bundle?,
    uiScope: CoroutineScope
) : GameAdvisorContract.Presenter(view, navigator, middleLayer, uiScope) {

    companion object {
        /**
         * The same key is used to restore the model in init and to write it in
         * onSaveInstanceState, so both must keep using it.
         */
        const val KEY_MODEL = "model"
    }

    private val lobbyRepository: LobbyRepository = middleLayer.lobbyRepository
    private val settings: Settings = middleLayer.settings
    private val gameAdvisorManager: GameAdvisorManager = middleLayer.gameAdvisorManager

    /**
     * This stays null until a load finishes or a saved copy is restored, and onStart uses that
     * null check to decide whether to fetch.
     */
    private var model: GameAdvisorModel? = null

    init {
        savedInstanceState?.let { model = it.getParcelable(KEY_MODEL) }
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo) {
        super.gameItemClicked(gameInfo)
        // Both gameItemClicked overloads send the same event, with the clicked game's id filled
        // into the {gameId} placeholder.
        middleLayer.analytics.sendEvent(Events.just("game_start_game_advisor")
            .withPlaceholder("{gameId}", gameInfo.id))
    }

    override fun gameItemClicked(
        gameInfo: LobbyGameInfo,
        view: IGameItemView?
    ) {
        super.gameItemClicked(gameInfo, view)
        middleLayer.analytics.sendEvent(Events.just("game_start_game_advisor")
            .withPlaceholder("{gameId}", gameInfo.id))
    }

    fun initializeView() {
        view.hideTabsLayout(true)
        // Requires a non-null model; onStart calls this only after a load or a restore.
        view.setupTabs(model!!.similarGamesItem)
    }

    override fun onClose() {
        (navigator as GameAdvisorContract.Navigator).goToLobby()
    }

    override fun onHideTemporarily(hide: Boolean) {
        // The flag is stored in Settings, so onResume can read it back and pass it to the view.
        settings.isGameAdvisorTemporaryHidden = hide
    }

    override fun onResume() {
        view.checkHideTemporarily(settings.isGameAdvisorTemporaryHidden)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putParcelable(KEY_MODEL, model)
    }

    override fun onStart() {
        if (model == null) {
            uiScope.launch {
                try {
                    // Load the advisor data off the main thread, then build the view on the UI scope
                    model = withContext(Dispatchers.IO + Job()) {
                        val advisorData: GameAdvisorData =
                            gameAdvisorManager.getGameAdvisorData(gameId, true)
                        GameAdvisorModel.create(lobbyRepository, gameId, advisorData)
                    }
                    // This runs after withContext returns, so the model is set before the view
                    // reads it.
                    initializeView()
                } catch (t: Throwable) {
                    // Cancellation is rethrown so the coroutine stops quietly; other errors end up
                    // in showError.
                    if (t is CancellationException) throw t
                    // A null exception message is shown as an empty string.
                    view.showError(t.message ?: "")
                }
            }
        } else {
            initializeView()
        }
    }

    override fun onSubTabClicked(tabsItem: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?) {
        // With a null tabsItem nothing is marked, but the content is still refreshed.
        tabsItem?.isSelected = true
        tabsItem?.activeSubItem = subItem
        view.refreshContent(model!!.rootItemList)
    }

    override fun onTabReselected(position: Int) {
        val item: GameAdvisorModel.Item = model!!.rootItemList[position]
        // Only items whose itemType is 1 are treated as TabsItem and cast, so other item types
        // ignore a reselect.
        if (item.itemType == 1) {
            val content: GameAdvisorModel.TabsItem = item as GameAdvisorModel.TabsItem
            val activeItem: GameAdvisorModel.Item? = content.activeSubItem
            // Reselecting switches between two states: an open sub-item is closed and left marked
            // selected, or else the marked sub-item is opened again (the last marked one if
            // several are).
            if (activeItem != null) {
                content.activeSubItem = null
                activeItem.isSelected = true
            } else {
                for (subItem: GameAdvisorModel.Item in content.subItemList) {
                    if (subItem.isSelected) {
                        content.activeSubItem = subItem
                    }
                }
            }
            view.refreshContent(model!!.rootItemList)
        }
    }

    override fun onTabSelected(position: Int) {
        val rootItemList: List<GameAdvisorModel.Item> = model!!.rootItemList
        for (item: GameAdvisorModel.Item in rootItemList) {
            // Every root item is cleared first so that only the item at position ends up selected;
            // a position outside the list throws.
            item.isSelected = false
        }
        rootItemList[position].isSelected = true
        view.setCurrentContentItem(position)
    }

    override fun onTabUnselected(position: Int) {
        // Stub
    }
}
