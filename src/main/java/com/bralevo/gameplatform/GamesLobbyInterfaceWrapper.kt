/*
 * Answers a native game's questions to the lobby by handing each call to the wrapped host lobby or
 * to the app's middle layer. Money crosses this boundary in cents: balances are read and written
 * as Long, and formatMoney converts its currency-unit Double to cents first. Page, login and
 * game-switch requests are turned into the lobby's own parameter objects. The game tour is one
 * instance shared by every wrapper, while a new Spain dialogs object is created on each call.
 */
package com.bralevo.gameplatform

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.nativeclient.NativeClient
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.IWindowSessionManager
import com.bralevo.unified.commons.WaitingMessagesManager
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams
import com.bralevo.unified.commons.dialogs.spain.SpainDialogs
import com.bralevo.unified.commons.game.GameTour
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.model.GameLockScreen
import com.bralevo.unified.dialogs.autoplay.AutoPlayDialogNative
import com.bralevo.unified.dialogs.spain.SpainDialogsImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/**
 * The lobby as a native game sees it ([Lobby]), answered by the game host's lobby
 * ([GamesLobbyInterface]) and the app's middle layer.
 */
class GamesLobbyInterfaceWrapper(private val lobby: GamesLobbyInterface) : Lobby {

    /**
     * A getter, not a stored field, so each access reads the middle layer the application holds at
     * that moment; the cast requires the application to be a LobbyApplication.
     */
    private val middleLayer: MiddleLayer get() = (NativeClient.app() as LobbyApplication).middleLayer

    override fun getGameBalance(): Long = lobby.userInfo.balanceInfo.gameBalance

    override fun getToasterMessageManager(): ToasterMessageManagerImpl = middleLayer.toasterMessagesManager

    override fun getCommonDialogs(): CommonDialogs = lobby.commonDialogs

    override fun getSpainDialogs(): SpainDialogs = SpainDialogsImpl()

    override fun getCurrencySign(): String =
        middleLayer.repository.currencyConfig.getCurrencySign(getCurrencyCode())

    /**
     * Converts units to cents by multiplying by 100 and rounding to the nearest whole cent, e.g.
     * 0.125 becomes 12.5 and rounds to 13.
     */
    override fun formatMoney(amount: Double): String = middleLayer.userService.formatMoney((amount * 100).roundToLong())

    override fun showLogin(activity: Activity, requestCode: Int) = lobby.openLogin(activity, requestCode, null)

    @Suppress("DEPRECATION")
    override fun showAutoPlayDialog(activity: Activity, listener: AutoPlayDialogListener, params: AutoPlayDialogParams) {
        // The activity's platform fragment manager is deprecated, hence the suppression; each call
        // shows a new dialog tagged "AutoPlayDialog".
        AutoPlayDialogNative().apply { setData(listener, params) }.show(activity.fragmentManager, "AutoPlayDialog")
    }

    override fun getWindowSessionManager(): IWindowSessionManager = middleLayer.windowSessionManager

    override fun getWaitingMessagesManager(): WaitingMessagesManager = lobby.waitingMessagesManager

    override fun getGameTour(): GameTour = gameTour

    override fun getGameLockScreen(): GameLockScreen =
        middleLayer.repository.configs.gameLockScreen ?: GameLockScreen(pathToConfig = "", password = "")

    override fun getAnalytics(): SimpleTracker = lobby.analytics

    override fun isConfigurationValid(): Boolean = middleLayer.isInitialized

    override fun isLoggedIn(): Boolean = lobby.userInfo.isLoggedIn

    override fun isSoundEnabled(): Boolean = lobby.isSoundEnabled

    /**
     * Without the region, the locale is cut at its first '-' and then at its first '_', so "en-GB"
     * and "en_GB" both give "en"; a code with neither is returned whole.
     */
    override fun getLanguage(withRegion: Boolean): String =
        I18N.get().currentLocale.let { if (withRegion) it else it.substringBefore('-').substringBefore('_') }

    /** The logged-in player's currency (their login's), else the lobby's (the demo balances'). */
    override fun getCurrencyCode(): String =
        lobby.userInfo.loginCredentials.currencyId.ifEmpty { lobby.userInfo.balanceInfo.currencyId }

    /**
     * The currency is set before the balance. getGameBalance then reads the new value, but
     * getCurrencyCode returns this currency only while the login credentials' currency is empty.
     */
    override fun setGameBalance(currencyCode: String, balance: Long) {
        lobby.userInfo.balanceInfo.currencyId = currencyCode
        lobby.userInfo.balanceInfo.gameBalance = balance
    }

    override fun hasGameAdvisor(gameId: String): Boolean = lobby.hasGameAdvisor(gameId)

    /** As the web game host does: a game that has an advisor offers it on closing. */
    override fun shouldShowGameAdvisorOnClose(): Boolean = true

    override fun showInGameLobby(activity: Activity, requestCode: Int, currentGameId: String) =
        lobby.openInGameLobby(activity, requestCode, currentGameId)

    override fun openCashierPage(activity: Activity, submenuSupported: Boolean) = lobby.openDepositPage(activity, submenuSupported)

    override fun openDepositPage(activity: Activity) = lobby.openDepositPage(activity, false)

    /**
     * The url id is first resolved to an address through the lobby, and the page is not flagged as
     * external, unlike openExternalPage.
     */
    override fun openImsPage(activity: Activity, title: String, urlId: String) =
        lobby.openUrl(activity, ExternalPageParams(lobby.getUrl(urlId), title))

    override fun openExternalPage(activity: Activity, title: String, url: String) =
        lobby.openUrl(activity, ExternalPageParams(url, title, isExternal = true))

    override fun openUrl(activity: Activity, title: String, url: String) = lobby.openUrl(activity, ExternalPageParams(url, title))

    override fun switchGame(activity: Activity, gameId: String, isReconnect: Boolean, params: Map<String, String>?) =
        lobby.switchGame(activity, LaunchGameParams(gameId).realMode(lobby.isRealMode)) // in the mode it runs in

    override fun showBlockedGameDialog(fragmentManager: FragmentManager) =
        middleLayer.lobby.showBlockedGameDialog(fragmentManager)

    override fun logout() {
        // The logout runs in a new main-thread coroutine scope, so this returns at once, before
        // the lobby has finished logging out.
        MainScope().launch { lobby.logout() }
    }

    companion object {
        /**
         * NCGamePlatform.getLobby builds a new wrapper on every call, so keeping the tour here
         * lets all of those wrappers return the same GameTour.
         */
        private val gameTour = GameTour()
    }
}
