/*
 * Describes live games with engine type 4 and game type "live", and turns off demo mode, game
 * updates and quick switching. Like the HTML5 wrapper, it has no install step and sends a start
 * event whose name depends on the play mode.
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

class LiveGameWrapper(
    override val envName: String,
    override val gameTechnology: GameTechnology = GameTechnology.LIVE,
) : GameWrapper() {

    override fun getEngineType() = 4
    override fun getGameType() = "live"

    override fun isDemoModeSupported(): Boolean {
        return false
    }

    override fun isSupportGameUpdates(): Boolean {
        return false
    }

    override fun isQuickSwitchSupported(): Boolean {
        return false
    }

    /**
     * Passes 4 to match getEngineType; the filler ignores the installed package list and always
     * sets Installed, so the reported state never depends on the device.
     */
    override fun createDownloadInfo(context: Context, gameInfo: GameInfo): GameDownloadInfo {
        return GameDownloadInfoProvider.createGameDownloadInfo(
            gameInfo.id,
            4,
            object : GameDownloadInfoProvider.DownloadInfoFiller() {
                override fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: MutableList<String>) {
                    gameDownloadInfo.setState(GameState.Installed)
                }
            }
        )
    }

    /**
     * Returns a new empty list, so no games from earlier builds are reported as removed.
     */
    override fun removeGamesFromPreviousBuilds(context: Context): List<String> {
        return ArrayList()
    }

    override fun trackGameStartEvent(
        tracker: SimpleTracker,
        gameInfo: LobbyGameInfo,
        isRealMode: Boolean
    ) {
        // isRealMode picks either the play-for-real or the play-for-fun event name, and the game's
        // name and id are sent with the event.
        val eventName = if (isRealMode) "game_start_live_play_for_real"
        else "game_start_live_play_for_fun"

        tracker.sendEvent(Events.gameEvent(eventName, gameInfo.name, gameInfo.id))
    }
}
