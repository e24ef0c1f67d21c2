/*
 * Delegates straight to the lobby's logout, adding no handling of its own.
 */
package com.bralevo.unified.multiple

/**
 * Invoke logout.
 */
internal suspend fun MultipleGamesActivity.onAlertButtonClickedLogout() {
    lobby.logout()
}
