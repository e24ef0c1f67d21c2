/*
 * Drives the quick game switch view. On attach it loads the previous and next games on IO, formats
 * their captions and tells the view to show or hide each swipe target. It also watches the user
 * state flow and, when the login state changes, cancels its coroutines and loads everything again.
 * A swipe goes through an optional dispatcher that may take the switch over; otherwise the game is
 * launched right away with a custom animation, and the callback is told before and after. Whether
 * the tooltip shows depends on a persisted settings flag.
 */
package com.bralevo.unified.game.quickswitch

import android.app.ActivityOptions
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameLayer
import com.bralevo.game.GameSwitcher
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.QuickGameSwitch
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameEngine
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class QuickGameSwitchPresenter(
    private val view: QuickGameSwitchContract.View,
    middleLayer: IMiddleLayer,
    private val userGameService: UserGameService
) : QuickGameSwitchContract.Presenter {

    /**
     * Every load and the user state collector run here, so unsubscribe followed by subscribe
     * relies on this scope still accepting launches after cancelChildren.
     */
    private val uiScope: CoroutineScope = getNewUiScope()

    private val gameLayer: GameLayer = middleLayer.gameLayer
    private val gameSwitcher: GameSwitcher = gameLayer.gameSwitcher
    private val settings: Settings = middleLayer.settings
    private val userService: UserService = middleLayer.userService

    /**
     * The swipe actions read these. When a reload finds no game, the earlier value stays here and
     * is not cleared.
     */
    private var previousGameInfo: LobbyGameInfo? = null
    private var nextGameInfo: LobbyGameInfo? = null

    /**
     * nextText is also handed to hideTip, so it must be set before the tip is hidden.
     */
    private var previousText: String? = null
    private var nextText: String? = null

    private var activity: FragmentActivity? = null
    /**
     * Set on attach, compared with each user state emission, and passed into the icon lookup, so
     * the images match the login state.
     */
    private var loginState: Boolean = false

    private var dispatcher: QuickGameSwitch.Dispatcher? = null
    private var callback: QuickGameSwitch.Callback? = null

    /**
     * Call this before any swipe action: performGameSwitch does nothing while activity is null.
     */
    override fun onAttachedToWindow(activity: FragmentActivity, loginState: Boolean) {
        this.activity = activity
        this.loginState = loginState

        subscribe()
    }

    /**
     * Once activity is cleared, a switch action that arrives late does nothing.
     */
    override fun onDetachedFromWindow() {
        activity = null

        unsubscribe()
    }

    private fun subscribe() {
        // Games are loaded on IO; any failure is only logged, a cancellation is rethrown
        val previousContext = Dispatchers.IO + Job()
        uiScope.launch {
            try {
                val gameInfo = withContext(previousContext) { gameSwitcher.getPrevious() }

                // A null result means there is no previous game, so only its swipe target is
                // hidden.
                when (gameInfo != null) {
                    true -> {
                        previousGameInfo = gameInfo
                        previousText = I18N.getFormatted("LOBBY_GAME_SWITCH_SWIPE_FORMAT", gameInfo.name)

                        // The icon depends on loginState, which is one reason a login change
                        // triggers a full reload.
                        val image = gameInfo.getImageIcon("10x10", true, true, loginState)

                        view.setVisibilityPreviousSwipeActionView(show = true)
                        view.showPreviousGameSwitch(image, previousText)
                    }
                    else -> {
                        view.setVisibilityPreviousSwipeActionView(show = false)
                    }
                }
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    // Rethrowing keeps the coroutine cancelled instead of logging it as an error.
                    // The message adds a class name taken from the current thread's stack.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    Logger.e(e)
                }
            }
        }

        val nextContext = Dispatchers.IO + Job()
        uiScope.launch {
            try {
                val gameInfo = withContext(nextContext) { gameSwitcher.getNext() }

                when (gameInfo != null) {
                    true -> {
                        nextGameInfo = gameInfo
                        nextText = I18N.getFormatted("LOBBY_GAME_SWITCH_SWIPE_FORMAT", gameInfo.name)

                        val image = gameInfo.getImageIcon("10x10", true, true, loginState)
                        // Unlike the previous-game branch, the content is set before the target is
                        // made visible.
                        view.showNextGameSwitch(image = image, text = nextText)
                        view.setVisibilityNextSwipeActionView(show = true)
                    }
                    else -> {
                        view.setVisibilityNextSwipeActionView(show = false)
                    }
                }
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    Logger.e(e)
                }
            }
        }

        // Emissions whose isLoggedIn equals loginState are ignored. For example, if attach passed
        // false and the flow then reports a logged-in user, loginState becomes true and both games
        // are reloaded with new icons under a new collector.
        userService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                val updatedLoginState = it.isLoggedIn

                if (updatedLoginState != loginState) {
                    //reset local data
                    loginState = updatedLoginState
                    Logger.w("Recreate quick game switching for user login state: $loginState")
                    // This also cancels the collector running this block. Cancellation is
                    // cooperative, so the rest of this block still runs and subscribe starts fresh
                    // loads and a fresh collector.
                    unsubscribe()
                    subscribe()
                }
            }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    private fun unsubscribe() {
        uiScope.cancelChildren()
    }

    override fun setDispatcher(dispatcher: QuickGameSwitch.Dispatcher?) {
        this.dispatcher = dispatcher
    }

    override fun setCallback(callback: QuickGameSwitch.Callback?) {
        this.callback = callback
    }

    private fun notifyGameSwitch(@GameEngine.Type gameEngine: Int) {
        callback?.onGameSwitch(gameEngine)
    }

    private fun notifyGameSwitched(@GameEngine.Type gameEngine: Int) {
        callback?.onGameSwitched(gameEngine)
    }

    override fun onNextGameSwitchInitialized() {
        // The tip keeps showing on each initialization until onCloseTip sets the flag.
        if (!settings.isQuickGameSwitchingTooltipShown) {
            view.showTip(I18N.get("LOBBY_GAME_SWITCH_TOP_TIP"), I18N.get("LOBBY_GAME_SWITCH_NEXT_TIP"))
        }
    }

    override fun onPreviousGameSwitchAction() {
        previousGameInfo?.let { switchGame(it, true) }
    }

    override fun onNextGameSwitchAction() {
        nextGameInfo?.let { switchGame(it, false) }
    }

    override fun onShowSwitches() {
        view.showSwitchViews()
        view.enableSwipe()
    }

    override fun onHideSwitches() {
        view.disableSwipe()
        view.hideSwitchViews()

        // The tip is hidden here only while the flag is unset.
        if (!settings.isQuickGameSwitchingTooltipShown) {
            view.hideTip(nextText)
        }
    }

    override fun onCloseTip() {
        settings.isQuickGameSwitchingTooltipShown = true
        view.hideTip(nextText)
    }

    private fun switchGame(gameInfo: LobbyGameInfo, isPrevious: Boolean) {
        val gameSwitchAction = {
            performGameSwitch(gameInfo, isPrevious)
        }

        // A dispatcher that returns true owns the action and may run it later or not at all. With
        // no dispatcher, or a false result, the switch runs at once.
        val isActionDispatchedInUser = dispatcher?.onDispatchGameSwitch(gameSwitchAction)
            ?: false

        when (isActionDispatchedInUser) {
            true -> {}
            else -> gameSwitchAction()
        }
    }

    private fun performGameSwitch(gameInfo: LobbyGameInfo, isPreviousGame: Boolean) {
        // The order is: disable swipe, notify the start, launch with the animation bundle, then
        // notify completion.
        activity?.let {
            view.disableSwipe()
            val gameEngine = gameInfo.engineType
            notifyGameSwitch(gameEngine)

            val options = ActivityOptions.makeCustomAnimation(
                it, R.anim.switch_game_in, R.anim.switch_game_out
            ).toBundle()

            // Real mode needs the service's real mode and a login that is current right now, read
            // from userService rather than from the cached loginState.
            val isReal = userGameService.isRealMode && userService.userState.isLoggedIn

            val params = LaunchGameParams(
                gameId = gameInfo.id,
                options = options,
                isRealMode = isReal,
                analyticsParams = GameLayer.Helper.analyticsParams(
                    source = "Quick Switch",
                    gameSource = "quick_switch",
                    quickSwitchDirection = if (isPreviousGame) "Left" else "Right"
                )
            )

            gameLayer.switchGame(it, params)
            notifyGameSwitched(gameEngine)
        }
    }
}
