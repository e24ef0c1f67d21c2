/*
 * Shows a lobby's game list while the screen is resumed, and redraws it only when the set of game
 * ids has changed or the presenter is inactive. onResume resets the id snapshot, cancels any
 * earlier collection and collects gamesSource. The upstream of that flow runs on the IO
 * dispatcher, while the onEach and catch steps run in uiScope. Each emitted list goes through
 * isGamesWasChanged, which sets gamesWasChanged and replaces the snapshot, and then showGames
 * decides what the view draws.
 */
package com.bralevo.unified.games

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class GamesWithExplanationPresenter(
    view: GamesWithExplanationContract.View,
    navigator: GamesWithExplanationContract.Navigator?,
    middleLayer: MiddleLayer,
    source: String,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<GamesWithExplanationContract.View, GamesWithExplanationContract.Navigator>(
    view, navigator, middleLayer, source, uiScope
), GamesWithExplanationContract.Presenter {
    private var gamesWasChanged: Boolean = false
    private var isActive: Boolean = false
    /**
     * Ids from the latest emission. They are compared by membership only, so their order does not
     * matter.
     */
    private var gamesListCopy: ArrayList<String> = ArrayList()
    private var gamesJob: Job? = null

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun isActive(): Boolean {
        return isActive
    }

    /**
     * Returns true if the presenter is inactive, the size differs, or any incoming id is missing
     * from the snapshot. While active, a snapshot of [a,b] against [b,a] gives false, and against
     * [a,c] gives true. The snapshot is replaced in every case.
     */
    private fun isGamesWasChanged(games: List<LobbyGameInfo>): Boolean {
        var isChanged = !isActive()

        if (gamesListCopy.size != games.size) {
            isChanged = true
        } else {
            for (game in games) {
                if (!gamesListCopy.contains(game.id)) {
                    isChanged = true
                }
            }
        }

        gamesListCopy.clear()
        gamesListCopy.addAll(games.map { it.id })
        return isChanged
    }

    override fun onResume() {
        // With the snapshot cleared, the first non-empty list after resume differs in size, so it
        // is always drawn.
        refreshChangeGameWasChangedState()
        // Cancelling the previous job keeps a single collector writing to the shared snapshot.
        gamesJob?.cancel()
        gamesJob = gamesSource
            .flowOn(Dispatchers.IO)
            .onEach { list ->
                gamesWasChanged = isGamesWasChanged(list)
                showGames(list)
            }
            .onCompletion { }
            // On error the no-games view is shown
            .catch { view.showNoGamesView() }
            .launchIn(uiScope)
    }

    private fun refreshChangeGameWasChangedState() {
        gamesWasChanged = false
        gamesListCopy.clear()
    }

    override fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }

    private fun showGames(list: List<LobbyGameInfo>) {
        // An empty list shows the no-games view on every emission, whatever gamesWasChanged holds.
        if (list.isEmpty()) {
            view.showNoGamesView()
        } else {
            if (gamesWasChanged) view.showGames(list)
        }
    }

    abstract val gamesSource: Flow<List<LobbyGameInfo>>
}
