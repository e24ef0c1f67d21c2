/*
 * Numeric request and result codes for game screens, plus the intent extra key used for games.
 */
package com.bralevo.unified.commons.game

object GameResultCodes {
    const val START_GAME_REQUEST = 10000
    const val NAVIGATE_TO_MAIN_SCREEN = 10000
    const val GAMES_UNAVAILABLE = 10010
    const val NAVIGATE_TO_GAME_DETAILS = 10020
    const val EMPTY = 10030
    const val EXTRA_GAMES = "extraGames"
}
