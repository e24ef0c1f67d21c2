/*
 * Presents an HTML game in a web view, linking the model's game data to the view. onViewCreated
 * starts the local WebServer when the model needs one and registers this presenter for eleven
 * command names, which onCommand then handles. onResume calls loadGame, which fetches the game URL
 * off the main thread and, once the server is STARTED or not needed, tells the view to load it.
 * The hasResponse and isLoadingUrl flags stop duplicate loads, and many paths reset hasResponse to
 * false so that the next onResume loads the game again. onPageStarted and onPageFinished time the
 * launch for analytics, and onDestroy unregisters the command handler.
 */
package com.bralevo.unified.html.game

import android.content.Context
import android.webkit.URLUtil

import androidx.lifecycle.LifecycleCoroutineScope

import com.bralevo.nativeclient.analytics.GameAnalytics
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamePreferences
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.html.webserver.WebServer
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class HtmlGamePresenter(
    private val model: HtmlGameContract.Model,
    private val view: HtmlGameContract.View,
    private val navigator: GameContract.Navigator?,
    private val gamePreferences: GamePreferences,
    private val lifecycleScope: LifecycleCoroutineScope
) : HtmlGameContract.Presenter, HtcmdCommandHandler {

    /**
     * When true, onBackButtonClicked ignores the back press.
     */
    override var isBlockedBackButton = false
    private var isViewResumed: Boolean = false
    private var isLoadingUrl: Boolean = false
    /**
     * Set only by onPageStarted, so its splash call runs once per presenter.
     */
    private var isSplashScreenWasShown = false
    /**
     * True once a game URL has been obtained or a command has chosen to keep the current page;
     * while true, loadGame does nothing.
     */
    private var hasResponse = false
    /**
     * Set at each page start and used by onPageFinished as the start of the launch timing event.
     */
    private var startEventTime = 0L
    override var hasGameAdviser = false

    /**
     * Any exception from the model leaves hasGameAdviser false instead of reaching the caller.
     */
    override fun initHasGameAdvisor() {
        lifecycleScope.launch {
            runCatching {
                hasGameAdviser = withContext(Dispatchers.IO + Job()) {
                    model.hasGameAdvisor()
                }
            }.onFailure {
                hasGameAdviser = false
            }
        }
    }

    override fun isGpasGame() = model.isGpasGame()

    override fun isIgtMode() = model.isIgtMode()

    override fun isLiveGame(): Boolean = model.isLiveGame()

    /**
     * Live games never use the reality check, even when the model enables it.
     */
    override fun isRealityCheckEnabled() = model.isRealityCheckEnabled() && !isLiveGame()

    override fun isRedirectMode() = model.isRedirectMode()

    override fun isUcipMode() = model.getIntegrationType() == GameInfo.IntegrationType.UCIP

    /**
     * Does nothing while a URL fetch is running or after one has succeeded. Calling it again from
     * onResume is therefore harmless, and it retries only after hasResponse has been reset.
     */
    override fun loadGame() {
        if (hasResponse || isLoadingUrl)
            return
        isLoadingUrl = true
        var flowJob: Job? = null
        if (model.isGpasGame()) {
            view.showBlankPage()
        }
        view.showGameSplashScreen()
        lifecycleScope.launch {
            runCatching {
                val gameUrl = withContext(Dispatchers.IO + Job()) {
                    model.getGameUrl()
                }
                // Both flags are set before the web server state is observed, so a second resume
                // during the wait does not start another load.
                isLoadingUrl = false
                hasResponse = true
                // Load the game once the web server is started, or right away when no server is required
                flowJob = WebServer.stateFlow
                    .filter { it == WebServer.STARTED || !model.isWebServerRequired() }
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        // Only the first matching state loads the game; cancelling the collecting
                        // job stops later state changes from reloading it.
                        view.loadGame(gameUrl)
                        flowJob.cancelSafely()
                        Logger.i("WebServer is ${if (model.isWebServerRequired()) "" else "not"} required. State: $it")
                    }
                    .onCompletion { }
                    .catch { cause ->
                        Logger.e("Error when collecting web server state", cause)
                    }
                    .launchIn(lifecycleScope)
            }.onFailure { cause ->
                isLoadingUrl = false
                // If hasResponse is already true, the URL was fetched and the failure is ignored.
                // Any other error except NoInternetException goes to onWebViewError. A missing
                // connection while paused leaves the next resume to retry, and while resumed it
                // shows the no-internet screen.
                when {
                    hasResponse -> Unit
                    cause !is HtmlGameContract.NoInternetException -> onWebViewError()
                    !isViewResumed -> hasResponse = false
                    else -> view.showNoInternetError()
                }
            }
        }
    }

    override fun onBackButtonClicked() {
        if (isBlockedBackButton)
            return
        // The dialog flag is the inverse of the "don't show again" preference, so it is true until
        // the user opts out.
        view.closeGame(!gamePreferences.getNotShowExitDialogAgain())
    }

    override fun onCommand(command: Htcmd) {
        // A null integration type also counts as not allowed, and hasResponse is still reset.
        if (model.getIntegrationType()?.isHtcmdAllowed != true) {
            hasResponse = false
            return
        }

        // Actions that open another screen reset hasResponse, so the game is loaded again on
        // return. liveOpenUrl and switchtogame set it true, so returning does not reload.
        when (command.action) {
            "withdrawal" -> {
                trackEvent(I18N.get("LOBBY_MENU_WITHDRAW"))
                view.openWithdrawal()
                hasResponse = false
            }
            "transaction" -> {
                trackEvent(I18N.get("GAMEUI_MENU_TRANSACTIONS"))
                view.openTransactions()
                hasResponse = false
            }
            "logout" -> {
                view.logout()
                view.forceCloseGame(true)
            }
            "goToLobby" -> view.closeGame(false)
            "goToCashier" -> {
                trackEvent(I18N.get("LOBBY_BUTTON_DEPOSIT"))
                view.openDeposit()
                hasResponse = false
            }
            "goToHomePage" -> view.closeGame(false)
            "playForReal" -> {
                hasResponse = false
                playForReal()
            }
            "liveOpenUrl" -> {
                // The command must carry "url"; without it the !! throws.
                view.openExternalPage(
                    url = command["url"]!!,
                    title = command["title"],
                    gameId = model.getGameId()
                )
                hasResponse = true
            }
            "goToExternalPage" -> {
                view.openExternalPage(
                    url = command["pageUrl"]!!,
                    title = command["title"],
                    gameId = model.getGameId()
                )
                hasResponse = false
            }
            "switchtogame" -> {
                // A code such as "a:b:c" becomes "c", and a code with no colon is used as is;
                // without a code nothing is opened.
                command["code"]?.also { code ->
                    val gameCode = if (code.contains(":")) {
                        code.split(":").last()
                    } else {
                        code
                    }
                    gameCode?.let {
                        if (model.isGameExists(gameCode)) {
                            val params = hashMapOf<String, String>()
                            // The current game id is passed to the next game under the
                            // "{game_source}" key.
                            params["{game_source}"] = model.getGameId()
                            view.switchToGame(
                                gameCode = gameCode,
                                params = params
                            )
                        } else {
                            view.showError()
                        }
                    }
                }
                // Set even when the code is missing or the game does not exist.
                hasResponse = true
            }
            "portalEvent" -> {
                // Sends the named event with every command parameter as a field; a command without
                // "event" sends nothing.
                command["event"]?.run {
                    GameAnalytics.instance.tracker.sendEvent(AnalyticsEvent(this).withFields(command.params))
                }
            }
        }
    }

    override fun onDestroy() {
        model.unregisterHtcmdCommandHandler(this)
    }

    override fun onLoggedIn() {
        // Switches to real money, then clears hasResponse and asks the view to reload in real
        // mode.
        model.setRealMode(true)
        hasResponse = false
        reload()
    }

    override fun onMenuItemClick(
        action: Action,
        gameInfo: LobbyGameInfo,
        name: String?
    ) {
        when (action.actionType) {
            ActionType.Home -> {
                view.closeGame(false)
            }
            ActionType.OpenCashier -> {
                view.openDeposit()
            }
            ActionType.GameHistory -> {
                view.openGameHistory(gameInfo.id)
            }
            ActionType.OpenUrl -> {
                action.url?.also {
                    view.openExternalPage(it, gameInfo.title, gameInfo.id)
                }
            }
            ActionType.PlayForReal -> {
                view.showLogin()
            }
            ActionType.Logout -> {
                view.logout()
            }
            else -> {
                Logger.w(AndroidUtils.LOG_TAG, "Unsupported action type: ${action.type}")
            }
        }
        // Every menu click is tracked, including unsupported ones; the action's toString() is used
        // when no name is given.
        trackEvent(action.actionTypeNonNull, name ?: action.toString())

    }

    override fun onPageFinished(url: String) {
        GameAnalytics.instance.tracker.sendEvent(
            Events.multiStepEvent("game_launching_time", startEventTime)
                .withPlaceholder("{gameId}", model.getGameId())
        )
        view.hideGameSplashScreen()
        // UCIP games are not reported to the view as loaded here.
        if (model.getIntegrationType() != GameInfo.IntegrationType.UCIP) {
            view.onGameLoaded()
        }
        model.setCurrentUrl(url)
    }

    override fun onPageStarted(url: String?) {
        startEventTime = System.currentTimeMillis()
        // loadGame shows the splash on its own, so this only covers the first page start.
        if (!isSplashScreenWasShown) {
            isSplashScreenWasShown = true
            view.showGameSplashScreen()
        }
    }

    override fun onPageTimeout() {
        onWebViewError()
    }

    override fun onPause() {
        isViewResumed = false
    }

    override fun onResume() {
        isViewResumed = true
        // Resuming is the usual trigger for the first load and for any reload after hasResponse
        // was reset.
        loadGame()
    }

    override fun onViewCreated(context: Context) {
        // Started before the handlers are registered; stopServer uses the same condition to stop
        // it.
        if (model.isWebServerRequired()) {
            WebServer.start(context, model.getGameTechnology())
        }
        model.registerHtcmdCommandHandler("goToHomePage", this)
        model.registerHtcmdCommandHandler("goToLobby", this)
        model.registerHtcmdCommandHandler("goToCashier", this)
        model.registerHtcmdCommandHandler("playForReal", this)
        model.registerHtcmdCommandHandler("logout", this)
        model.registerHtcmdCommandHandler("withdrawal", this)
        model.registerHtcmdCommandHandler("transaction", this)
        model.registerHtcmdCommandHandler("goToExternalPage", this)
        model.registerHtcmdCommandHandler("liveOpenUrl", this)
        model.registerHtcmdCommandHandler("switchtogame", this)
        model.registerHtcmdCommandHandler("portalEvent", this)
    }

    override fun onWebViewError() {
        if (isViewResumed) {
            view.showBlankPage()
            view.showError()
        } else {
            // While paused no error is shown; resetting hasResponse makes the next onResume try to
            // load again.
            hasResponse = false
        }
    }

    /**
     * The URL is fetched only as a check and its value is discarded. Any failure, including one
     * from openPage, falls back to the given url when it is http or https, or else tracks the page
     * and calls openPage again. For example, pageType "deposit" with url null and a failing fetch
     * tracks the deposit title and calls openPage("deposit").
     */
    override fun openPage(pageType: String, url: String?, ignoreNavigation: Boolean) {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO + Job()) {
                    model.getUrl(pageType)
                }
                model.openPage(pageType)
            }.onFailure {
                when {
                    url == null || !URLUtil.isNetworkUrl(url) -> {
                        sendEvent(pageType)
                        model.openPage(pageType)
                    }
                    else -> model.openUrl(
                        ExternalPageParams(
                            url = url,
                            showCancel = ignoreNavigation
                        )
                    )
                }
            }
        }
    }

    override fun openUrl(params: ExternalPageParams) {
        model.openUrl(params)
    }

    override fun playForReal() {
        // Logged out shows login, and logged in but not in real mode switches to real mode and
        // reloads. Already in real mode, nothing happens.
        when {
            !model.isLoggedIn() -> view.showLogin()
            !model.isRealMode() -> onLoggedIn()
            else -> {
            }
        }
    }

    override fun reload() {
        view.reloadGame(model.isRealMode())
    }

    override fun removeWindowSessionId(context: Context?, gameId: String?) {
        // context is unused, and gameId must not be null.
        gamePreferences.removeWindowSessionId(gameId!!)
    }

    override fun saveWindowSessionId(context: Context?, gameId: String?, windowSessionId: String?) {
        // Both gameId and windowSessionId must be non-null or the !! throws.
        gamePreferences.saveWindowSessionId(gameId!!, windowSessionId!!)
    }

    override fun sendEvent(pageType: String?) {
        // Only these three page types are tracked; any other value, including null, sends nothing.
        when (pageType) {
            "deposit" -> trackEvent(I18N.get("LOBBY_BUTTON_DEPOSIT"))
            "withdraw" -> trackEvent(I18N.get("LOBBY_MENU_WITHDRAW"))
            "balance-transfer" -> trackEvent(I18N.get("GAMEUI_MENU_TRANSFER_FUNDS"))
        }
    }

    /**
     * Returns true only for URLs the model maps to a game id, so the web view does not load them
     * itself. In that case navigator must be non-null. For a game that is not installed,
     * hasResponse is reset so the current game loads again on return.
     */
    override fun shouldOverrideUrlLoading(url: String?) =
        model.isUrlToGame(url)?.let { gameId ->
            if (model.isGameInstalled(gameId)) {
                navigator!!.goToGame(gameId, "")
            } else {
                hasResponse = false
                navigator!!.openGameInfo(gameId, "")
            }
            true
        } ?: false

    /**
     * Always sends the menu click event. OpenUrl also records a page visit titled with the item
     * name, and OpenCashier records one titled "deposit_opened".
     */
    fun trackEvent(act: ActionType, name: String) {
        GameAnalytics.instance.tracker.sendEvent(Events
            .just("in_game_menu_item_click")
            .withPlaceholder("{menuItemName}", name))
        when (act) {
            ActionType.OpenUrl -> {
                GameAnalytics.instance.tracker.sendEvent(Events
                    .just("page_visit_in_game")
                    .withPlaceholder("{title}", name))
            }
            ActionType.OpenCashier -> {
                GameAnalytics.instance.tracker.sendEvent(Events
                    .just("page_visit_in_game")
                    .withPlaceholder("{title}", "deposit_opened"))
            }
            else -> {
            }
        }
    }

    override fun stopServer() {
        if (model.isWebServerRequired()) {
            WebServer.stop()
        }
    }

    /**
     * Used with localized menu titles, so the recorded title follows the current language.
     */
    fun trackEvent(title: String) {
        GameAnalytics.instance.tracker.sendEvent(Events
            .just("page_visit_in_game")
            .withPlaceholder("{title}", title))
    }
}
