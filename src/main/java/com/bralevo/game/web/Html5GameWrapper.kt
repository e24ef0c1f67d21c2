/*
 * Base wrapper for HTML5 games, left open so that subclasses such as the GPAS HTML wrapper can
 * reuse it with another technology. It has no install step: download info is created already in
 * the Installed state, no games from earlier builds are removed, and updates and quick switching
 * are turned off. Starting a game sends an analytics event whose name depends on the play mode.
 */
package com.bralevo.game.web

import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GameState
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.commons.model.LobbyGameInfo

open class Html5GameWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.NGM_HTML
) : GameWrapper() {

    override fun getEngineType(): Int = 3
    override fun getGameType() = "html"

    override fun isDemoModeSupported(): Boolean {
        return true
    }

    /**
     * Passes 3, the same value getEngineType returns; the filler ignores the package list and
     * always sets Installed, so the reported state never depends on the device.
     */
    override fun createDownloadInfo(context: Context, gameInfo: GameInfo): GameDownloadInfo {
        return GameDownloadInfoProvider.createGameDownloadInfo(
            gameInfo.id,
            3,
            object : GameDownloadInfoProvider.DownloadInfoFiller() {
                override fun fillImpl(downloadInfo: GameDownloadInfo, list: MutableList<String>) {
                    downloadInfo.setState(GameState.Installed)
                }
            }

        )
    }

    /**
     * Returns a new empty list, so nothing is reported as removed.
     */
    override fun removeGamesFromPreviousBuilds(context: Context): List<String> {
        return ArrayList()
    }


    override fun isSupportGameUpdates(): Boolean {
        return false
    }

    override fun isQuickSwitchSupported(): Boolean {
        return false
    }

    override fun trackGameStartEvent(
        tracker: SimpleTracker,
        gameInfo: LobbyGameInfo,
        isRealMode: Boolean
    ) {
        // Real mode picks the play_for_real name and anything else picks play_for_fun; the event
        // also carries the game's name and id.
        val eventName = if (isRealMode) "game_start_html5_play_for_real"
        else "game_start_html5_play_for_fun"

        tracker.sendEvent(Events.gameEvent(eventName, gameInfo.name, gameInfo.id))
    }
}
