/*
 * A regulation bar for game screens that drives a clock, user and game session timers, net
 * position, game history and game search segments, each looked up by type through findViewsByType.
 * The clock redraws once per second: startUpdate schedules command on a single-thread executor
 * shared by all instances, command posts updateTime to the UI thread, and stopUpdate or detaching
 * cancels it. Most segment setters change views only when isClockWidgetEnable is true. The game
 * session start time is kept in SharedPreferences, so a new real-mode session stores the current
 * elapsedRealtime and later real-mode entries reuse the stored value.
 */
package com.bralevo.regulation

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.middle.R
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.nativeclient.view.NetPositionTextView
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.getAppLangLocale
import com.bralevo.unified.view.SessionTimeTextView
import com.bralevo.unified.view.TimeTextView
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class GameRegulationBarView : RegulationBarView, IGameRegulationBarView {
    /**
     * Handle of the repeating clock task, kept so startUpdate can skip scheduling a second task
     * and stopUpdate can cancel this one.
     */
    private var updateTask: ScheduledFuture<*>? = null

    // Refreshes the clock on the UI thread.
    private var command: Runnable? = Runnable {
        post {
            updateTime()
        }
    }

    /**
     * Text appended after the formatted time with a space; when empty, nothing is appended.
     */
    private var timeZone:String = ""
    /**
     * Set by every constructor and by setDateFormat, so updateTime can dereference it with !!.
     */
    private var dateFormat: SimpleDateFormat?
    private var timeOffset: Long = 0

    /**
     * Holds the game session start under GAME_SESSION_KEY as an elapsedRealtime value, which
     * counts from device boot rather than wall-clock time.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Last real-mode state seen by updateGameSessionTimer, so the game timer is restarted only on
     * a change from false to true.
     */
    var isRealMode = false
    /**
     * Gate for the clock, timer, history, search and net position segments; while false, most
     * setters here leave those views untouched.
     */
    override var isClockWidgetEnable: Boolean = false

    /**
     * All three constructors do the same setup: the application context must be a LobbyApplication
     * or the cast throws, and the pattern comes from the panel time config unless the
     * isFullDataFormat resource forces DEFAULT_FORMAT.
     */
    constructor(context: Context) : super(context) {
        val lobbyApplication = context.applicationContext as LobbyApplication
        val repository = lobbyApplication.getMiddleLayer().repository
        val format = repository.regulationConfig.panelConfig.time.format

        val datePattern = if (resources.getBoolean(R.bool.isFullDataFormat)) DEFAULT_FORMAT else format

        dateFormat = SimpleDateFormat(datePattern, context.getAppLangLocale())
        timeOffset = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val lobbyApplication = context.applicationContext as LobbyApplication
        val repository = lobbyApplication.getMiddleLayer().repository
        val format = repository.regulationConfig.panelConfig.time.format

        val datePattern = if (resources.getBoolean(R.bool.isFullDataFormat)) DEFAULT_FORMAT else format

        dateFormat = SimpleDateFormat(datePattern, context.getAppLangLocale())
        timeOffset = 0
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val lobbyApplication = context.applicationContext as LobbyApplication
        val repository = lobbyApplication.getMiddleLayer().repository
        val format = repository.regulationConfig.panelConfig.time.format

        val datePattern = if (resources.getBoolean(R.bool.isFullDataFormat)) DEFAULT_FORMAT else format

        dateFormat = SimpleDateFormat(datePattern, context.getAppLangLocale())
        timeOffset = 0
    }

    /**
     * style is assigned first, so anything the superclass reads through regulationBarContent
     * during this call already sees headerStyle.
     */
    override fun applyStyle(headerStyle: com.bralevo.middle.model.config.lobby.style.Style?) {
        style = headerStyle
        super.applyStyle(headerStyle)
    }

    override val layoutId: Int
        get() = com.bralevo.unified.R.layout.widget_clock

    /**
     * Reads style once into a local and returns its content entries, or an empty set when either
     * the style or its content is null.
     */
    override val regulationBarContent: Set<Map.Entry<String, com.bralevo.middle.model.config.lobby.style.Style>> get() {
        val style = style
        return style?.content?.entries ?: emptySet()
    }


    /**
     * Returns null when no "user_name_label" segment exists in views.
     */
    override fun getTopUserName(): TextView? {
        val userNameView = views["user_name_label"]
        return userNameView?.findViewById<TextView>(com.bralevo.unified.R.id.userNameGameMenu)
    }

    override fun getView(): View {
       return this
    }

    /**
     * Only stops the clock task; the view's visibility is not changed here.
     */
    override fun hide() {
        stopUpdate()
    }

    /**
     * Clearing command after stopping makes any later startUpdate return early, so a detached view
     * is never scheduled again.
     */
    override fun onDetachedFromWindow() {
        stopUpdate()
        command = null
        super.onDetachedFromWindow()
    }

    /**
     * The new pattern shows up on the next clock tick; unlike setTimeOffset, nothing is redrawn
     * immediately.
     */
    override fun setDateFormat(format: String) {
        dateFormat = SimpleDateFormat(format, this.context.getAppLangLocale())
    }

    /**
     * Redraws at once so the offset appears without waiting up to a second for the next tick.
     */
    override fun setTimeOffset(timeOffset: Long) {
        this.timeOffset = timeOffset
        updateTime()
    }

    override fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    /**
     * Formats go to every matching segment, but only while the clock widget is enabled.
     */
    override fun setTimersFormat(userSessionTimerFormat: String, gameSessionTimerFormat: String) {
        for (view in findViewsByType("segment_game_session_timer")) {
            if (isClockWidgetEnable){
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview).format = gameSessionTimerFormat
            }
        }
        for (view in findViewsByType("segment_session_timer")) {
            if (isClockWidgetEnable) {
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.timer_text_view).format = userSessionTimerFormat
            }
        }
    }


    /**
     * Segment visibility follows isEnabled even when the clock widget is disabled; only the timer
     * state update is gated.
     */
    override fun setUserSessionTimerState(isEnabled: Boolean, isLoggedIn: Boolean, sessionStartTime: Long) {
        for (view in findViewsByType("segment_session_timer")) {
            view.visibility = if(isEnabled) View.VISIBLE else View.GONE
            if (isClockWidgetEnable) {
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.timer_text_view).setSessionTimerState(isLoggedIn, sessionStartTime)
            }
        }
    }

    override fun show() {
        startUpdate()
    }

    override fun showClock(isEnabled: Boolean) {
        for (view in findViewsByType("segment_clock")) {
            if (isClockWidgetEnable) {
                view.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Requires the context to be a MultipleGamesActivity and the current game code to resolve to
     * lobby game info, otherwise the cast or !! throws. Each history segment is shown only when
     * the regulation panel is enabled, this bar is visible, the game technology allows history in
     * the panel and the lobby is in real mode.
     */
    override fun showGameHistory() {
        for (view in findViewsByType("segment_game_history")) {
            val gameMode = (context as MultipleGamesActivity).lobby.isRealMode
            val lobby = (context as MultipleGamesActivity).lobby
            val gameInfo =
                lobby.getLobbyGameInfo((context as MultipleGamesActivity).gameContextProvider.gameContext.currentGameCode)!!

            val gameHistoryInPanelEnabled = lobby.getGameTechnologySetting(gameInfo.gameTechnology)
                .gameHistoryInPanelEnabled

            if (isClockWidgetEnable) {
                view.visibility = if (lobby.isRegulationPanelEnabled && this.visibility == View.VISIBLE && gameHistoryInPanelEnabled && gameMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Same lookup as showGameHistory, but the condition adds the help-search config flag and does
     * not depend on real mode.
     */
    override fun showGameSearch() {
        for (view in findViewsByType("segment_game_search")) {
            val lobby = (context as MultipleGamesActivity).lobby
            val gameInfo =
                lobby.getLobbyGameInfo((context as MultipleGamesActivity).gameContextProvider.gameContext.currentGameCode)!!
            val gameSearchInPanelEnabled = lobby.getGameTechnologySetting(gameInfo.gameTechnology)
                .gameSearchInPanelEnabled
            val helpSearchEnabled = lobby.regulationConfig.panelConfig.helpSearchEnabled
            if (isClockWidgetEnable) {
                view.visibility = if (lobby.isRegulationPanelEnabled && gameSearchInPanelEnabled && helpSearchEnabled && this.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * A visible game session timer also requires this bar itself to be visible.
     */
    override fun showGameSessionTimer(isEnabled: Boolean) {
        for (view in findViewsByType("segment_game_session_timer")) {
            if (isClockWidgetEnable) {
                view.visibility = if (this.visibility == View.VISIBLE && isEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }


    /**
     * The net position text subscribes to netPositionFlow each time the segment is shown here.
     */
    override fun showNetPosition(isAvailable: Boolean, netPositionFlow: Flow<NetPosition>) {
        for (view in findViewsByType("segment_game_net_position")) {
            if (isClockWidgetEnable) {
                if (this.visibility == View.VISIBLE && isAvailable) {
                    view.visibility = View.VISIBLE
                    view.findViewById<NetPositionTextView>(com.bralevo.unified.R.id.net_position_text)
                        .subscribe(netPositionFlow)
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun showRegulation(isLogoEnabled: Boolean, isLabelEnabled: Boolean) {
        super.showRegulation(isLogoEnabled, isLabelEnabled)
    }


    /**
     * The offset is subtracted from the device time: with timeOffset 3000 the clock reads three
     * seconds behind, and with timeZone "UTC" the text becomes the formatted time followed by "
     * UTC".
     */
    fun updateTime() {
        for (view in findViewsByType("segment_clock")) {
            if (isClockWidgetEnable) {
                var date = Date()
                if (timeOffset != 0.toLong()) {
                    date = Date(date.time - timeOffset)
                }
                view.findViewById<TimeTextView>(com.bralevo.unified.R.id.time_textview).text =
                    if (TextUtils.isEmpty(timeZone)) dateFormat!!.format(date) else dateFormat!!.run {
                         format(
                            date
                        )+" $timeZone"
                    }
            }
        }
    }

    /**
     * Returns without scheduling when the widget is disabled, when command was cleared on detach,
     * or when an earlier task is neither cancelled nor done.
     */
    fun startUpdate() {
        if (isClockWidgetEnable) {
            if (command == null) {
                Logger.isLoggableLevel(Log.WARN)
                return
            }
            // Keep the running task if it is still scheduled.
            if (updateTask != null
                && !updateTask!!.isCancelled
                && !updateTask!!.isDone) {
                return
            }
            // Zero initial delay draws the clock immediately, then every second on the shared
            // executor thread.
            updateTask = executor.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
        }
    }

    /**
     * updateTask is kept after cancel; startUpdate sees it as cancelled and schedules a fresh
     * task.
     */
    fun stopUpdate() {
        if (isClockWidgetEnable) {
            if (updateTask != null) {
                updateTask!!.cancel(true)
            }
        }
    }

    /**
     * Runs the timer only on entering real mode while this bar is visible; repeated calls with
     * isRealMode true do nothing. Any other case resets the stored mode, hides each segment, stops
     * its timer and clears its state.
     */
    override fun updateGameSessionTimer(isRealMode: Boolean, newSession: Boolean) {
        for (view in findViewsByType("segment_game_session_timer")) {
            if (isRealMode && this.visibility == View.VISIBLE) {
                if (isRealMode != this.isRealMode) {
                    this.isRealMode = isRealMode

                    if (newSession) {
                        // When newSession is false the earlier stored start is reused, and a
                        // missing value falls back to the current elapsedRealtime, so the timer
                        // starts at zero.
                        prefs.edit().putLong(GAME_SESSION_KEY, SystemClock.elapsedRealtime()).commit()
                    }

                    view.visibility = View.VISIBLE
                    view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview).setSessionTimerState(
                        true,
                        prefs.getLong(GAME_SESSION_KEY, SystemClock.elapsedRealtime())
                    )
                    view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview).startUpdate()
                }
            } else {
                this.isRealMode = false
                view.visibility = View.GONE
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview).stopUpdate()
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview)
                    .setSessionTimerState(false, SystemClock.elapsedRealtime())
            }
        }
    }

    companion object {
        private val TAG = GameRegulationBarView::class.java.simpleName
        /**
         * One thread shared by every instance, so all clock tasks run in turn on it.
         */
        private val executor = ScheduledThreadPoolExecutor(1)
        /**
         * Full date-and-time pattern used when the isFullDataFormat resource is true.
         */
        val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"
        const val PREFS_NAME = "GameSessionPrefs"
        const val GAME_SESSION_KEY = "GameSessionKey"
    }
}
