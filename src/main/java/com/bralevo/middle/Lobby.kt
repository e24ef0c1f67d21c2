/*
 * Declares what the middle layer needs from the lobby UI: screens and pages to open, dialogs to
 * show or hide through a FragmentManager the caller passes, and views that game screens host. It
 * extends MoneyFormatter, so money formatting belongs to the same contract.
 * MiddleLayer.loadInitialConfigs hands the lobby repository in through injectRepository once the
 * configs are loaded. Several of MiddleLayer's feature helpers take their dialogs from
 * commonDialogs.
 */
package com.bralevo.middle

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.windowsession.BonusNotification
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.game.QuickGameSwitch
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.webkit.ExternalPageParams

/**
 * What the middle layer asks of the lobby UI: screens to open, dialogs to show or hide, views it
 * builds for games.
 */
interface Lobby : MoneyFormatter {

    fun addLeaderBoardFragment(fragmentManager: FragmentManager, container: Int)

    fun clearImagesCache()

    /**
     * This redeclares MoneyFormatter's member without a body, so each Lobby must give its own text
     * for an amount held as a Long count of cents.
     */
    override fun formatMoney(cents: Long): String

    fun getDialogPersistentType(): List<String>

    /**
     * Maps a game's technology to a GameInfo.IntegrationType.
     */
    fun getIntegrationType(gameTechnology: GameInfo.GameTechnology): GameInfo.IntegrationType

    fun getRegulationConfig(): RegulationConfig

    fun hideCannotConnectDialog(fragmentManager: FragmentManager)

    fun hideFingerprintDialog(fragmentManager: FragmentManager)

    fun hideGameMenu(fm: FragmentManager)

    fun hideLoadDialog(fragmentManager: FragmentManager)

    fun hideNoConnectionDialog(fragmentManager: FragmentManager)

    fun isGooglePlayBuild(): Boolean

    /**
     * Pairs with showNoConnectionDialog and hideNoConnectionDialog; each takes the FragmentManager
     * on every call instead of keeping one.
     */
    fun isNoConnectionDialogVisible(fragmentManager: FragmentManager): Boolean

    fun openChat(context: Activity)

    fun openDeposit(context: Context, submenuSupported: Boolean)

    fun openExternalPage(context: Context, url: String, title: String?, gameId: String?)

    /**
     * Takes an Activity, a request code and a Bundle of request data along with the game id.
     */
    fun openGameAdvisor(activity: Activity, requestCode: Int, gameId: String, requestData: Bundle)

    fun openGameHistory(context: Context, gameCode: String)

    fun openGameInfo(context: Context, gameId: String, gameSource: String, isBrokenGame: Boolean)

    fun openInGameLobby(activity: Activity, requestCode: Int, currentGameId: String)

    fun openLogin(activity: Activity, requestCode: Int, gameId: String?)

    fun openSampleUrl(context: Context, title: String?, url: String)

    fun openSubmenu(context: Context, parentId: String, noDeposit: Boolean)

    fun showBlockedGameDialog(fragmentManager: FragmentManager)

    /**
     * The vararg lets a caller pass any number of ReconnectionManager.DialogAction values, none
     * included.
     */
    fun showCannotConnectDialog(fragmentManager: FragmentManager, vararg actions: ReconnectionManager.DialogAction)

    fun showNoConnectionDialog(fragmentManager: FragmentManager, vararg actions: ReconnectionManager.DialogAction)

    /**
     * gamesCode lists the games by code, and dialogTag is the tag the dialog is shown under.
     */
    fun showBonusNotificationWithGames(fragmentManager: FragmentManager, gamesCode: List<String>, dialogTag: String)

    fun showDebugWindow(manager: FragmentManager)

    fun showLoadDialog(fragmentManager: FragmentManager)

    fun showMainScreen(activity: Activity)

    fun showNetLossCoolDownPanel(@IdRes containerId: Int, supportFragmentManager: FragmentManager)

    fun updateBusyStateButton(button: ImageView, isBusy: Boolean, gameInfo: LobbyGameInfo)

    // Members the app's lobby (unified.UnifiedLobby) gives the middle layer and the game screens.
    val commonDialogs: CommonDialogs

    /** The reality check's dialogs. */
    val realityCheckDialogs: RealityCheckDialogs

    /** The licensee's error screen for an error code of the external json. */
    fun showJsonErrorActivity(context: Context, code: DynamicErrorManager.Bet365ErrorCodes, updateUrl: String)

    /**
     * MiddleLayer.loadInitialConfigs calls this right after the configs load and before the
     * maintenance check and the gateway connection.
     */
    fun injectRepository(lobbyRepository: LobbyRepository)

    /**
     * Puts the game menu button into layout and returns it as an ImageView for the caller to keep.
     */
    fun addGameMenuButton(layout: ViewGroup, isRealMode: Boolean, targetFragmentInterface: HtmlMenuFragmentInterface, gameInfo: LobbyGameInfo): ImageView

    /**
     * Builds the loading screen for gameId inside container; isShowWatermark decides the
     * watermark.
     */
    fun createGameLoadingScreen(context: Context, container: ViewGroup, gameId: String, isShowWatermark: Boolean): IGameLoadingScreenView

    /**
     * alignRight chooses the side of container the wheel sits on.
     */
    fun createMultipleGamesWheel(context: Context, container: ViewGroup, alignRight: Boolean): MultipleGamesWheel

    fun createQuickGameSwitch(context: Context, container: ViewGroup): QuickGameSwitch

    fun getClockWidget(context: Context): IGameRegulationBarView

    /**
     * This one, getGoldenChipsNotificationView and getNotificationView all return
     * INotificationPanel, so game screens handle the three panels through one type.
     */
    fun getFreeSpinsNotificationView(context: Context, container: ViewGroup): INotificationPanel

    fun getGameRegulationsPanel(context: Context): IGameRegulationsPanel

    fun getGoldenChipsNotificationView(context: Context, container: ViewGroup): INotificationPanel

    /**
     * Like getMenuAlertView, this needs an Activity rather than a Context, and it returns a plain
     * View.
     */
    fun getMenuAlertLeaderboardView(context: Activity, container: ViewGroup): View

    fun getMenuAlertView(context: Activity, container: ViewGroup): View

    fun getNotificationView(context: Context, container: ViewGroup): INotificationPanel

    fun getRegulationButton(root: ViewGroup): IRegulationButton

    /**
     * Takes its page through one ExternalPageParams, while openExternalPage takes url, title and
     * gameId one by one.
     */
    fun openUrl(context: Context, externalPageParams: ExternalPageParams)

    /**
     * Unlike showBonusNotificationWithGames, this takes one BonusNotification object rather than a
     * list of game codes.
     */
    fun showBonusNotification(fragmentManager: FragmentManager, bonusNotification: BonusNotification, dialogTag: String)

    /**
     * T must be both a Fragment and a GameMenuCommunicator, so one argument gives the menu its
     * fragment and its callbacks.
     */
    fun <T> showGameMenu(targetFragment: T) where T : Fragment, T : GameMenuCommunicator

    fun getHelpSearchField(context: Context): IHelpSearchField
}
