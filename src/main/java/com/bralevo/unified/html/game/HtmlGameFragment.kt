/*
 * Hosts an HTML game in a WebView built in code and connects it to the presenter, to the protocol
 * MessageManager and to the host activity, which must be a GameWrapper. onViewCreated sets things
 * up in a fixed order: web view and client listener, then model and presenter, then message
 * manager and JavaScript bridge, then presenter start-up and the menu button. The presenter drives
 * the screen through the View methods, and protocol messages reach it through messageView; both
 * share the same loading, error and close paths. Busy state from the host's BusyManager steers the
 * menu button and the toasters, and gameLoaded turns true once onGameLoaded runs.
 */
package com.bralevo.unified.html.game

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bralevo.gameplatform.context.IGameBusyInterface
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.html.game.menu.GameMenuFragment
import com.bralevo.unified.html.model.GameError
import com.bralevo.unified.html.protocols.MessageManager
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * An HTML game (HTML5, live, GPAS/NGM web builds) in a web view inside the game host: the
 * presenter fetches the game's URL from the lobby and loads it, the game's protocol messages go
 * through the [MessageManager], its htcmd commands through the web view client, and the game menu
 * button follows the game's busy state.
 */
class HtmlGameFragment : GameMenuFragment(), HtmlGameContract.View, GameContract.View, IGameBusyInterface {

