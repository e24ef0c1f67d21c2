package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

/** Formats a number of seconds for the cool-down timer of the Czech net-loss panel. */
interface ICoolDownTimeFormatter {
    fun formatTime(seconds: Long): String
}
