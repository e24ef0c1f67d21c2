package com.bralevo.unified.bingo

/**
 * Shows one game's countdown: the game it is bound to now and each second's text.
 */
interface TimerListener {

    fun getGameId(): String?

    /** printTime is "mm:ss" (or "hh:mm:ss"); timerEnding when less than a minute is left. */
    fun onTick(printTime: String, timerEnding: Boolean)
}