    /**
     * The game and its mode travel as fragment arguments, so they survive recreation.
     * onViewCreated reads them back and fails if the game is missing, so create instances only
     * through newInstance.
     */
    companion object {
        private const val ARG_GAME_INFO = "gameInfo"
        private const val ARG_REAL_MODE = "realMode"

        fun newInstance(gameInfo: LobbyGameInfo, isRealMode: Boolean) = HtmlGameFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_GAME_INFO, gameInfo)
                putBoolean(ARG_REAL_MODE, isRealMode)
            }
        }
    }

    /**
     * Assigned in onViewCreated after the client listener that calls it is installed. WebView page
     * callbacks arrive only after a load has started, later on the main thread, so they find it
     * already set.
     */
    private lateinit var presenter: HtmlGameContract.Presenter
    private lateinit var webView: WebView
    private val webViewClient = UnifiedWebViewClient()
    /**
     * Starts false, and only onGameLoaded sets it, to true. Nothing here sets it back, so after
     * the first load gameLoadedFlow stays true even across reloadGame.
     */
    private val gameLoaded = MutableStateFlow(false)

    /**
     * Read again on each use, not cached. requireActivity throws while the fragment is detached,
     * and the cast throws if the host is not a GameWrapper.
     */
    private val gameWrapper: GameWrapper
        get() = requireActivity() as GameWrapper

    private var loadingView: View? = null
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_html_game, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        lobby = MultipleGamesPlatform.lobby
        // Non-null by precondition, because newInstance always stores it. lobby, gameInfo, gameId
        // and webViewContainer are assigned here without a declaration in this class, so they
        // belong to the GameMenuFragment base.
        gameInfo = args.getParcelable(ARG_GAME_INFO)!!
        gameId = gameInfo.id
        webViewContainer = view.findViewById(R.id.web_view_container)
        loadingView = view.findViewById(R.id.loading_view)

        // JavaScript has to be on for the game page, for the manager's evaluateJavascript calls
        // and for the bridge added below. DOM storage gives the page local storage.
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = this@HtmlGameFragment.webViewClient
        }
        webViewContainer.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Relays page start, page finish and load errors from the client to the presenter,
        // dropping the WebView argument.
        webViewClient.stateListener = object : UnifiedWebViewClient.StateChangedListener {
            override fun onPageStarted(view: WebView, url: String) = presenter.onPageStarted(url)
            override fun onPageFinished(view: WebView, url: String) = presenter.onPageFinished(url)
            override fun onReceivedError(view: WebView, url: String?, description: String?) = presenter.onWebViewError()
        }

        val model = HtmlGameModel(requireActivity(), webViewClient, lobby, gameInfo, args.getBoolean(ARG_REAL_MODE))
        // Navigator is the host activity if it implements GameContract.Navigator, otherwise null.
        // lifecycleScope is the fragment's scope, not the view's, so coroutines the presenter
        // starts there outlive a destroyed view until the fragment itself is destroyed.
        presenter = HtmlGamePresenter(model, this, requireActivity() as? GameContract.Navigator, lobby.gamePreferences, lifecycleScope)
        // messageView is a property initialised when the fragment is constructed, so it is ready
        // here even though it is declared at the end. The lambda is how the manager sends script
        // into the page.
        messageManager = MessageManager(messageView, gameWrapper, gameInfo.integrationType, gameId) { js ->
            webView.evaluateJavascript(js, null)
        }
        // the page posts the game's protocol messages here, before it is loaded (presenter.onResume)
        webView.addJavascriptInterface(
            GameMessageBridge(gameInfo, messageManager.handler, viewLifecycleOwner.lifecycleScope), GameMessageBridge.NAME
        )
        presenter.onViewCreated(requireContext())
        presenter.initHasGameAdvisor()
        addMenuButton(view.findViewById<ConstraintLayout>(R.id.base_container))

        // The menu button and the toasters follow the game's busy state while the view lives; with
        // the view gone the toasters are no longer held by it.
        val toasters = (requireActivity().application as LobbyApplication).middleLayer.toasterMessagesManager
        // Collected in the view's scope, so it stops with the view. onCompletion then clears the
        // toasters' busy and autoplay flags, whether the flow ended or the collector was
        // cancelled. Upstream errors go to BusyEventsErrorHandler.
        viewLifecycleOwner.lifecycleScope.launch {
            gameBusyManager.busyFlow
                .onCompletion { BusyEventsCompletionHandler().invoke(this, it); toasters.changeBusyStatus(false, false) }
                .catch { BusyEventsErrorHandler(Logger).invoke(this, it) }
                .collect { updateBusyStateMenu(it.isBusy); toasters.changeBusyStatus(it.isBusy, it.isAutoplay) }
        }
        // A toaster tapped in autoplay asks the game to stop it. ToasterDelegate.stopAutoplay sets true and
        // at once false on the main thread, where lifecycleScope (Main.immediate) runs this collector as
        // each is set, so the true is not lost.
        viewLifecycleOwner.lifecycleScope.launch {
            toasters.stopAutoplay.collect { if (it) messageManager.stopAutoplay() }
        }
    }

    /**
     * Each onStart registers a fresh callback and onStop removes it. This keeps callbacks from
     * piling up over start and stop cycles, and back is not taken over while the fragment is
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        // Back, which the host hands to its dispatcher, goes to the presenter (the exit dialog) while the game shows.
        backCallback = addOnBackPressedCallback { presenter.onBackButtonClicked() }
    }

    override fun onStop() {
        backCallback?.remove()
        super.onStop()
    }

    /**
     * presenter.onResume runs after the fragment has resumed, and presenter.onPause runs before
     * the fragment pauses, so the presenter sees the game as active only between the two.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * Presenter teardown and stopServer run while the WebView still exists, and the WebView is
     * destroyed last. finalize also calls stopServer, so it can run twice.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        presenter.stopServer()
        webView.destroy()
        super.onDestroyView()
    }

    // ---- game context ----

    override fun getGameContext(): IGameBusyInterface = this

    override val currentGameCode: String
        get() = gameId

    override val gameBusyManager: BusyManager.GameBusyManager
        get() = gameWrapper.busyManager.forGame(gameId)

    override fun gameLoadedFlow(): Flow<Boolean> = gameLoaded

    // ---- menu ----

    override fun onMenuItemClick(action: Action, name: String?) {
        presenter.onMenuItemClick(action, gameInfo, name)
    }

    // ---- HtmlGameContract.View ----

    override fun showBlankPage() {
        webView.loadUrl("about:blank")
    }

    override fun showGameSplashScreen() {
        isLoadingVisible = true
    }

    override fun hideGameSplashScreen() {
        isLoadingVisible = false
    }

    override fun loadGame(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Order matters: the host learns the new mode first, then the menu button is rebuilt so its
     * menu fits that mode, then the presenter loads again. With the view gone, only the button
     * swap is skipped.
     */
    override fun reloadGame(isRealMode: Boolean) {
        gameWrapper.updateRealMode(isRealMode)
        // a new menu button: its menu lists the items of the mode the game now runs in
        menuButton?.let { old -> view?.findViewById<ConstraintLayout>(R.id.base_container)?.run { removeView(old); addMenuButton(this) } }
        presenter.loadGame()
    }

    override fun showNoInternetError() {
        showMessage(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
    }

    override fun showError() {
        showMessage(I18N.get("LOBBY_GAME_ERROR_GAME_UNAVAILABLE"))
    }

    /**
     * Hides the loading view first. The label is left alone when the fragment has no view, because
     * view is then null.
     */
    private fun showMessage(message: String) {
        isLoadingVisible = false
        view?.findViewById<TextView>(R.id.error_text)?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun onGameLoaded() {
        isLoadingVisible = false
        gameLoaded.value = true
    }

    /**
     * Three outcomes. With showCloseDialog, the lobby's exit dialog opens, and its Yes comes back
     * through onAlertButtonClicked as closeGame(false). Otherwise a game that needs a close
     * request is asked first. In all other cases the host closes softly at once, in a coroutine on
     * the fragment's lifecycleScope.
     */
    override fun closeGame(showCloseDialog: Boolean) {
        if (showCloseDialog) {
            lobby.commonDialogs.showGameExitDialog(requireActivity(), "close_game")
        } else if (messageManager.isCloseRequestNeeded) {
            // the game is asked first (UCIP): its close response, or the request's timeout, closes it
            messageManager.closeGameRequest { lifecycleScope.launch { gameWrapper.closeSoft() } }
        } else {
            lifecycleScope.launch { gameWrapper.closeSoft() }
        }
    }

    /**
     * Closes through the host with no dialog and no request to the game.
     */
    override fun forceCloseGame(goToHomePage: Boolean) {
        gameWrapper.closeForceFromWrapper(goToHomePage)
    }

    /**
     * The next game starts in the lobby's current money mode, with params passed as analytics
     * parameters.
     */
    override fun switchToGame(gameCode: String, params: Map<String, String>) {
        gameWrapper.launchGame(LaunchGameParams(gameCode).analyticParams(params).realMode(lobby.isRealMode))
    }

    override fun openDeposit() {
        lobby.openDepositPage(requireContext(), false)
    }

    /**
     * Withdrawal and transactions go through the presenter's openPage, while deposit and game
     * history go straight to the lobby.
     */
    override fun openWithdrawal() {
        presenter.openPage("withdraw", null, false)
    }

    override fun openTransactions() {
        presenter.openPage("transactions", null, false)
    }

    override fun openGameHistory(gameId: String) {
        lobby.openGameHistory(requireContext(), gameId)
    }

    override fun openExternalPage(url: String, title: String?, gameId: String?) {
        lobby.openUrl(requireContext(), ExternalPageParams(url = url, title = title ?: ""))
    }

    override fun showLogin() {
        gameWrapper.showLogin()
    }

    override fun logout() {
        gameWrapper.logOut()
    }

    // ---- GameContract.View ----

    override val isRedirectMode: Boolean
        get() = presenter.isRedirectMode()

    override val isSupportBothScreenOrientations: Boolean = true

    /**
     * Backed only by the loading view's visibility. It reads false when that view is missing, and
     * hiding uses GONE so the view gives up its space.
     */
    override var isLoadingVisible: Boolean
        get() = loadingView?.visibility == View.VISIBLE
        set(value) {
            loadingView?.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onResize(isFullScreen: Boolean) {}

    override fun onLoggedIn() {
        presenter.onLoggedIn()
    }

    override fun onLoginFailed() {}

    override fun setQuickSwitchEnabled(isEnabled: Boolean) {}

    /**
     * After a reconnect the presenter reloads the game. Closing the reconnection dialog instead
     * force-closes it without going home.
     */
    override fun onReconnected() {
        presenter.reload()
    }

    override fun onReconnectionDialogClose() {
        forceCloseGame(false)
    }

    /**
     * Dialogs are allowed only while the game is not busy, judged by the busy flow's current
     * value.
     */
    override fun canShowDialog(): Boolean = !gameBusyManager.busyFlow.value.isBusy

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // the exit dialog's Yes closes the game as the lobby's close does (a UCIP game is asked first); No leaves it
        if (requestId == AlertDialogConstants.ALERT_ID_CLOSE_GAME && buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) closeGame(false)
    }

    override fun onAlertCheckBoxStateChanged(requestId: Int, isChecked: Boolean) {
        lobby.gamePreferences.setNotShowExitDialogAgain(isChecked)
    }

    override fun onAlertUrlClicked(requestId: Int, url: String) {
        presenter.openUrl(ExternalPageParams(url = url))
    }

    override fun onGameAdvisorResult(resultCode: Int, data: Intent, closeGame: Boolean) {}

    override fun onAfterFinished() {}

    override suspend fun finalize() {
        presenter.stopServer()
    }

    override fun showHelpSearch() {}

    /**
     * True when the caller allows messages in the busy state or the game is not busy. Only busy
     * together with canShowInGameBusyState false gives false.
     */
    override fun allowMessageProcessingWSM(canShowInGameBusyState: Boolean): Boolean =
        canShowInGameBusyState || canShowDialog()

    override fun skipMessageWSM(): Boolean = false

    /** What the game's protocol messages ask of this screen. */
    private val messageView = object : HtmlMessageView {
        override val gameWrapper: GameWrapper
            get() = this@HtmlGameFragment.gameWrapper

        override fun playForReal() = presenter.playForReal()
        override fun openDeposit() = this@HtmlGameFragment.openDeposit()
        // The message manager hears of the error before the error text replaces the loading view.
        override fun onErrorReceived(gameError: GameError) {
            messageManager.onGameError(gameError)
            this@HtmlGameFragment.showError()
        }
        // A close command from the game closes without a dialog or a close request, unlike
        // closeGame.
        override fun onCloseGameCommand(goToHomePage: Boolean) = forceCloseGame(goToHomePage)
        override fun closeGame(showCloseDialog: Boolean) = this@HtmlGameFragment.closeGame(showCloseDialog)
        override fun switchGame(params: LaunchGameParams) = gameWrapper.launchGame(params)
        override fun onInitializationRequest(version: String, features: List<String>) {}
        override fun openPage(pageType: String, url: String?, ignoreNavigation: Boolean) =
            presenter.openPage(pageType, url, ignoreNavigation)
        override fun onReload() = presenter.reload()
        override fun redirect(url: String) = webView.loadUrl(url)
        override fun setLoadingViewProgress(progress: Int) {}
        override fun onGameLoaded() = this@HtmlGameFragment.onGameLoaded()
        override fun saveWindowId(windowSessionId: String?) =
            presenter.saveWindowSessionId(context, gameId, windowSessionId)
        override fun showError() = this@HtmlGameFragment.showError()
        override fun isLoadingVisible(): Boolean = this@HtmlGameFragment.isLoadingVisible
        override fun setLoadingVisible(value: Boolean) {
            this@HtmlGameFragment.isLoadingVisible = value
        }
    }
}
