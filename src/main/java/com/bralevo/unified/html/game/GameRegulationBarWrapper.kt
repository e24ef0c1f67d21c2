/*
 * Drives the regulation clock widget that sits in a container view above a game. Building the
 * object subscribes to the lobby's game mode flow, and each emitted mode goes to showClockWidget.
 * That method creates the widget through setupClockWidget on first use, or refreshes its views
 * afterwards, then shows or hides it by regulation type. Activity lifecycle calls start and stop
 * the widget's updates and cancel the scope's coroutines. The server time offset is fetched on the
 * IO dispatcher and applied to the widget, with a fallback to a zero offset.
 */
package com.bralevo.unified.html.game

import com.bralevo.gameplatform.context.IGameBusyInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.RegulationType
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.newUiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameRegulationBarWrapper(
    private val regulationContainer: ViewGroup,
    private val lobby: GamesLobbyInterface,
    private val gameWrapper: GameWrapper,
    private val gameInfo: GameInfo,
    private val gameContext: IGameBusyInterface,
    config: RegulationConfig
) {

    /**
     * Null when the config type matches no regulation type; null then follows the non-PL rules in
     * the timer checks and the always-show branch in canShowClockWidget.
     */
    private val regulationType: RegulationType? = RegulationType.findRegulationType(config.type)
    private val panel: RegulationPanelConfig = config.panelConfig
    /**
     * Stays null until the first mode emission where the panel is enabled and the type allows the
     * widget, so every method except setClockVisibility reaches it through safe calls.
     */
    private var topClockWidget: IGameRegulationBarView? = null
    private var topUserName: TextView? = null
    private var showUserName = false
    private val coroutineScope = newUiScope
    /**
     * The subscription starts during construction, so the widget can be created as soon as the
     * mode flow emits on the UI scope.
     */
    init {
        subscribeOnGameModeChange()
    }

    /**
     * For PL only the real-game flag counts, whatever the mode. For other types with both flags
     * on: REAL_MODE gives true, FUN_IN_REAL_MODE gives true, and any other mode gives false.
     * FUN_IN_REAL_MODE gives false when the fun flag is off.
     */
    fun canClockWidgetShowTimer(launchMode: GameLaunchMode): Boolean {
        val timer = panel.timer
        var showTimerInReal = timer.isGameRealEnabled
        val showTimerInFun = timer.isGameFunEnabled
        val isRealMode = GameLaunchMode.REAL_MODE == launchMode
        val isFunModeInReal = GameLaunchMode.FUN_IN_REAL_MODE == launchMode
        if (regulationType != RegulationType.PL) {
            showTimerInReal = showTimerInReal && (isRealMode || isFunModeInReal && showTimerInFun)
        }
        return showTimerInReal
    }

    /**
     * COM never shows the widget, PT shows it only in real mode, and every other type, null
     * included, always shows it.
     */
    fun canShowClockWidget(isRealMode: Boolean): Boolean {
        return when (regulationType) {
            RegulationType.COM -> false
            RegulationType.PT -> isRealMode
            else -> true
        }
    }

    fun checkServerTimeOption() {
        setServerTimeEnabled(lobby.isServerTimeEnabled)
    }

    /**
     * Both the global lobby flag and the setting for this game's technology must be on.
     */
    fun isRegulationPanelEnabled(): Boolean {
        val regulationPanelEnabled = lobby.getGameTechnologySetting(gameInfo.gameTechnology).isRegulationPanelEnabled
        return lobby.isRegulationPanelEnabled && regulationPanelEnabled
    }

    fun onActivityDestroy() {
        coroutineScope.cancelChildren()
    }

    fun onActivityStart() {
        checkServerTimeOption()
        startUpdateTime()
    }

    fun onActivityStop() {
        stopUpdateTime()
    }

    /**
     * Needs an existing widget; showClockWidget calls this only after setup, or when the widget
     * reports itself enabled. Showing it also restarts its updates.
     */
    fun setClockVisibility(visible: Boolean) {
        topClockWidget!!.isClockWidgetEnable = visible
        topClockWidget!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (visible) {
            startUpdateTime()
        }
    }

    /**
     * The session timer state is pushed every time, even when enabled is false. Only the offset
     * depends on the server time setting, the login state and the flag.
     */
    fun setServerTimeEnabled(enabled: Boolean) {
        topClockWidget?.setUserSessionTimerState(
            lobby.isLoginTimerEnabled, timerShouldTick(lobby.gameLaunchMode),
            lobby.getSessionStartTime()
        )
        if (lobby.hasServerTimeSetting() && lobby.userInfo.isLoggedIn && enabled) {
            val context = Dispatchers.IO
            coroutineScope.launch {
                try {
                    // the offset is requested in the background, the widget is updated on the scope's context
                    val info = withContext(context) { lobby.getServerTimeOffset() }
                    topClockWidget?.setTimeOffset(info.offsetFromCurrentTimezone)
                    topClockWidget?.setTimeZone(info.serverTimeZone)
                } catch (ex: Throwable) {
                    // A failure leaves the widget with a zero offset; cancellation is passed on.
                    if (ex is CancellationException) {
                        // Stack trace index 2 labels the rethrown cancellation with a calling
                        // class. Rethrowing keeps the coroutine cancelled instead of falling
                        // through to the zero-offset branch.
                        val caller = Thread.currentThread().stackTrace[2].className
                        throw CancellationException("Cancellation of $caller",ex)
                    } else {
                        topClockWidget?.setTimeOffset(0)
                    }
                }
            }
        } else {
            topClockWidget?.setTimeOffset(0)
        }
    }

    /**
     * The view is added to the container before it is configured; server time and the view
     * settings are applied last.
     */
    fun setupClockWidget(isRealMode: Boolean) {
        val context = regulationContainer.context
        topClockWidget = lobby.getClockWidget(context)
        regulationContainer.addView(topClockWidget!!.getView())
        topClockWidget?.isClockWidgetEnable = isRegulationPanelEnabled()
        topClockWidget?.showGameHistory()
        topClockWidget?.showGameSearch()
        // The net position flow receives true while the game is on autoplay or busy.
        topClockWidget?.let { view ->
            view.showNetPosition(
                lobby.isNetPositionAvailable(gameInfo.id),
                lobby.getNetPositionFlow(gameWrapper.busyManager.forGame(gameInfo.id).busyFlow.map { it.isAutoplay || it.isBusy })
            )
        }
        checkServerTimeOption()
        updateClockWidgetViews(isRealMode)
    }

    /**
     * With the panel disabled nothing changes, so an existing widget keeps its current visibility.
     * Hiding happens only for an enabled widget, which also skips the forced unwrap in
     * setClockVisibility when no widget exists yet.
     */
    fun showClockWidget(isRealMode: Boolean) {
        if (isRegulationPanelEnabled()) {
            if (canShowClockWidget(isRealMode)) {
                if (topClockWidget == null) {
                    setupClockWidget(isRealMode)
                } else {
                    updateClockWidgetViews(isRealMode)
                }
                setClockVisibility(true)
            } else {
                if (topClockWidget?.isClockWidgetEnable == true) {
                    setClockVisibility(false)
                }
            }
        }
    }

    fun startUpdateTime() {
        topClockWidget?.show()
    }

    fun stopUpdateTime() {
        topClockWidget?.hide()
    }

    /**
     * Upstream work runs on IO and the collection runs in coroutineScope. Any error, including one
     * thrown by showClockWidget in onEach, is logged and ends collection, so later mode changes
     * are ignored.
     */
    fun subscribeOnGameModeChange() {
        lobby.userGameService
            .gameModeFlow()
            .flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.IO)
            .onEach { isRealMode -> showClockWidget(isRealMode)}
            .onCompletion {
            }
            .catch { throwable: Throwable? -> Logger.error(javaClass, throwable) }
            .launchIn(coroutineScope)
    }

    /**
     * PL ticks in real or fun-in-real mode; in any other mode, noTimerDisplay is true and this
     * returns false. For a non-PL type in FUN_IN_REAL_MODE with the fun flag off, it also returns
     * false.
     */
    fun timerShouldTick(launchMode: GameLaunchMode): Boolean {
        val isRealMode = GameLaunchMode.REAL_MODE == launchMode
        val isFunModeInReal = GameLaunchMode.FUN_IN_REAL_MODE == launchMode
        val showTimerInFunRealMode = panel.timer.isGameFunEnabled
        // PL ticks in real and fun-in-real mode; the others need the fun flag for fun-in-real mode
        val noTimerDisplay = if (regulationType == RegulationType.PL) {
             !isRealMode && !isFunModeInReal
        } else {
            !isRealMode && (!isFunModeInReal || !showTimerInFunRealMode)
        }
        return !noTimerDisplay
    }

    fun updateClockWidgetViews(isRealMode: Boolean) {
        topClockWidget?.showGameSessionTimer(lobby.isLoggedInGameSessionTimerEnabled)
        topClockWidget?.setTimersFormat(
            lobby.getUserSessionTimerFormat(),
            lobby.getGameSessionTimerFormat()
        )
        topClockWidget?.showClock(lobby.isInGameClockEnabled)
        topClockWidget?.showRegulation(
            lobby.regulationConfig.panelConfig.regulationLogo.isInGameEnabled,
            lobby.regulationConfig.panelConfig.regulationLabel.isInGameEnabled
        )
        // The game session timer runs only when its setting is on and the game is in real mode.
        topClockWidget?.updateGameSessionTimer(lobby.isLoggedInGameSessionTimerEnabled && isRealMode, true)

        topUserName = topClockWidget?.getTopUserName()
        // The name starts hidden. It becomes visible, showing the login user name, only when the
        // licensee setting is on and the game is in real mode.
        topUserName?.visibility = View.GONE
        showUserName = lobby.licenseeSettings.showUserName
        if (!showUserName) {
            topUserName?.visibility = View.GONE
        } else {
            topUserName?.visibility = if (!isRealMode) View.GONE else View.VISIBLE
            topUserName?.text = lobby.userInfo.loginCredentials.userName
        }
    }

}
