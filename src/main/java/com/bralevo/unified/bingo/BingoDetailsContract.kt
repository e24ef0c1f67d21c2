/*
 * Pairs a presenter that supplies a BingoGameDomain, starts a timer and runs the game with a view
 * that shows info text and receives timer callbacks.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain

interface BingoDetailsContract {

    interface Presenter : BaseBingoPresenter {

        fun getData(): BingoGameDomain?
        fun startTimer()
        fun runGame()
    }

    interface View : BaseBingoView, TimerListener {
        fun showDetailInfo(info: String)

        fun onFinishTicking()
    }
}
