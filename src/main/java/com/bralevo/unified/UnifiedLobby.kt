/*
 * Implements the Lobby contract. It builds styled in-game widgets such as loading screens,
 * notification panels, regulation bars and menu alerts, opens screens through explicit intents,
 * and passes dialog show and hide calls to dialog helpers. Most styling is read from the injected
 * LobbyRepository, so injectRepository must run before any method that reads repository, or the
 * lateinit access throws. URL opening goes through openUrl. That method either resolves an
 * external-cashier deposit URL on the IO dispatcher and opens it in the external browser, or lets
 * Utils.openUrlWithMode produce the page text and then starts ExternalPageActivity with flags
 * taken from ExternalPageParams. Game info requests go through the companion's showGameInfo, which
 * picks the details screen by the configured screen version.
 */
package com.bralevo.unified

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameState
import com.bralevo.gameplatform.overlay.view.game.GameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.gameplatform.overlay.view.game.regulations.czech.NetLossCoolDownPanelFragment
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.games.GameDetailsScreenVersion
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.windowsession.BonusNotification
import com.bralevo.nativeclient.view.HelpSearchField
import com.bralevo.nativeclient.view.RegulationButton
import com.bralevo.regulation.GameRegulationBarView
import com.bralevo.unified.chat.ChatActivity
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.MessageStateInterface
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.QuickGameSwitch
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.debug.DebugWindow
import com.bralevo.unified.dialogs.BlockedGameDialog
import com.bralevo.unified.dialogs.CommonDialogsImpl
import com.bralevo.unified.dialogs.WindowSessionDialogs
import com.bralevo.unified.dialogs.alert.list.OnItemClickListener
import com.bralevo.unified.dialogs.connectionDialogs.ReconnectionDialogs
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialogs
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.dialogs.realitycheck.RealityCheckDialogsImpl
import com.bralevo.unified.externalpage.ExternalPageActivity
import com.bralevo.unified.game.gameswheel.MultipleGamesWheelView
import com.bralevo.unified.game.loadingscreen.ngm.SkywindLoadingScreenView
import com.bralevo.unified.game.loadingscreen.ngm.WhiteLabelLoadingScreenView
import com.bralevo.unified.game.quickswitch.QuickGameSwitchView
import com.bralevo.unified.gameadvisor.GameAdvisorActivity
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity
import com.bralevo.unified.html_game_menu.HtmlMenuHelper
import com.bralevo.unified.ingamelobby.InGameLobbyActivity
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardFragment
import com.bralevo.unified.login.LoginActivity
import com.bralevo.unified.menu.NotificationPanelView
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.newgamemenu.GameMenuDialog
import com.bralevo.unified.splashscreen.DynamicErrorHandlingActivity
import com.bralevo.unified.submenu.SubmenuActivity
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.PicassoUtils
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.corouatines.getUiScopeNonCancelable
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.utils.AppUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the application so it can reach the middle layer. Some members read config through
 * application.middleLayer and others through the injected repository, so both must be ready before
 * those members are called.
 */
class UnifiedLobby(val application: LobbyApplication) : Lobby {
    /**
     * Set only by injectRepository. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: LobbyRepository

    override fun injectRepository(lobbyRepository: LobbyRepository) {
        this.repository = lobbyRepository
    }

    /**
     * Each lobby instance creates its helpers once, so the show, hide and visibility calls for
     * reconnection dialogs all go to the same ReconnectionDialogs object.
     */
    private val reconnectionDialogs = ReconnectionDialogs()
    private val windowSessionDialogs = WindowSessionDialogs()
    override val commonDialogs = CommonDialogsImpl()
    override val realityCheckDialogs: RealityCheckDialogs = RealityCheckDialogsImpl()

    override fun addGameMenuButton(layout: ViewGroup, isRealMode: Boolean, targetFragmentInterface: HtmlMenuFragmentInterface, gameInfo: LobbyGameInfo): ImageView {
        return HtmlMenuHelper.addGameMenuButton(layout, isRealMode, repository, targetFragmentInterface, gameInfo)
    }

