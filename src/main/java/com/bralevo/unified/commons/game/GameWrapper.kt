/*
 * Declares what a game wrapper screen exposes to the lobby. It reports and updates real-mode,
 * open-game, busy and autoplay state. It closes either softly or by force, and it routes to login,
 * the game advisor, other games or suite pages.
 */
package com.bralevo.unified.commons.game

import android.content.Intent

import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.busy.BusyManager

//Contract games wrapper-activity to lobby activity to kill itself
interface GameWrapper: NavigationValidator {
    fun updateRealMode(isRealMode: Boolean)
    val isOpenedGame: Boolean
    val busyManager: BusyManager
    var lobby: GamesLobbyInterface

    fun logOut()
    /**
     * With no arguments it closes with NAVIGATE_TO_MAIN_SCREEN and no result data.
     */
    suspend fun closeSoft(resultCode: Int = GameResultCodes.NAVIGATE_TO_MAIN_SCREEN, data: Intent? = null)

    fun closeForceFromWrapper(gotoHomePage: Boolean = false)
    fun onGameStateChanged(isBusy: Boolean)
    fun showLogin()
    fun openGameAdvisor(currentGameId: String, closeOnReturn: Boolean)
    fun launchGame(params: LaunchGameParams)
    fun showSuitePage(suite: String, subpage: String)
    var isAutoPlay: Boolean
}
