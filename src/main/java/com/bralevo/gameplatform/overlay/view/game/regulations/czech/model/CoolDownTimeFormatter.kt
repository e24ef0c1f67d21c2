package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

/** Seconds as "HH:mm:ss", the form the panel shows when the cool-down ends ("00:00:00"). */
object CoolDownTimeFormatter : ICoolDownTimeFormatter {
    override fun formatTime(seconds: Long): String =
        "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
}
