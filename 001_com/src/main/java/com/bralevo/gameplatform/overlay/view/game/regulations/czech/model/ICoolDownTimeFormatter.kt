package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

/**
 * Text of the net-loss panel's play and cooldown times.
 */
interface ICoolDownTimeFormatter {

    /** [seconds] as the panel shows it. */
    fun formatTime(seconds: Long): String
}
