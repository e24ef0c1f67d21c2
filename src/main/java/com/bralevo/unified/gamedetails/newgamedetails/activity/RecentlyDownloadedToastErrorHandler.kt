/*
 * Flow error callback that emits nothing to the collector and rethrows nothing, so the throwable
 * is dropped.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import com.bralevo.unified.commons.model.LobbyGameInfo

import kotlinx.coroutines.flow.FlowCollector

class RecentlyDownloadedToastErrorHandler {
    fun handle(collector: FlowCollector<LobbyGameInfo>, e: Throwable) {
        // Ignore
    }
}
