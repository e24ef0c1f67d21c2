/*
 * Passes each lobby game info to the activity's recently-downloaded toast view through its
 * onGameDownloaded call.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import com.bralevo.unified.commons.model.LobbyGameInfo

class RecentlyDownloadedToastUpdater(
    private val activity: NewGameDetailsActivity
) {
    fun update(info: LobbyGameInfo) {
        activity.binding.recentlyDownloadedToast.onGameDownloaded(info)
    }
}
