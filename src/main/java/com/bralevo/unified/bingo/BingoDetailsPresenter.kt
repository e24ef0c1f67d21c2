/*
 * Presents the details of one bingo game: it returns the game it was built with, fetches that
 * game's detail text from the bingo lobby client and hands it to the view, and runs a countdown
 * for the game. The timer follows the screen's lifecycle, so onStart either reports the finish at
 * once or starts ticking, and onStop fully stops it.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.unified.common.ICommonNavigator
import kotlinx.coroutines.launch

class BingoDetailsPresenter(
    view: BingoDetailsContract.View,
    navigator: ICommonNavigator,
    middleLayer: MiddleLayer,
    private val game: BingoGameDomain?,
    startedTimeValue: Long
) : BaseBingoPresenterImpl<BingoDetailsContract.View, ICommonNavigator>(
    view,
    navigator,
    middleLayer,
    startedTimeValue
),
    BingoDetailsContract.Presenter {

    override fun getData(): BingoGameDomain? {
        return game
    }

    override fun getBingoGamesInfo() {
        presenterScope.launch(handler) {
            // Each emitted result is checked for detail text, and only results that carry text
            // reach the view; the rest are dropped.
            bingoLobbyClient.getBingoGameDetailInfo(game?.name ?: "").collect {
                it.bingoGetInfoModel?.text?.let { text ->
                    view?.showDetailInfo(text)
                }
            }

        }
    }

    override fun runGame() {
        runGame(game)
    }

    override fun startTimer() {
        bingoTimer.start(view)
    }

    override fun clearAllTimers() {
    }

    /**
     * Built on first use from the game's id and remaining time, with a remaining time of 0 when
     * the game is null, so every later call shares this one timer.
     */
    val bingoTimer by lazy {
        BingoTimer(game?.gameId ?: "", this, game?.timeRemaining ?: 0L)
    }

    /**
     * The game id is ignored because this presenter tracks a single game.
     */
    override fun onFinishTicking(gameId: String) {
        view?.onFinishTicking()
    }

    override fun onStart() {
        super<BaseBingoPresenterImpl>.onStart()
        if (bingoTimer.timeReached()) {
            view?.onFinishTicking()
        } else {
            bingoTimer.start(view)
        }
    }

    override fun onStop() {
        super<BaseBingoPresenterImpl>.onStop()
        bingoTimer.fullStop()
    }

}
