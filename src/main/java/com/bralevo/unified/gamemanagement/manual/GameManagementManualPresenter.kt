/*
 * Drives the manual game removal screen. On start it pushes the Wi-Fi-only flag, the game limit
 * with its bounds, and the game list to the view. Each change of the list or the selection
 * recalculates the storage bar in a coroutine on uiScope, reading sizes from the game layer's game
 * management. Removal takes two steps: deleteGamesClicked asks for approval, then
 * approveRemoveGamesClicked removes the games, clears the selection and reloads the list.
 */
package com.bralevo.unified.gamemanagement.manual

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lists the downloaded games, with the storage bar, and removes those the player selects once
 * the removal is approved.
 */
class GameManagementManualPresenter(
    view: GameManagementManualContract.View,
    navigator: GameManagementManualContract.Navigator?,
    middleLayer: MiddleLayer,
    private val selectionManager: SelectionManager<LobbyGameInfo>,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<GameManagementManualContract.View, GameManagementManualContract.Navigator>(
    view, navigator, middleLayer, SOURCE, uiScope
), GameManagementManualContract.Presenter {

    private val gameManagement get() = gameLayer.gameManagement

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        view.setWifiOnly(gameManagement.onWifiOnly())
        view.setLimit(gameManagement.minLimit, gameManagement.maxLimit, gameManagement.gameLimit)
        refreshGames()
    }

    /**
     * Shows the downloaded games (or the empty explanation) and the storage they take.
     */
    fun refreshGames() {
        val games = gameManagement.downloadedGames.toMutableList()
        // The selection manager gets the fresh list before its selection is read below, so the
        // sizes use the selection as it stands after the update.
        selectionManager.updateWithAllItems(games)
        if (games.isEmpty()) view.showNoGames() else view.showGames(games)
        updateSizes(selectionManager.getSelection())
    }

    private fun updateSizes(selection: List<LobbyGameInfo>) {
        uiScope.launch {
            try {
                val gamesSize = gameManagement.getDownloadedGamesSize()
                // With nothing selected, the size query is skipped and the marked space is 0.
                val markedSize = if (selection.isEmpty()) 0L else gameManagement.getSelectedGamesSize(selection)
                // For example, 64 total, 40 used, 10 in games and 3 marked give 30 for other apps,
                // 10 for games, 7 drawn as unmarked games and 3 marked.
                view.setSizes(
                    gameManagement.totalSpace,
                    gameManagement.usedSpace - gamesSize,
                    gamesSize,
                    gamesSize - markedSize,
                    markedSize,
                    gameManagement.freeSpace
                )
                view.animateProgress()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling uiScope still stops the coroutine instead of being
                // swallowed by the catch below.
                throw e
            } catch (e: Exception) {
                // sizes stay as they were
            }
        }
    }

    override fun onCancelClicked() {
        selectionManager.clearSelection()
        updateSizes(emptyList())
    }

    override fun deleteGamesClicked(games: List<LobbyGameInfo>) {
        if (games.isNotEmpty()) view.showApproveDialog(games.toMutableList())
    }

    override fun approveRemoveGamesClicked(games: List<LobbyGameInfo>) {
        view.showProgress()
        uiScope.launch {
            try {
                middleLayer.analytics.sendEvent(Events.just("manual_game_removal"))
                gameManagement.removeGames(games)
                // Reached only when removeGames succeeds. On failure the finally block still hides
                // the progress and reloads the list, and the exception leaves the coroutine.
                selectionManager.clearSelection()
            } finally {
                view.hideProgress()
                refreshGames()
            }
        }
    }

    override fun gamesSelectionChanged(selection: List<LobbyGameInfo>) {
        updateSizes(selection)
    }

    override fun onWifiOnlyChanged(wifiOnly: Boolean) {
        gameManagement.setWifiOnly(wifiOnly)
    }

    override fun onGameLimitChanged(gameLimit: Int) {
        gameManagement.gameLimit = gameLimit
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    companion object {
        const val SOURCE = "game_management"
    }
}
