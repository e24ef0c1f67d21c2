package com.bralevo.unified.bingo

import android.view.View
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bingo lobby: the games and tabs the bingo lobby client sends, filtered by the selected tab,
 * one countdown per listed game. A game whose countdown ends leaves the list.
 */
class BingoLobbyPresenter(
    view: BingoLobbyContract.View,
    navigator: BingoLobbyContract.Navigator,
    middleLayer: MiddleLayer
) : BaseBingoPresenterImpl<BingoLobbyContract.View, BingoLobbyContract.Navigator>(view, navigator, middleLayer),
    BingoLobbyContract.Presenter {

    private val bingoData = BingoData(middleLayer.gamesRepository.bingoGameTypeIcons)

    /**
     * Timers by game id; only touched on the main thread.
     */
    private val timers = HashMap<String, BingoTimer>()

    override val selectedTabPos: Int?
        get() = bingoData.getSelectedTab()?.let { bingoData.tabs.indexOf(it) }

    override fun getBingoGamesInfo() {
        view.showLoading()
        presenterScope.launch(handler) {
            bingoLobbyClient.getBingoLobbyGames().collect { response ->
                val update = response.updateLobbyModel
                val games = update?.listOfGames.orEmpty().map { it.map(middleLayer.userService.balanceManager) }
                withContext(Dispatchers.Main) {
                    // The games' remaining times count from now.
                    setStartedTime()
                    bingoData.setData(update?.tabs?.listOfTabs.orEmpty(), games)
                    restartTimers()
                    showGames(false)
                }
            }
        }
    }

    /**
     * Timers of games still listed count again from their new remaining time, the others stop.
     */
    private fun restartTimers() {
        // over a copy: a timer that ends at its start removes its game (onFinishTicking) meanwhile
        for ((gameId, timer) in timers.entries.toList()) {
            if (bingoData.getGame(gameId) != null) {
                timer.update(bingoData.getDelayTimeInMilliseconds(gameId))
                timer.startTimer()
            } else {
                timer.fullStop()
                timers.remove(gameId)
            }
        }
    }

    private fun showGames(scrollGames: Boolean) {
        view.showBingoGamesInfo(bingoData.tabs, bingoData.getFilteredGames(), scrollGames, selectedTabPos)
    }

    override fun onCategorySelect(categoryId: Int) {
        bingoData.selectTab(categoryId)
        showGames(true)
    }

    override fun startTimer(gameId: String, timerListener: TimerListener) {
        timers.getOrPut(gameId) { BingoTimer(gameId, this, bingoData.getDelayTimeInMilliseconds(gameId)) }
            .start(timerListener)
    }

    override fun onFinishTicking(gameId: String) {
        timers.remove(gameId)?.fullStop()
        bingoData.removeExpiredGames(gameId)
        showGames(false)
    }

    override fun clearAllTimers() {
        timers.values.forEach { it.fullStop() }
        timers.clear()
    }

    override fun onPlayClick(game: BingoGameDomain) {
        runGame(game)
    }

    override fun onGameClick(game: BingoGameDomain, transitionView: View) {
        navigator?.showDetails(game, startedTime, transitionView)
    }

    override fun onStop() {
        super<BaseBingoPresenterImpl>.onStop()
        // Counting stops with the screen; the next load starts the timers again.
        timers.values.forEach { it.stop() }
    }

    override fun onDestroy() {
        super<BaseBingoPresenterImpl>.onDestroy()
        clearAllTimers()
    }
}
