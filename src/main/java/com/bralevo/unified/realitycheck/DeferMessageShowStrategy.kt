package com.bralevo.unified.realitycheck

/**
 * Holds a reality check message back while the game is busy or in autoplay, and shows it once the
 * game is idle.
 */
interface DeferMessageShowStrategy : MessageShowStrategy {

    /** Drops the messages still waiting to be shown. */
    fun removeCallbacks()
}
