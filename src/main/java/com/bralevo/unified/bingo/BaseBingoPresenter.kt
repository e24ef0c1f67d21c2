package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.unified.header.HeaderContract

/**
 * A bingo screen's presenter: its games come from the bingo lobby, a game is launched by id, and
 * the games' timers count from the time the screen started.
 */
interface BaseBingoPresenter : HeaderContract.Presenter, TimerFinishListener {

    fun runGame(game: BingoGameDomain?)
}
