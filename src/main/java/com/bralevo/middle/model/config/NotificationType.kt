package com.bralevo.middle.model.config

/**
 * When a local notification is shown: after the app was not launched, the player did not log in
 * or play for a while, or at an exact time.
 */
enum class NotificationType {
    LAUNCH_APP,
    LOGIN,
    PLAY,
    EXACT_TIME
}