    /**
     * Adds a new LeaderBoardFragment to the given container with a plain commit. Nothing here
     * checks for an existing instance, so each call adds another fragment.
     */
    override fun addLeaderBoardFragment(fragmentManager: FragmentManager, container: Int) {
        val leaderBoardFragmentTrans = fragmentManager.beginTransaction()
        leaderBoardFragmentTrans.add(container, LeaderBoardFragment()).commit()
    }

    /**
     * Clears the caches of both image loaders, Glide and Picasso, using the application context.
     */
    override fun clearImagesCache() {
        GlideImageProvider().clearCache(application.applicationContext)
        PicassoUtils.clearCache((application as LobbyApplication).applicationContext)

    }

    /**
     * Chooses the loading screen by the game's provider. A known game whose provider equals the
     * constant checked here gets the provider-specific view. An unknown gameId makes getLobbyGame
     * return null, so the comparison is false and the other branch runs. That view is styled from
     * the splash screen config key and shows the watermark only when isShowWatermark is true.
     */
    override fun createGameLoadingScreen(context: Context, container: ViewGroup, gameId: String, isShowWatermark: Boolean): IGameLoadingScreenView {
        return if (repository.getLobbyGame(gameId)?.gameProvider == GameInfo.GameProvider.SKYWIND) {
            SkywindLoadingScreenView.newInstance(context, container)
        } else {
            WhiteLabelLoadingScreenView.newInstance(context, container, repository.commonStyles.getConfigStyle("screen_splash:game_splash_screen"), isShowWatermark)
        }
    }

    override fun createMultipleGamesWheel(context: Context, container: ViewGroup, alignRight: Boolean): MultipleGamesWheel {
        // The login state is read once, at creation, and passed in as a plain value.
        return MultipleGamesWheelView.newInstance(context, container, application.middleLayer.userService.userState.isLoggedIn, alignRight)
    }

    override fun createQuickGameSwitch(context: Context, container: ViewGroup): QuickGameSwitch {

        return QuickGameSwitchView.newInstance(context, container, application.middleLayer.userService.userState.isLoggedIn)
    }

    /**
     * Takes the amount in minor units (cents) and leaves all currency and formatting rules to the
     * user service.
     */
    override fun formatMoney(cents: Long): String {
        return application.middleLayer.userService.formatMoney(cents)
    }


    override fun getClockWidget(context: Context): IGameRegulationBarView {

        // The clock bar is styled from the session panel config before it is returned, so callers
        // get a ready-styled view.
        val regulationBarView = GameRegulationBarView(context)
        regulationBarView.applyStyle(repository.gameUiConfig.sessionPanel)
        return regulationBarView
    }

    override fun getDialogPersistentType(): List<String> {
        return repository.getDialogPersistentType()
    }

    override fun getFreeSpinsNotificationView(context: Context, container: ViewGroup): INotificationPanel {
        val view = NotificationPanelView.newInstance(context, container)
        // The cast throws ClassCastException if the toaster manager does not implement
        // MessageStateInterface.
        val toasterMessagesManager = application.middleLayer.toasterMessagesManager as MessageStateInterface
        // Links the panel to the toaster manager's isShown state before the style is applied.
        view.collect(toasterMessagesManager.isShown)
        val style = repository.gameUiConfig.freeSpinsNotification
        // Styles the panel with the free-spins config, its image and label keys, and the shared
        // quick-menu notification background. The !! on gameMenuCommon and on that background
        // entry throws if either is missing from the config.
        view.applyStyle(style,
                "imageview:game_free_spin_bonus_image",
                "label:free_spin_bonus_label",
                repository.gameUiConfig.gameMenuCommon!!.content["imageview:quick_menu_notification_background"]!!.imageUrl)
        return view
    }

    override fun getGameRegulationsPanel(context: Context): IGameRegulationsPanel {
        val view = GameRegulationsPanel(context)
        view.setTimeFormat(repository.regulationConfig.panelConfig.time.format)
        view.applyStyle(repository.gameUiConfig.limitationPanel)
        return view
    }

