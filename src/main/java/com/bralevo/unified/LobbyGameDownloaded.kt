/*
 * Forwards a downloaded lobby game to the recently-downloaded toast and does nothing when there is
 * no toast.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.LobbyGameInfo

internal suspend fun MainActivity.onLobbyGameDownloaded(game: LobbyGameInfo) {
    recentlyDownloadedToast?.onGameDownloaded(game)
}
