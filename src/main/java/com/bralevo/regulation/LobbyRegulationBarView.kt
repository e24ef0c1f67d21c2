/*
 * Shows the lobby variant of the regulation bar, built from the
 * "session_panel:lobby_session_panel" style, and sets the clock, session timer, date and
 * regulation segments for login state. applyStyle must run first: it sets style, which
 * regulationBarContent reads with !!, and fills the views map that every show method searches
 * through findViewsByType. setVisibility then picks the logged-in or logged-out flag for each
 * element and passes it to the matching show method. setSessionTimerState and setTimeOffset pass
 * runtime values to the timer and clock text views.
 */
package com.bralevo.regulation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelDateConfig
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.view.SessionTimeTextView
import com.bralevo.unified.view.TimeTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LobbyRegulationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RegulationBarView(context, attrs, defStyleAttr) {

    /**
     * The superclass init block reads this getter during construction, before this class's fields
     * exist, so it must return a constant.
     */
    override val layoutId: Int
        get() = R.layout.view_time_status_bar

    override val regulationBarContent: Set<Map.Entry<String, Style>>
        get() = style!!.content.entries

    private lateinit var lobbyCommonConfig: LobbyCommonStyles


    fun applyStyle(lobbyCommonConfig: LobbyCommonStyles, headerStyle: Style?) {
        this.lobbyCommonConfig = lobbyCommonConfig
        // Must be assigned before the base applyStyle call, because that call iterates
        // regulationBarContent and would throw on a null style.
        style = lobbyCommonConfig.requireConfigStyle("session_panel:lobby_session_panel")
        applyStyle(headerStyle)
    }

    fun setSessionTimerState(isLoggedIn: Boolean, sessionStartTime: Long) {
        // Does nothing unless a timer_container is present; the timer text view is then looked up
        // from this whole view, so the first timer_text_view found receives the state.
        findViewById<LinearLayout>(R.id.timer_container)?.let {
            (findViewById<SessionTimeTextView>(R.id.timer_text_view)).setSessionTimerState(
                isLoggedIn,
                sessionStartTime
            )
        }
    }

    fun setTimeOffset(serverTimeOffsetInfo: ServerTimeOffsetInfo) {
        // Uses the same guard, keyed on timeContainer; the server time zone is set before the
        // offset from the device's current zone.
        findViewById<LinearLayout>(R.id.timeContainer)?.let {
            (findViewById<TimeTextView>(R.id.time_textview)).apply {
                setTimeZone(serverTimeOffsetInfo.serverTimeZone)
                setTimeOffset(serverTimeOffsetInfo.offsetFromCurrentTimezone)
            }
        }
    }

    fun setVisibility(config: RegulationPanelConfig, isLoggedIn: Boolean) {
        // Each element has separate logged-in and logged-out flags; with isLoggedIn false and
        // config.time.isLobbyLoggedOutEnabled true, showTime receives true.
        val timeEnabled = if (isLoggedIn)
            config.time.isLobbyLoggedInEnabled
        else
            config.time.isLobbyLoggedOutEnabled

        val timerEnabled = if (isLoggedIn)
            config.timer.isLobbyLoggedInEnabled
        else
            config.timer.isLobbyLoggedOutEnabled

        val dateEnabled = if (isLoggedIn)
            config.date.isLobbyLoggedInEnabled
        else
            config.date.isLobbyLoggedOutEnabled

        val regulationLogoEnabled =
            if (isLoggedIn)
                config.regulationLogo.isLobbyLoggedInEnabled
            else
                config.regulationLogo.isLobbyLoggedOutEnabled

        val regulationLabelEnabled =
            if (isLoggedIn)
                config.regulationLabel.isLobbyLoggedInEnabled
            else
                config.regulationLabel.isLobbyLoggedOutEnabled

        showTime(timeEnabled, config.time.format)
        showTimer(timerEnabled, config.timer.format)
        showDate(dateEnabled, config.date.format)
        showRegulation(regulationLogoEnabled, regulationLabelEnabled)
    }

    fun showDate(isEnabled: Boolean, dateFormat: String?) {
        val dateViews = findViewsByType("segment_date")
        dateViews.forEach {
            it.isVisible = isEnabled
            if (isEnabled) {
                (it.findViewById<TextView>(R.id.date_textview))?.apply {
                    // The date is formatted once from the current device time, so the text does
                    // not advance by itself; a null format falls back to the
                    // RegulationPanelDateConfig default.
                    val simpleDateFormat = SimpleDateFormat(dateFormat ?: RegulationPanelDateConfig().format, Locale.getDefault())
                    text = simpleDateFormat.format(Date())
                }
                val dateKeyTextView = it.findViewById<TextView>(R.id.date_key_textview)
                // An empty key label is collapsed, leaving only the date value in the segment.
                if (dateKeyTextView.text.isEmpty()) {
                    it.findViewById<View>(R.id.date_key_textview).visibility = GONE
                }
            }
        }
    }

    fun showTime(isEnabled: Boolean, timeFormat: String?) {
        val timeViews = findViewsByType("segment_clock")
        timeViews.forEach {
            it.isVisible = isEnabled
            if (isEnabled) {
                (it.findViewById<TimeTextView>(R.id.time_textview))?.setFormat(timeFormat)
                if (isEnabled) {
                    val timeKeyTextView = it.findViewById<TextView>(R.id.time_key_textview)
                    if (timeKeyTextView.text.isEmpty()) {
                        it.findViewById<View>(R.id.time_key_textview).visibility = GONE
                    }
                }
            }
        }
    }

    fun showTimer(isEnabled: Boolean, timerFormat: String?) {
        val timerViews = findViewsByType("segment_session_timer")
        timerViews.forEach {
            it.isVisible = isEnabled
            if (isEnabled) {
                (it.findViewById<SessionTimeTextView>(R.id.timer_text_view))?.format = timerFormat ?: "HH:mm:ss"
                if (isEnabled) {
                    val timerKeyTextView = it.findViewById<TextView>(R.id.timer_key_textview)
                    if (timerKeyTextView.text.isEmpty()) {
                        it.findViewById<View>(R.id.timer_key_textview).visibility = GONE
                    }
                }
            }

        }
    }
}
