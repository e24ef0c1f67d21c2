/*
 * Drives the details screen of one lobby game: it shows lines, bet per line and jackpot, and it
 * switches the view to a layout that fits the game's download or install state and whether the
 * user is logged in. Each onResume cancels the previous collectors and starts new ones on uiScope.
 * User-state and game-state emissions both end in checkVisualState, which redraws only when the
 * login flag or game state changed, unless forced. update reads the current values directly and
 * keeps a single download-progress collector running.
 */
package com.bralevo.unified.gamedetails

import com.bralevo.game.download.GameState
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * A null or blank gameSource becomes "Game Info"; for example, "  " is passed to the base class as
 * "Game Info".
 */
class GameDetailsPresenter(
    view: GameDetailsContract.View,
    navigator: GameDetailsContract.Navigator?,
    middleLayer: MiddleLayer,
    val gameInfo: LobbyGameInfo,
    gameSource: String?,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<GameDetailsContract.View, GameDetailsContract.Navigator>(
    view, navigator, middleLayer, gameSource?.takeUnless { it.isBlank() } ?: "Game Info", uiScope
),
    GameDetailsContract.Presenter {
    private val repository = middleLayer.repository
    private val userService: UserService = middleLayer.userService
    // Kept apart from resumeJobs, so a resume does not cancel it; subscribeToGameProgress replaces
    // it only once it is no longer active.
    private var gameProgressJob: Job? = null
    private val resumeJobs = ArrayList<Job>()
    // Together with lastLoggedIn, this remembers what checkVisualState last drew; both start as
    // null, so the first call always draws.
    private var lastGameState: GameState? = null
    private var lastLoggedIn: Boolean? = null

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun onResume() {
        // The collectors of the previous resume are cancelled, so they do not pile up.
        resumeJobs.forEach { it.cancel() }
        resumeJobs.clear()
        // lines is text: "25" shows 25 lines, while "0" or a non-number shows nothing.
        gameInfo.lines.toIntOrNull()?.let { gameLines ->
            if (gameLines != 0) {
                view.showGameLines(gameLines)
            }
        }
        view.showGameBetPerLine(
            middleLayer.gameLayer.buildGameBetPerLineString(
                gameInfo.betPerLine,
                gameInfo.formattedBetPerLine
            )
        )
        // The jackpot source runs on IO. An error from it or from the view is logged, and jackpot
        // updates then stop until the next resume.
        resumeJobs += gameLayer.getSimpleGameJackpotFlow(gameInfo).flowOn(Dispatchers.IO).onEach { jackpot ->
            view.showGameJackpot(jackpot)
        }.onCompletion {

        }.catch {
            Logger.error(it)
        }.launchIn(uiScope)

        resumeJobs += userService.userStateFlow.onEach { userState ->
            checkVisualState(userState.isLoggedIn, gameLayer.getGameState(gameInfo))
        }.onCompletion {

        }.catch {
            Logger.error(it)
        }.launchIn(uiScope)

        // The emitted state is ignored; update reads the current game state and user state itself.
        resumeJobs += gameLayer.gameStateFlow.flowOn(Dispatchers.IO).onEach { state ->
            update()
        }.onCompletion {

        }.catch {
            Logger.error(it)
        }.launchIn(uiScope)

        // Forced, so the view is redrawn even when the login flag and game state match the values
        // remembered from before the pause.
        update(true)

        resumeJobs += middleLayer.contentFilter.filter(gameInfo).onEach { filteredContent ->
            checkIsGameAvailable()
        }.onCompletion {

        }.catch {
            // A failing filter marks the game as unavailable instead of logging the error.
            view.setGameIsAvailable(false)
        }.launchIn(uiScope)

        resumeJobs += GameListInteractor.gamesContentStateFlow.onEach {
            checkIsGameAvailable()
        }.onCompletion {

        }.catch {
            Logger.error(it)
        }.launchIn(uiScope)
    }

    private fun checkIsGameAvailable() {
        val isAvailable = middleLayer.gamesRepository.isGameAvailable(gameInfo.id)
        view.setGameIsAvailable(isAvailable)
    }

    private fun subscribeToGameProgress() {
        // This is true when there is no job yet or the old one has finished or been cancelled, so
        // at most one progress collector is live.
        if (gameProgressJob?.isActive != true) {
            gameProgressJob = middleLayer.gameLayer.getGameDownloadProgressFlow(gameInfo)
                .onEach {
                    view.showProgress(it.percentageProgress)
                }
                .onCompletion {

                }
                .catch {
                    Logger.error(it)
                }
                .launchIn(uiScope)

        }
    }

    private fun checkVisualState(
        isUserLoggedIn: Boolean,
        state: GameState,
        force: Boolean = false
    ) {
        if (lastLoggedIn == isUserLoggedIn && lastGameState == state && !force) {
            return
        }
        lastLoggedIn = isUserLoggedIn
        lastGameState = state
        when (state) {
            GameState.Deleting -> {
                view.switchToDeletingView()
            }
            GameState.Updating,
            GameState.Downloading,
            -> {
                // A one-off progress value for the switch; later percentages come from the
                // progress collector.
                val gameDownloadingProgress =
                    middleLayer.gameLayer.getGameDownloadingProgress(gameInfo)
                view.showProgress(gameDownloadingProgress)
            }
            GameState.Downloaded,
            GameState.Installing,
            GameState.InstallingUpdate,
            -> {
                view.switchToInstallingView()
            }
            GameState.WaitingForUpdate,
            GameState.Installed,
            -> {
                // Installed and WaitingForUpdate share this layout; only the demo-mode check
                // differs by login state.
                if (isUserLoggedIn) {
                    view.switchToInstalledLoggedInView(
                        gameLayer.isDemoModeLoggedInSupported(
                            gameInfo
                        )
                    )
                } else {
                    view.switchToInstalledLoggedOutView(gameLayer.isDemoModeSupported(gameInfo))
                }
            }
            GameState.Failed -> {
                view.showDownloadingError()
                view.switchToIdleView()
            }
            else -> {
                view.switchToIdleView()
            }
        }
    }

    private fun update(force: Boolean = false) {
        val userState = userService.userState
        val gameState = gameLayer.getGameState(gameInfo)
        checkVisualState(userState.isLoggedIn, gameState, force)
        // Runs on every update, so a progress collector that has finished is started again.
        subscribeToGameProgress()
    }
}
