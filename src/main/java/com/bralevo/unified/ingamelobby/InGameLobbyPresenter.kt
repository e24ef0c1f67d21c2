/*
 * Drives the in-game lobby screen. On init it shows the lobby's categories and the games of the
 * first one. A category click fetches that category's games and shows them. Both paths drop the
 * game now running, matched by id without regard to case. Game taps run the base presenter's
 * handling first and then send a start event. Close asks the navigator to close the screen.
 */
package com.bralevo.unified.ingamelobby

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.Category
import com.bralevo.nativeclient.analytics.GameAnalytics
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import kotlinx.coroutines.CoroutineScope

class InGameLobbyPresenter(view: InGameLobbyContract.View,
                           navigator: InGameLobbyContract.Navigator,
                           middleLayer: MiddleLayer,
                           private val currentGameId: String,
                           uiScope: CoroutineScope) :
        BasePresenterWithGameItem<InGameLobbyContract.View, InGameLobbyContract.Navigator>(view, navigator, middleLayer, "in_game_lobby", uiScope),
        InGameLobbyContract.Presenter {

    /**
     * Read once when the presenter is built; onInit uses this reference while categoryClicked
     * reads games from middleLayer.gameLayer instead.
     */
    private val inGameLobby = middleLayer.inGameLobby

    override fun onInit() {
        val categories = inGameLobby.categories
        // A null or empty category list leaves the view untouched, so neither categories nor games
        // are shown.
        if (!categories.isNullOrEmpty()) {
            view.showCategories(categories)
            // The first category's games are shown before any click, so it acts as the preselected
            // category.
            val games = filterGames(inGameLobby.gamesForCategory(categories[0]))
            view.showCategoryGames(games)
        }
    }

    override fun closeLicked() {
        // The navigator must be set by now, or the non-null assertion throws a
        // NullPointerException.
        navigator!!.closeCurrentScreen()
    }

    override fun categoryClicked(category: Category) {
        GameAnalytics.instance.tracker.sendEvent(Events.just("in_game_lobby_game_click")
                .withPlaceholder("{gameType}", category.name))
        val games = filterGames(middleLayer.gameLayer.getLobbyGames(category))
        view.showCategoryGames(games)
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo) {
        // Base handling runs first and the analytics event follows, in the same order as the
        // two-argument overload below.
        super.gameItemClicked(gameInfo)
        middleLayer.analytics.sendEvent(Events.just("game_start_from_in_game_lobby")
                .withPlaceholder("{gameId}", gameInfo.id))
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        // The tile view may be null; it is passed to the base presenter unchanged.
        super.gameItemClicked(gameInfo, view)
        middleLayer.analytics.sendEvent(Events.just("game_start_from_in_game_lobby")
                .withPlaceholder("{gameId}", gameInfo.id))
    }

    /**
     * Builds a new list in the same order without the current game, e.g. currentGameId "Slot7"
     * with ids "slot7" and "roulette" keeps only "roulette".
     */
    private fun filterGames(games: List<LobbyGameInfo>): List<LobbyGameInfo> {
        val filteredGames = ArrayList<LobbyGameInfo>()
        for (gameInfo in games) {
            if (!currentGameId.equals(gameInfo.id, true)) {
                filteredGames += gameInfo
            }
        }
        return filteredGames
    }
}
