package com.bralevo.unified.multiple

import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * The game host screen (MultipleGamesActivity): what its presenter asks of the view, what it
 * keeps in the model, and what the view tells the presenter.
 */
interface MultipleGamesContract {

    interface View {
        fun setLoadingView(isVisible: Boolean)
        fun showBrokenGamesDialog(brokenGames: BrokenGames)
        fun openGame(gameInfo: LobbyGameInfo, isRealMode: Boolean)
        fun switchGamesToLoginState()
        fun showGameUnavailableMessage(gameName: String, closeOnOk: Boolean)
        fun closeForceFromView()
        fun switchGame(params: LaunchGameParams)
        fun openGameInfo(gameId: String, gameSource: String, isBrokenGame: Boolean)
        fun launchGameInNewActivity(params: LaunchGameParams)
    }

    interface Model {
        val gameInfo: LobbyGameInfo?
        var isRealMode: Boolean
        val isSkipBrokenGameCheck: Boolean
        val gameState: GameState
    }

    interface Presenter {
        fun onCreate()
        fun onResume()
        fun onPause()
        fun onStop()
        fun checkPendingGames()
        fun onLoggedIn()
        fun getAvailableGames(): List<LobbyGameInfo>
        fun onGameItemClicked(gameInfo: LobbyGameInfo)
        fun closeSoft()
        fun isOpenedGame(): Boolean
        fun processBrokenGameLater()
        fun resumeBrokenGame(gameId: String, switchingFromFunToReal: Boolean)
        fun onGameStateChanged(isBusy: Boolean)
        fun showPendingFeature(show: Boolean)
        fun onLaunchGameInNewScreen(params: LaunchGameParams)
    }

    /**
     * The game open in the host: its ids, name, engine, and whether it is open and busy.
     */
    class GameState {
        var isOpened: Boolean = false
        var gameId: String? = null
        var externalGameId: String? = null
        var gameName: String? = null
        var engine: Int = 0
        var isGameBusy: Boolean = false

        fun clear() {
            isOpened = false
            gameId = null
            externalGameId = null
            gameName = null
            engine = 0
            isGameBusy = false
        }
    }
}
