/*
 * Declares what a game screen and its navigation must provide. View receives login, reconnection,
 * resize, alert-dialog and game-advisor callbacks and also acts as a bonus listener. Navigator
 * opens a game or its info page by id and source.
 */
package com.bralevo.unified.commons.game

import android.content.Intent
import android.os.Bundle

import com.bralevo.unified.commons.IWindowSessionManager

interface GameContract {
    interface View : IWindowSessionManager.BonusListener {
        val isRedirectMode: Boolean
        val isSupportBothScreenOrientations: Boolean
        var isLoadingVisible: Boolean

        fun onResize(isFullScreen: Boolean)
        fun onLoggedIn()
        fun onLoginFailed()
        fun setQuickSwitchEnabled(isEnabled: Boolean)
        fun onReconnected()
        fun onReconnectionDialogClose()
        fun canShowDialog(): Boolean
        /**
         * The three alert callbacks carry the same requestId, so one implementation can tell which
         * alert sent the button, checkbox or url event.
         */
        fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?)
        fun onAlertCheckBoxStateChanged(requestId: Int, isChecked: Boolean)
        fun onAlertUrlClicked(requestId: Int, url: String)
        fun onGameAdvisorResult(resultCode: Int, data: Intent, closeGame: Boolean)
        fun onAfterFinished()
        suspend fun finalize()
        fun showHelpSearch()
    }

    interface Navigator  {
        fun goToGame(gameId: String, gameSource: String)
        fun openGameInfo(gameId: String, gameSource: String)
    }
}
