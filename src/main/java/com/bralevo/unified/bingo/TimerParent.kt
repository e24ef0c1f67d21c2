package com.bralevo.unified.bingo

/**
 * Runs the countdowns of the games in a list, one timer per game.
 */
interface TimerParent {

    fun startTimer(gameId: String, timerListener: TimerListener)
}
