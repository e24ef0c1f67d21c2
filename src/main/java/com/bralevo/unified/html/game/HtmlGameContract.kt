/*
 * Defines the HTML game screen as a model-view-presenter split. The fragment implements View and
 * passes its lifecycle, web view page events, menu clicks and login results to the Presenter. The
 * Presenter reads game facts, mode flags and page URLs from the Model, and answers with View
 * commands such as loadGame, showError or closeGame. The Model's suspend calls need a coroutine,
 * and the presenter gets the lifecycleScope the fragment passes it for that.
 */
package com.bralevo.unified.html.game

import android.content.Context
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler

/**
 * An HTML game in its web view (HtmlGameFragment): what the presenter asks of the view, what the
 * model knows of the game and its lobby, and what the view tells the presenter.
 */
interface HtmlGameContract {

    /** The game URL could not be fetched because the device is offline. */
    class NoInternetException : Exception()

    /**
     * Commands only. HtmlGameFragment carries each one out with the web view, its own views, the
     * lobby or the host GameWrapper.
     */
    interface View {
        fun showBlankPage()
        fun showGameSplashScreen()
        fun hideGameSplashScreen()
        fun loadGame(url: String)
        fun reloadGame(isRealMode: Boolean)
        fun showNoInternetError()
        fun showError()
        fun onGameLoaded()
        /**
         * closeGame may show an exit dialog or ask the game first. forceCloseGame closes through
         * the host at once, and goToHomePage decides whether the home page follows.
         */
        fun closeGame(showCloseDialog: Boolean)
        fun forceCloseGame(goToHomePage: Boolean)
        fun switchToGame(gameCode: String, params: Map<String, String>)
        fun openDeposit()
        fun openWithdrawal()
        fun openTransactions()
        fun openGameHistory(gameId: String)
        fun openExternalPage(url: String, title: String?, gameId: String?)
        fun showLogin()
        fun logout()
    }

    interface Model {
        fun getGameId(): String
        fun getIntegrationType(): GameInfo.IntegrationType?
        suspend fun getGameUrl(): String
        fun isRealMode(): Boolean
        fun setRealMode(value: Boolean)
        fun setCurrentUrl(url: String)
        fun isGpasGame(): Boolean
        fun isIgtMode(): Boolean
        fun isRedirectMode(): Boolean
        fun isLiveGame(): Boolean
        fun isRealityCheckEnabled(): Boolean
        fun isWebServerRequired(): Boolean
        fun isLoggedIn(): Boolean
        fun getGameTechnology(): GameInfo.GameTechnology
        fun isUrlToGame(url: String?): String?
        fun isGameExists(nextGameId: String): Boolean
        fun isGameInstalled(nextGameId: String?): Boolean
        suspend fun hasGameAdvisor(): Boolean
        suspend fun getUrl(pageType: String): String
        fun openPage(pageType: String)
        fun openUrl(params: ExternalPageParams)
        fun registerHtcmdCommandHandler(commandName: String, commandHandler: HtcmdCommandHandler)
        fun unregisterHtcmdCommandHandler(handler: HtcmdCommandHandler?)
    }

    /**
     * The fragment calls onViewCreated and then initHasGameAdvisor once its views exist. It calls
     * onResume and onPause from its own lifecycle, and onDestroy followed by stopServer when its
     * view is destroyed.
     */
    interface Presenter {
        var isBlockedBackButton: Boolean
        var hasGameAdviser: Boolean
        fun initHasGameAdvisor()
        fun isGpasGame(): Boolean
        fun isIgtMode(): Boolean
        fun isLiveGame(): Boolean
        fun isRealityCheckEnabled(): Boolean
        fun isRedirectMode(): Boolean
        fun isUcipMode(): Boolean
        fun loadGame()
        fun onBackButtonClicked()
        fun onDestroy()
        fun onLoggedIn()
        fun onMenuItemClick(action: Action, gameInfo: LobbyGameInfo, name: String?)
        fun onPageFinished(url: String)
        fun onPageStarted(url: String?)
        fun onPageTimeout()
        fun onPause()
        fun onResume()
        fun onViewCreated(context: Context)
        fun onWebViewError()
        /**
         * Besides the fragment's withdrawal and transactions buttons, the game's own messages also
         * reach this through messageView, and in that case the game supplies url and
         * ignoreNavigation.
         */
        fun openPage(pageType: String, url: String?, ignoreNavigation: Boolean)
        fun openUrl(params: ExternalPageParams)
        fun playForReal()
        fun reload()
        fun removeWindowSessionId(context: Context?, gameId: String?)
        fun saveWindowSessionId(context: Context?, gameId: String?, windowSessionId: String?)
        fun sendEvent(pageType: String?)
        fun shouldOverrideUrlLoading(url: String?): Boolean
        fun stopServer()
    }
}
