/*
 * Names two ways a retry can be offered: as a popup or full screen.
 */
package com.bralevo.unified.login.weblogin

enum class RetryStyle {
    Popup,

    FullScreen
}
