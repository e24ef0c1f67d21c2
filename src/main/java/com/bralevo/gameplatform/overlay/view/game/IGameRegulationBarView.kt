/*
 * Declares the regulation bar a game overlay talks to. It exposes a view and its visibility,
 * user-session and game-session timers with formats, a time offset and a time zone, and switches
 * for the clock, net position, history, search and regulation elements. The bar can also be shown
 * or hidden as a whole.
 */
package com.bralevo.gameplatform.overlay.view.game

import android.view.View
import android.widget.TextView
import com.bralevo.unified.commons.model.NetPosition
import kotlinx.coroutines.flow.Flow

interface IGameRegulationBarView {
    fun getView(): View
    fun setVisibility(v: Int)
    fun setTimersFormat(userSessionTimerFormat: String, gameSessionTimerFormat: String)
    fun setTimeOffset(timeOffset: Long)
    fun setTimeZone(timeZone: String)

    fun updateGameSessionTimer(isRealMode: Boolean, newSession: Boolean = false)

    var isClockWidgetEnable: Boolean

    fun setDateFormat(format: String)

    fun showClock(isEnabled: Boolean)

    fun showNetPosition(isAvailable: Boolean, netPositionFlow: Flow<NetPosition>)

    fun showGameHistory()

    fun showGameSearch()

    fun getTopUserName(): TextView?

    fun showRegulation(isLogoEnabled: Boolean, isLabelEnabled: Boolean)

    fun setUserSessionTimerState(isEnabled: Boolean, isLoggedIn: Boolean, sessionStartTime: Long)

    fun showGameSessionTimer(isEnabled: Boolean)

    fun show()

    fun hide()

}
