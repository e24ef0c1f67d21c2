/*
 * Drives a screen that opens lobby games. On first resume it either asks the user game service for
 * broken games (real mode, unless the model says to skip) and may show a dialog, or opens the
 * requested game directly. In real mode, opening first runs the lobby's geo check on the IO
 * dispatcher; it then records the game in the model's shared gameState, tells the multiple games
 * manager and asks the view to show it. Later, onLoggedIn reads that gameState to decide whether
 * the open game may stay. All coroutines run in the lifecycle scope passed in.
 */
package com.bralevo.unified.multiple

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter implementation for multiple games functionality
 */
class MultipleGamesPresenter(
    private val view: MultipleGamesContract.View,
    private val model: MultipleGamesContract.Model,
    private val lobby: GamesLobbyInterface,
    private val uiScope: LifecycleCoroutineScope
) : MultipleGamesContract.Presenter {

    /**
     * Read once at construction, so isOpenedGame reports this snapshot and not the later change
     * made by openGame.
     */
    private val openedGame: Boolean = model.gameState.isOpened
    private var isFirstStart = true

    /**
     * Opened by showPendingFeature(true); while null, that call does nothing.
     */
    var pendingKRiseGame: LobbyGameInfo? = null

    override fun onCreate() {
        // Initialize multiple games manager
        lobby.multipleGamesManager.onMultipleGamesActivityStarted()
        // Stays true until closeSoft resets it.
        lobby.multipleGamesManager.isGameLaunched = true
    }

    override fun onResume() {
        // The flag makes the pending-game check run once per presenter instead of on every resume.
        if (isFirstStart) {
            isFirstStart = false
            checkPendingGames()
        }
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun checkPendingGames() {
        if (model.isRealMode && !model.isSkipBrokenGameCheck) {
            askBrokenGames()
        } else {
            checkAndOpenGame(model.gameInfo, model.isRealMode)
        }
    }

    fun askBrokenGames() {
        // Only processBrokenGameLater and resumeBrokenGame clear this loading view, after the
        // dialog.
        view.setLoadingView(true)
        uiScope.launch {
            try {
                // Only the network call runs on the IO pool; the filtering and view calls after it
                // run back in uiScope.
                val brokenGames = withContext(Dispatchers.IO + Job()) {
                    lobby.userGameService.getBrokenGames(true)
                }
                val filteredGames = lobby.userGameService.getFilteredBrokenGames(brokenGames)

                // The dialog appears only when the filtered result is a BrokenGames whose list
                // lacks the requested id. For example, with a list [A, B], a request for C shows
                // the dialog, while a request for A opens A directly. A null gameInfo also shows
                // the dialog, because contains(null) is false.
                if (filteredGames is BrokenGames &&
                    !filteredGames.games.contains(model.gameInfo?.id)) {
                    view.showBrokenGamesDialog(filteredGames)
                } else {
                    checkAndOpenGame(model.gameInfo, model.isRealMode)
                }
            } catch (t: Throwable) {
                // Errors are not rethrown; they are logged and the game opens as with no broken games
                if (t is CancellationException) {
                    // Cancellation is rethrown, wrapped, so it is neither logged nor treated as
                    // having no broken games.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
                }
                Logger.e(t)
                checkAndOpenGame(model.gameInfo, model.isRealMode)
            }
        }
    }

    private fun checkAndOpenGame(gameInfo: LobbyGameInfo?, isRealMode: Boolean) {
        if (isRealMode) {
            uiScope.launch {
                try {
                    withContext(Dispatchers.IO + Job()) {
                        lobby.makeGeoComplyCheck()
                    }
                    // If the geo check throws, this line is skipped and the game stays closed. A
                    // null gameInfo means the check runs but nothing opens.
                    gameInfo?.let { openGame(it, isRealMode) }
                } catch (t: Throwable) {
                    // Errors are not rethrown, only logged
                    if (t is CancellationException) {
                        throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
                    }
                    Logger.e(t)
                }
            }
        } else {
            // Fun mode opens at once, with no geo check and no coroutine.
            gameInfo?.let { openGame(it, isRealMode) }
        }
    }

    private fun openGame(gameInfo: LobbyGameInfo, isRealMode: Boolean) {
        // Notify multiple games manager
        lobby.multipleGamesManager.onGameOpened(gameInfo.id)

        // Update model
        model.gameState.apply {
            isOpened = true
            gameId = gameInfo.id
            externalGameId = gameInfo.externalGameId
            gameName = gameInfo.name
            engine = gameInfo.engineType
        }

        // Delegate to view
        view.openGame(gameInfo, isRealMode)
    }

    override fun onLoggedIn() {
        model.isRealMode = true
        lobby.isRealMode = true

        val gameId = model.gameState.gameId
        // The game counts as available only while the lobby still returns info for its id.
        val gameAvailable = gameId != null && isGameAvailable(gameId)

        // The screen keeps its game if none was opened or the game is still listed. Otherwise the
        // user sees the name (when known), the state is cleared and the screen closes.
        if (!model.gameState.isOpened || gameAvailable) {
            view.switchGamesToLoginState()
        } else {
            model.gameState.gameName?.let { gameName ->
                view.showGameUnavailableMessage(gameName, true)
            }
            model.gameState.clear()
            view.closeForceFromView()
        }
    }

    fun isGameAvailable(gameId: String): Boolean {
        return lobby.getLobbyGameInfo(gameId) != null
    }

    override fun getAvailableGames(): List<LobbyGameInfo> {
        return lobby.multipleGamesManager.availableGames
    }

    override fun onGameItemClicked(gameInfo: LobbyGameInfo) {
        // engineType is set on a new LobbyGameInfo built from the clicked one, not on the item
        // itself.
        val newGame = LobbyGameInfo(gameInfo)
        newGame.engineType = 3
        checkAndOpenGame(newGame, model.isRealMode)
    }

    override fun closeSoft() {
        lobby.multipleGamesManager.isGameLaunched = false
    }

    override fun isOpenedGame(): Boolean = openedGame

    override fun processBrokenGameLater() {
        // The broken game is put off, so the originally requested game opens instead.
        checkAndOpenGame(model.gameInfo, model.isRealMode)
        view.setLoadingView(false)
    }

    override fun resumeBrokenGame(gameId: String, switchingFromFunToReal: Boolean) {
        // When switching to real mode, an installed game is relaunched through switchGame, tagged
        // with the broken-game pop-up source. Otherwise its info screen opens.
        if (switchingFromFunToReal) {
            if (lobby.isGameInstalled(gameId, LaunchGameParams(gameId))) {
                val params = LaunchGameParams(gameId)
                params.analyticsParams = mapOf("{game_source}" to "broken_game_pop_up")
                params.isRealMode = true
                view.switchGame(params)
            } else {
                view.setLoadingView(false)
                view.openGameInfo(gameId, "broken_game_pop_up", true)
            }
        } else if (lobby.isGameInstalled(gameId, LaunchGameParams(gameId))) {
            // If the lobby has no info for this id, nothing opens, but loading still ends.
            checkAndOpenGame(lobby.getLobbyGameInfo(gameId), model.isRealMode)
            view.setLoadingView(false)
        } else {
            view.setLoadingView(false)
            view.openGameInfo(gameId, "broken_game_pop_up", true)
        }
    }

    override fun onGameStateChanged(isBusy: Boolean) {
        model.gameState.isGameBusy = isBusy
    }

    override fun showPendingFeature(show: Boolean) {
        // With show false, the model's own game opens instead of the pending one.
        if (show) {
            pendingKRiseGame?.let {
                checkAndOpenGame(it, model.isRealMode)
            }
        } else {
            checkAndOpenGame(model.gameInfo, model.isRealMode)
        }
    }

    override fun onLaunchGameInNewScreen(params: LaunchGameParams) {
        view.launchGameInNewActivity(params)
    }
}
