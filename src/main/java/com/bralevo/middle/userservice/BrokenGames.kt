/*
 * Broken-games case carrying a list of game strings and an isForce flag.
 */
package com.bralevo.middle.userservice

data class BrokenGames(val games: List<String>, val isForce: Boolean) : BrokenGamesInfo()
