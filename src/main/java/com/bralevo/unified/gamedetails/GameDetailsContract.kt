/*
 * Declares the MVP contract for the game details screen. The View switches between install, pause,
 * delete, idle and installed states, shows progress and errors, and fills in game facts. The
 * Presenter takes everything from PresenterWithGameItem. The Navigator adds launching a game on
 * top of the common navigation.
 */
package com.bralevo.unified.gamedetails

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

interface GameDetailsContract {

    interface View : IView {
        fun switchToInstallingView()
        /**
         * Receives the progress value at which the download stopped, so the paused state can show
         * it.
         */
        fun switchToPausedView(progress: Int)
        fun switchToIdleView()
        fun switchToDeletingView()
        fun switchToInstalledLoggedInView(supportedDemoButton: Boolean)
        fun switchToInstalledLoggedOutView(showDemoButton: Boolean)
        fun showProgress(progress: Int)
        fun showDownloadingError()
        fun scrollContentUp()
        fun setGameIsAvailable(isAvailable: Boolean)
        fun showGameJackpot(jackpot: String?)
        fun showGameLines(lines: Int)
        fun showGameBetPerLine(betPerLine: String?)
    }

    interface Presenter : PresenterWithGameItem

    interface Navigator : ICommonNavigator {
        /**
         * Both the activity options bundle and the analytics map are nullable, so callers may pass
         * neither.
         */
        fun runGame(gameInfo: LobbyGameInfo, gameActivityOptions: Bundle?, analyticsParams: Map<String, String>?)
    }
}
