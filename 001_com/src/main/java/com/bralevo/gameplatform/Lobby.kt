package com.bralevo.gameplatform

/**
 * The lobby as a native game sees it.
 */
interface Lobby {
    /** The player's game balance, in cents. */
    fun getGameBalance(): Long
}
