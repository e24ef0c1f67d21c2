package com.bralevo.unified.commons

/**
 * What the games ask of the regulation the player plays under.
 */
interface IRegulationManager {
    /** Whether the game [gameId] may be played with bonus money. */
    fun gameAvailableInBonusMode(gameId: String): Boolean
}
