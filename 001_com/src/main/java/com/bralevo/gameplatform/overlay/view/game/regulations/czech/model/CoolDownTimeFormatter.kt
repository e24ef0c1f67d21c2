package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

/**
 * Seconds as "HH:mm:ss" (hours not wrapped), the form of the panel's "00:00:00": 3725 gives
 * "01:02:05".
 */
object CoolDownTimeFormatter : ICoolDownTimeFormatter {

    override fun formatTime(seconds: Long): String =
        "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
}
