/*
 * Flow error callback that holds a logger; handle emits nothing and rethrows nothing, so the
 * throwable goes no further.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

class RecentlyDownloadedToastErrorLogger(
    private val logger: Logger
) {
    fun handle(collector: FlowCollector<LobbyGameInfo>, e: Throwable) {
        // The error is swallowed
    }
}