    /**
     * Built the same way as the free-spins panel. Only the golden-chips style and its image and
     * label keys differ.
     */
    override fun getGoldenChipsNotificationView(context: Context, container: ViewGroup): INotificationPanel {
        val view = NotificationPanelView.newInstance(context, container)
        val toasterMessagesManager = application.middleLayer.toasterMessagesManager as MessageStateInterface
        view.collect(toasterMessagesManager.isShown)
        val style = repository.gameUiConfig.goldenChipsNotification
        view.applyStyle(style,
                "imageview:game_golden_chips_image",
                "label:golden_chips_label",
                repository.gameUiConfig.gameMenuCommon!!.content["imageview:quick_menu_notification_background"]!!.imageUrl)
        return view
    }

    override fun getIntegrationType(gameTechnology: GameInfo.GameTechnology): GameInfo.IntegrationType {
        return repository.getIntegrationType(gameTechnology)
    }

    override fun getMenuAlertLeaderboardView(context: Activity, container: ViewGroup): View {
        // Inflated with attachToRoot false, so the container is used only for layout params and
        // the caller must add the view. The background and icon URLs come from config, and the !!
        // throws if either entry is absent.
        val view = context.layoutInflater.inflate(R.layout.menu_alert_leaderboard_view, container, false)
        val background = view.findViewById<View>(R.id.background)
        background.setBgImage(repository.gameUiConfig.menuNoticeBackground!!.imageUrl)
        val image = view.findViewById<View>(R.id.image)
        image.setBgImage(repository.gameUiConfig.leaderboardNotificationIcon!!.imageUrl)
        return view
    }

    override fun getMenuAlertView(context: Activity, container: ViewGroup): View {
        // Same approach as the leaderboard alert. The text label is styled from the menu notice
        // label config and the background from the menu notice image.
        val view = context.layoutInflater.inflate(R.layout.menu_alert_view, container, false)
        val text = view.findViewById<TextView>(R.id.text)
        text.applyStyle(repository.gameUiConfig.menuNoticeLabelStyle)
        val background = view.findViewById<View>(R.id.background)
        background.setBgImage(repository.gameUiConfig.menuNoticeBackground!!.imageUrl)
        return view
    }

    /**
     * Generic notification panel. It reuses the free-spins style and label key, then adjusts the
     * text padding.
     */
    override fun getNotificationView(context: Context, container: ViewGroup): INotificationPanel {
        val view = NotificationPanelView.newInstance(context, container)
        val toasterMessagesManager = application.middleLayer.toasterMessagesManager as MessageStateInterface
        view.collect(toasterMessagesManager.isShown)
        val style = repository.gameUiConfig.freeSpinsNotification
        view.applyStyle(style,
                "",
                "label:free_spin_bonus_label",
                repository.gameUiConfig.gameMenuCommon!!.content["imageview:quick_menu_notification_background"]!!.imageUrl)
        // The !! throws if right_menu_notification_text is not in the panel layout. Left and right
        // padding both come from the phone_10dp_h dimension, and top and bottom are set to zero.
        view.findViewById<TextView>(R.id.right_menu_notification_text)!!.setPadding(context.resources.getDimensionPixelSize(R.dimen.phone_10dp_h), 0,
                context.resources.getDimensionPixelSize(R.dimen.phone_10dp_h), 0)
        return view
    }

    override fun getRegulationButton(root: ViewGroup): IRegulationButton {
        // The lobby itself is passed into RegulationButton. Its style is read from the middle
        // layer's repository rather than the injected one.
        val view = RegulationButton(root, this)
        view.applyStyle(application.middleLayer.repository.gameUiConfig.responsibleGamingButtonSk)
        return view
    }

    override fun getRegulationConfig(): RegulationConfig {
        // Read from the middle layer's repository, so this call does not depend on
        // injectRepository having run.
        return application.middleLayer.repository.regulationConfig
    }


