/*
 * Describes a game wrapper of type "sga" that supports demo mode only, with quick switch and game
 * updates turned off, and builds download info from the game id with an empty filler.
 */
package com.bralevo.game.web

import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * gameTechnology is GameTechnology.NULL unless the caller passes another value.
 */
class SGAGameWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.NULL
) : GameWrapper() {
    override fun isDemoModeSupported(): Boolean = true
    override fun getGameType(): String = "sga"
    /**
     * Quick switch and game updates are both reported as unsupported for this type.
     */
    override fun isQuickSwitchSupported(): Boolean = false
    override fun isSupportGameUpdates(): Boolean = false

    /**
     * Returns 3, the same engine type NGMEmbeddedGamesWrapper reports.
     */
    override fun getEngineType(): Int = 3

    /**
     * Nothing is removed, so the returned list is always empty.
     */
    override fun removeGamesFromPreviousBuilds(context: Context): List<String> {
        // A new, empty mutable list is returned on each call.
        return mutableListOf()
    }

    override fun createDownloadInfo(context: Context, gameInfo: GameInfo): GameDownloadInfo {
        // Built from the game id alone, with 5 passed through and a no-op callback.
        return GameDownloadInfoProvider.createGameDownloadInfo(
            gameInfo.id,
            5,
            object : GameDownloadInfoProvider.DownloadInfoFiller() {
                override fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: MutableList<String>) {}
            })
    }

    /**
     * Starting this game type records no tracking event.
     */
    override fun trackGameStartEvent(tracker: SimpleTracker, gameInfo: LobbyGameInfo, isRealMode: Boolean) = Unit
}
