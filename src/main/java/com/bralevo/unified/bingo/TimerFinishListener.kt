package com.bralevo.unified.bingo

/**
 * Owner of bingo game timers: when the screen started (the timers count from it) and which
 * game's countdown ended.
 */
interface TimerFinishListener {

    /** Wall-clock milliseconds when the screen started. */
    val startedTime: Long

    fun onFinishTicking(gameId: String)
}