    /**
     * The hide, show and visibility calls for the load, no-connection and cannot-connect dialogs
     * all delegate to the one reconnectionDialogs helper, using the caller's fragment manager.
     */
    override fun hideCannotConnectDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideCannotConnectDialog(fragmentManager)
    }

    /**
     * The fingerprint dialog is hidden through FingerprintDialogs directly, not through an
     * instance field.
     */
    override fun hideFingerprintDialog(fragmentManager: FragmentManager) {
        FingerprintDialogs.hideFingerprintDialog(fragmentManager)
    }

    override fun hideGameMenu(fm: FragmentManager) {
        GameMenuDialog.hide(fm)
    }

    override fun hideLoadDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideLoadDialog(fragmentManager)
    }

    override fun hideNoConnectionDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideNoConnectionDialog(fragmentManager)
    }

    /**
     * True only when the context is the multiple-games activity and the licensee setting asks to
     * hide the time status bar. For example, any other activity with the setting on still gets
     * false.
     */
    fun hideTimeStatusBarOnExternalPage(context: Context): Boolean {
        val hideTimeStatusBar = repository.licenseeSettingsConfig.statusBarOnExternalPageFromGame.hideTimeStatusBar
        return isGameContext(context) && hideTimeStatusBar
    }

    fun isGameContext(context: Context): Boolean {
        // isInstance also accepts subclasses of MultipleGamesActivity.
        return MultipleGamesActivity::class.java.isInstance(context)
    }

    override fun isGooglePlayBuild(): Boolean {
        // Checks the build type against the application's base context.
        return AppUtils.isGooglePlayBuild(application.baseContext)
    }

    override fun isNoConnectionDialogVisible(fragmentManager: FragmentManager): Boolean {
        return reconnectionDialogs.isNoConnectionDialogVisible(fragmentManager)
    }

    /**
     * Open chat
     */
    override fun openChat(context: Activity) {
        // Picks the chat by the licensee chat type. The options are the in-app chat activity, a
        // live-agent URL fetched off the main thread, a fixed external-chat URL id, or nothing for
        // NONE.
        when (application.middleLayer.repository.configs.licenseeSettings.chat.type) {
            ChatType.BRALEVO -> {
                context.startActivity(Intent(context, ChatActivity::class.java))
            }
            ChatType.LIVE_AGENT -> {
                // The coroutine is launched in the scope from getUiScopeNonCancelable. The fetch
                // runs on the IO dispatcher under a newly created Job, not as a child of the
                // launching coroutine.
                val uiScope = getUiScopeNonCancelable()
                val ioContext = Dispatchers.IO + Job()
                uiScope.launch(EmptyCoroutineContext) {
                    try {
                        val chatUrl = withContext(ioContext) {
                            application.middleLayer.liveAgentChatHelper.getChatUrl()
                        }
                        // Runs only if the fetch returned a URL. The page opens with its header
                        // hidden and the localized chat window title.
                        openUrl(context, ExternalPageParams(chatUrl, I18N.get("LOBBY_CHAT_WINDOW_HEADER_TITLE"), hideHeader = true))
                    } catch (e: Throwable) {
                        // Failures are swallowed; a cancellation is wrapped and rethrown
                        if (e is CancellationException) {
                            // Rethrowing keeps cancellation propagating as cancellation. The new
                            // exception's message adds a class name read from the current thread's
                            // stack trace and keeps the original exception as its cause.
                            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                        }
                    }
                }
            }
            ChatType.EXTERNAL -> {
                // Passes a URL id, not a full URL. openUrl sees that it is not a valid URL and
                // also sends it as the url_id extra.
                openUrl(context, ExternalPageParams(UrlType.EXTERNAL_CHAT.id, I18N.get("LOBBY_CHAT_WINDOW_HEADER_TITLE"), hideHeader = true))
            }
            // NONE is handled as an explicit no-op, so the when covers every chat type.
            ChatType.NONE -> {}
        }
    }

    override fun openDeposit(context: Context, submenuSupported: Boolean) {
        // Opens the native cashier submenu only when the caller supports submenus and the licensee
        // enables it. The cashier submenu style's string form becomes the parent id, and the !!
        // throws if that style is missing. Otherwise the deposit URL id opens as an external page
        // with noDeposit set.
        if (submenuSupported && repository.licenseeSettingsConfig.isNativeCashierSubmenuEnabled) {
            openSubmenu(context, repository.menuConfig.cashierSubmenuStyle!!.toString(), true)
        } else {
            openUrl(context, ExternalPageParams(UrlType.DEPOSIT.id, I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"), noDeposit = true))
        }
    }

    override fun openExternalPage(context: Context, url: String, title: String?, gameId: String?) {
        // There are three cases. A valid URL opens directly with game_code as a query parameter,
        // and gameId may be null there. A history-type string opens the game history page and
        // needs a non-null gameId, or the !! throws. Any other string goes to openUrl as a URL id
        // with no query parameters.
        if (URLUtil.isValidUrl(url)) {
            openUrl(context, ExternalPageParams(url, title ?: "", urlParams = bundleOf("game_code" to gameId)))
        } else if (UrlType.isHistoryType(url)) {
            openGameHistory(context, gameId!!)
        } else {
            openUrl(context, ExternalPageParams(url, title ?: ""))
        }
    }

    override fun openGameAdvisor(activity: Activity, requestCode: Int, gameId: String, requestData: Bundle) {
        // The analytics event is sent first, with the game id filled into its placeholder. The
        // advisor then receives the game id in EXTRA_SUBJECT and the request bundle in
        // EXTRA_TEMPLATE, and its result returns to the activity under requestCode.
        application.middleLayer.analytics.sendEvent(Events.just("open_game_adviser").withPlaceholder("{gameId}", gameId))
        val intent = Intent(activity, GameAdvisorActivity::class.java)
        intent.putExtra(Intent.EXTRA_SUBJECT, gameId)
        intent.putExtra(Intent.EXTRA_TEMPLATE, requestData)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openGameHistory(context: Context, gameCode: String) {
        // Builds the game history intent here instead of going through openUrl. The title, the
        // history url id, the game_code query params and zoom support go into a bundle that
        // putExtras merges in.
        val intent = Intent(context, ExternalPageActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString(Intent.EXTRA_TITLE, I18N.get("LOBBY_GAME_HISTORY_SCREEN_TITLE"))
            bundle.putString("com.bralevo.unified.url_id", UrlType.GAMEHISTORY.id)
            action = "com.bralevo.unified.externalpage"
            // Inside apply, this putExtra is the Intent's own method. It writes the status bar
            // flag directly on the intent, while the other values go into the bundle.
            putExtra("com.bralevo.regulation.LobbyRegulationBarView", hideTimeStatusBarOnExternalPage(context))
            bundle.putBundle("com.bralevo.unified.query.params", bundleOf("game_code" to gameCode))
            bundle.putBoolean("com.bralevo.unified.zoomSupported", true)
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    override fun openGameInfo(context: Context, gameId: String, gameSource: String, isBrokenGame: Boolean) {
        // A game id the repository does not know gives null. That still reaches showGameInfo,
        // where the version-two path shows nothing and the other path passes null on to
        // GameDetailsActivity.
        showGameInfo(context, application.middleLayer, repository.getLobbyGame(gameId), gameSource, isBrokenGame)
    }

    override fun openInGameLobby(activity: Activity, requestCode: Int, currentGameId: String) {
        activity.startActivityForResult(InGameLobbyActivity.inGameLobbyIntent(activity, currentGameId), requestCode)
    }

    override fun openLogin(activity: Activity, requestCode: Int, gameId: String?) {
        val intent = Intent(activity, LoginActivity::class.java)
        // gameId may be null and is put as it is. The extra on the next line tells the login
        // screen to close when fingerprint login is cancelled.
        intent.putExtra("gameId", gameId)
        intent.putExtra("closeLoginAfterFingerprintCancel", true)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openSampleUrl(context: Context, title: String?, url: String) {
        // Utils.openUrlWithMode resolves the URL for the client type. Only in its callback is
        // ExternalPageActivity started with the resulting text, under the sample action instead of
        // the regular external page action.
        Utils.openUrlWithMode(context,
                application.middleLayer.getUrls,
                url,
                application.middleLayer.repository.licenseeSettings.clientType) { text, _, _ ->
            val intent = Intent(context, ExternalPageActivity::class.java)
            intent.putExtra(Intent.EXTRA_TITLE, title)
            intent.putExtra("com.bralevo.unified.url", text)
            intent.putExtra("com.bralevo.regulation.LobbyRegulationBarView", hideTimeStatusBarOnExternalPage(context))
            intent.action = "com.bralevo.unified.externalpage.sample"
            context.startActivity(intent)
        }
    }

    override fun openSubmenu(context: Context, parentId: String, noDeposit: Boolean) {
        // SubmenuActivity receives the parent id and the noDeposit flag as extras.
        val intent = Intent(context, SubmenuActivity::class.java)
        intent.putExtra("com.bralevo.unified.submenu.PARENT_ID", parentId)
        intent.putExtra("com.bralevo.unified.submenu.NO_DEPOSIT", noDeposit)
        context.startActivity(intent)
    }

    override fun openUrl(context: Context, externalPageParams: ExternalPageParams) {
        val getUrls = application.middleLayer.getUrls
        // There are two paths. A deposit URL with the external cashier enabled is resolved
        // asynchronously and opened in the external browser, and the method returns early. Every
        // other URL goes through openUrlWithMode and opens in ExternalPageActivity.
        if (getUrls.isDepositUrl(externalPageParams.url) && repository.licenseeSettingsConfig.isExternalCashier) {
            val uiScope = getUiScopeNonCancelable()
            val ioContext = Dispatchers.IO + Job()
            uiScope.launch(EmptyCoroutineContext) {
                try {
                    // The real URL is resolved on the IO dispatcher under a new Job. The browser
                    // is then opened with that URL, the mapping for the original id, and the
                    // statistics service.
                    val url = withContext(ioContext) {
                        application.middleLayer.getUrls.getUrl(externalPageParams.url)
                    }
                    AndroidUtils.openUrlInExternalBrowser(context, url, getUrls.getUrlMapping(externalPageParams.url), application.middleLayer.statistics)
                } catch (e: Throwable) {
                    // Failures are swallowed; a cancellation is wrapped and rethrown
                    if (e is CancellationException) {
                        throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                    }
                }
            }
            // Returns at once, and the browser opens later when the coroutine finishes. If
            // resolution throws, nothing opens.
            return
        }

        Utils.openUrlWithMode(context,
                application.middleLayer.getUrls,
                externalPageParams.url,
                application.middleLayer.repository.licenseeSettings.clientType) { text, _, _ ->
            val intent = Intent(context, ExternalPageActivity::class.java).apply {
                putExtra(Intent.EXTRA_TITLE, externalPageParams.title)
                putExtra("com.bralevo.unified.url", text)
                // When the value is an id rather than a full URL, it is also sent as url_id. An
                // example is the deposit id passed in from openDeposit.
                if (URLUtil.isValidUrl(externalPageParams.url).not()) {
                    putExtra("com.bralevo.unified.url_id", externalPageParams.url)
                }
                action = "com.bralevo.unified.externalpage"
                // The subheader is always hidden for logged-out users. For example, a logged-in
                // user with hideSubHeader false sees it, while a logged-out user never does.
                putExtra("com.bralevo.unified.hideSubheader", !repository.userInfo.isLoggedIn || externalPageParams.hideSubHeader)
                putExtra("com.bralevo.unified.hideHeader", externalPageParams.hideHeader)
                putExtra("com.bralevo.unified.noNavigation", externalPageParams.ignoreNavigation)
                // The time status bar is hidden if either the game-context rule or the params ask
                // for it.
                putExtra("com.bralevo.regulation.LobbyRegulationBarView", hideTimeStatusBarOnExternalPage(context) || externalPageParams.hideTimeStatusBar)
                putExtra("com.bralevo.unified.skipVisibleToaster", externalPageParams.hideIMSEngagementMessages)
                putExtra("com.bralevo.unified.openNewWindowUrlsInExternalBrowser", externalPageParams.openNewWindowUrlsInExternalBrowser)
                putExtra("com.bralevo.unified.showBonusMessages", externalPageParams.showBonusMessages)
                putExtra("com.bralevo.unified.usePostMessageWrapper", externalPageParams.isUsePostMessageWrapper)
                putExtra("com.bralevo.unified.noDeposit", externalPageParams.noDeposit)
                // The query params travel in a nested bundle under a single key, which putExtras
                // merges into the intent.
                val bundle = Bundle()
                bundle.putBundle("com.bralevo.unified.query.params", externalPageParams.urlParams)
                putExtras(bundle)
            }
            // A FragmentActivity starts the page for a result with the fixed request code shown,
            // so that code reaches its result callback. Other contexts start the page without
            // expecting a result.
            if (context is FragmentActivity) {
                context.startActivityForResult(intent, 257)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun showBlockedGameDialog(fragmentManager: FragmentManager) {
        // The blocked game dialog is shown through BlockedGameDialog's own method, with no
        // instance state here.
        BlockedGameDialog.showDialog(fragmentManager)
    }

    override fun showBonusNotification(fragmentManager: FragmentManager, bonusNotification: BonusNotification, dialogTag: String) {
        windowSessionDialogs.showBonusDialog(fragmentManager, bonusNotification, dialogTag)
    }

    override fun showBonusNotificationWithGames(fragmentManager: FragmentManager, gamesCode: List<String>, dialogTag: String) {
        // The games dialog gets the companion's shared click listener, which either launches a
        // tapped game or shows its details.
        windowSessionDialogs.showBonusWithGamesDialog(fragmentManager, gamesCode, onItemClickListener, dialogTag)
    }

    override fun showCannotConnectDialog(fragmentManager: FragmentManager, vararg actions: ReconnectionManager.DialogAction) {
        // The vararg actions are spread back into the helper call unchanged.
        reconnectionDialogs.showCannotConnectDialog(fragmentManager, *actions)
    }

    override fun showDebugWindow(manager: FragmentManager) {
        DebugWindow.show(manager)
    }

    override fun <T> showGameMenu(targetFragment: T) where T : Fragment, T : GameMenuCommunicator {
        // The type bound requires the target to be both a Fragment and a GameMenuCommunicator.
        GameMenuDialog.show(targetFragment)
    }

    override fun showJsonErrorActivity(context: Context, code: DynamicErrorManager.Bet365ErrorCodes, updateUrl: String) {
        val intent = Intent(context, DynamicErrorHandlingActivity::class.java)
        // The error code is sent by its enum name, and the update URL is sent as given.
        intent.putExtra("ERROR_CODE", code.name)
        intent.putExtra("UPDATE_URL", updateUrl)
        // NEW_TASK with CLEAR_TASK clears the existing task before the error screen starts, so
        // that screen becomes the only activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    override fun showLoadDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.showLoadDialog(fragmentManager)
    }


    override fun showMainScreen(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        // These flags clear every activity in the task before MainActivity starts, so back cannot
        // return to the caller.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    override fun showNetLossCoolDownPanel(@IdRes containerId: Int, supportFragmentManager: FragmentManager) {
        // The cool-down panel fragment is placed in the given container id through the supplied
        // fragment manager.
        NetLossCoolDownPanelFragment.show(containerId, supportFragmentManager)
    }

    override fun showNoConnectionDialog(fragmentManager: FragmentManager, vararg actions: ReconnectionManager.DialogAction) {
        reconnectionDialogs.showNoConnectionDialog(fragmentManager, *actions)
    }

    override fun updateBusyStateButton(button: ImageView, isBusy: Boolean, gameInfo: LobbyGameInfo) {
        // Uses the injected repository, so injectRepository must have run.
        HtmlMenuHelper.updateBusyStateButton(button, isBusy, repository, gameInfo)
    }

    override fun getHelpSearchField(context: Context): IHelpSearchField {
        val view = HelpSearchField(context)
        // The search field is styled from the game help search config before it is returned.
        view.applyStyle(repository.gameUiConfig.gameHelpSearch)
        return view
    }

    companion object {
        /**
         * Shared listener for bonus dialogs. An installed game starts right away with the current
         * login state and bonus_msg as the analytics source. Any other game state opens the game's
         * info screen from the same source. The application context must be a LobbyApplication,
         * and starting a game needs the context to be a FragmentActivity, or the casts throw.
         */
        private val onItemClickListener: OnItemClickListener<LobbyGameInfo> = (object : OnItemClickListener<LobbyGameInfo> {
            override fun onItemClick(context: Context, data: LobbyGameInfo) {
                val middleLayer = (context.applicationContext as LobbyApplication).middleLayer
                if (middleLayer.gameLayer.getGameState(data) == GameState.Installed) {
                    val isLoggedIn = middleLayer.userService.userState.isLoggedIn
                    middleLayer.gameLayer.startGame(context as FragmentActivity, LaunchGameParams(data.id, data, isLoggedIn,
                            analyticsParams = GameLayer.Helper.analyticsParams(gameSource = "bonus_msg")))
                } else {
                    // Looks the game up again by id in the lobby repository instead of using the
                    // tapped object, so an unknown id gives null.
                    val gameInfo = middleLayer.lobbyRepository.getLobbyGame(data.id)
                    showGameInfo(context, middleLayer, gameInfo, "bonus_msg", false)
                }
            }
        })

        /**
         * Start game info activity
         *
         * @param context context where game info activity will be started
         * @param gameInfo game to show, may be null
         */
        private fun showGameInfo(context: Context, middleLayer: IMiddleLayer, gameInfo: LobbyGameInfo?, gameSource: String, isBrokenGame: Boolean) {
            // Version TWO stores the game in the holder for the new details screen and opens it,
            // but only when gameInfo is not null. Every other version starts the older details
            // activity, passing gameInfo even when it is null.
            when (middleLayer.gamesRepository.gameDetailsScreenVersion) {
                GameDetailsScreenVersion.TWO -> {
                    gameInfo?.let { game ->
                        middleLayer.gameListHolderForNewGameDetails.setGameInfo(game)
                        showNewGameDetails(context, middleLayer, game, gameSource, isBrokenGame)
                    }
                }
                else -> {
                    // The context must be an Activity for this cast. The result returns under the
                    // in-game lobby's game-details request code.
                    val intent = GameDetailsActivity.createStartingIntent(context, gameInfo, gameSource)
                    (context as Activity).startActivityForResult(intent, InGameLobbyActivity.REQUEST_CODE_GAME_DETAILS)
                }
            }
        }

        /**
         * Show new game details using NewGameDetailsActivity
         */
        private fun showNewGameDetails(context: Context, middleLayer: IMiddleLayer, gameInfo: LobbyGameInfo, gameSource: String, isBrokenGame: Boolean) {
            // The analytics event fills both {gameName} and {game_name} with the same game name,
            // along with the game type and id.
            middleLayer.analytics.sendEvent(Events.just("game_info_opened")
                    .withPlaceholder("{gameType}", gameInfo.gameType)
                    .withPlaceholder("{gameName}", gameInfo.name)
                    .withPlaceholder("{game_name}", gameInfo.name)
                    .withPlaceholder("{gameId}", gameInfo.id)
            )
            // Fade-in and fade-out animations are packed into an options bundle and passed with
            // startActivityForResult. The context must be an Activity for that call.
            val bundle = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.alpha_from_zero_to_one, R.anim.alpha_from_one_to_zero)
            val intent = NewGameDetailsActivity.makeIntent(context, gameInfo, gameSource, false, isBrokenGame)
            (context as Activity).startActivityForResult(intent, 5674589, bundle.toBundle())
        }
    }
}
