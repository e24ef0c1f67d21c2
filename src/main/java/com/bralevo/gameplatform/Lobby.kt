package com.bralevo.gameplatform

import android.app.Activity
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams
import com.bralevo.unified.commons.dialogs.spain.SpainDialogs
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.IWindowSessionManager
import com.bralevo.unified.commons.WaitingMessagesManager
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.game.GameTour
import com.bralevo.unified.commons.model.GameLockScreen

/**
 * The lobby as a native game sees it.
 */
interface Lobby {
    /** The player's game balance, in cents. */
    fun getGameBalance(): Long

    /** The lobby's toaster messages, shown when the game is not busy. */
    fun getToasterMessageManager(): ToasterMessageManagerImpl

    /** The lobby's dialogs (messages, time limits, logout, exit). */
    fun getCommonDialogs(): CommonDialogs

    /** The Spanish regulation's dialogs. */
    fun getSpainDialogs(): SpainDialogs

    /** The sign of the player's currency. */
    fun getCurrencySign(): String

    /** An amount in currency units, formatted as the lobby shows money. */
    fun formatMoney(amount: Double): String

    /** Opens the lobby's login for a result with requestCode. */
    fun showLogin(activity: Activity, requestCode: Int)

    /** Asks the player for the autoplay limits before the game starts autoplay. */
    fun showAutoPlayDialog(activity: Activity, listener: AutoPlayDialogListener, params: AutoPlayDialogParams)

    /** The window session notifications (bonus messages) shown over the game. */
    fun getWindowSessionManager(): IWindowSessionManager

    /** Messages that wait for the game to be idle. */
    fun getWaitingMessagesManager(): WaitingMessagesManager

    /** The tour through the lobby's games, when the player takes it. */
    fun getGameTour(): GameTour

    /** The games the regulation locks. */
    fun getGameLockScreen(): GameLockScreen

    /** The lobby's analytics, which the game's events go to. */
    fun getAnalytics(): SimpleTracker

    /** False when the lobby's configs are not loaded: the game then returns to the lobby. */
    fun isConfigurationValid(): Boolean

    fun isLoggedIn(): Boolean

    fun isSoundEnabled(): Boolean

    /** The lobby's language code. */
    fun getLanguage(withRegion: Boolean): String

    /** The code of the player's currency. */
    fun getCurrencyCode(): String

    /** Sets the game balance the lobby shows (demo play), in cents. */
    fun setGameBalance(currencyCode: String, balance: Long)

    /** Whether the lobby has a game advisor for [gameId]. */
    fun hasGameAdvisor(gameId: String): Boolean

    /** Whether closing a game offers the game advisor first. */
    fun shouldShowGameAdvisorOnClose(): Boolean

    fun showInGameLobby(activity: Activity, requestCode: Int, currentGameId: String)

    fun openCashierPage(activity: Activity, submenuSupported: Boolean)

    fun openDepositPage(activity: Activity)

    /** Opens the page of the lobby's url id [urlId]. */
    fun openImsPage(activity: Activity, title: String, urlId: String)

    fun openExternalPage(activity: Activity, title: String, url: String)

    fun openUrl(activity: Activity, title: String, url: String)

    /** Switches the running game to [gameId]. */
    fun switchGame(activity: Activity, gameId: String, isReconnect: Boolean, params: Map<String, String>?)

    fun showBlockedGameDialog(fragmentManager: FragmentManager)

    /** Logs the player out (the game returns to the lobby). */
    fun logout()
}
