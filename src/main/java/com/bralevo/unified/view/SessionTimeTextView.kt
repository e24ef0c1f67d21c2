/*
 * Shows how long the current session has lasted, refreshed once a second on the main thread while
 * the view is attached and the user is logged in. setSessionTimerState switches between ticking
 * from a start time and a fixed logged-out text, while attaching starts the ticks and detaching
 * stops them. Each tick formats the elapsed time with the format pattern in the app language
 * locale. The login flag, start time and shown text survive state saves through SavedState.
 */
package com.bralevo.unified.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bralevo.unified.utils.getAppLangLocale
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 *  Shows the elapsed time of the user's session, updated every second.
 */
class SessionTimeTextView : TextView {

    /**
     * Must be a SystemClock.elapsedRealtime value, since each tick subtracts it from that clock.
     */
    private var sessionStartTime: Long = -1L
    private var isUserLoggedIn: Boolean = false
    private var dateFormat: SimpleDateFormat? = null

    private val handler = Handler(Looper.getMainLooper())

    constructor(context: Context?) : super(context) {
        text = LOGGED_OUT_STATE_TEXT
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        text = LOGGED_OUT_STATE_TEXT
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = LOGGED_OUT_STATE_TEXT
    }

    var format = "HH:mm:ss"
        set(value) {
            field = value
            // Changing the pattern rebuilds the formatter, and startUpdate also rebuilds it from
            // format.
            dateFormat = getDateFormat(value)
        }

    private fun getDateFormat(format: String) : SimpleDateFormat {
        val appLangLocale = getAppLangLocale(context!!)
        return SimpleDateFormat(format, appLangLocale)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching starts ticks even when logged out, and the first tick then just shows the
        // logged-out text.
        startUpdate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdate()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        isUserLoggedIn = state.isLoggedIn
        sessionStartTime = state.sessionStartTime
        // The restored text stays shown until the next tick replaces it.
        text = state.text
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.text = text.toString()
        savedState.isLoggedIn = isUserLoggedIn
        savedState.sessionStartTime = sessionStartTime

        return savedState
    }

    fun setSessionTimerState(isLoggedIn: Boolean, startTime: Long) {
        isUserLoggedIn = isLoggedIn
        if (isLoggedIn) {
            sessionStartTime = startTime
            startUpdate()
        } else {
            stopUpdate()
            text = LOGGED_OUT_STATE_TEXT
        }
    }

    fun startUpdate() {
        dateFormat = getDateFormat(format)

        // Removing pending ticks first keeps at most one chain running, even if startUpdate is
        // called twice.
        handler.removeCallbacks(updateTask)
        handler.post(updateTask)
    }

    fun stopUpdate() {
        handler.removeCallbacks(updateTask)
    }

    private val updateTask = object: Runnable {
        override fun run() {
            // A logged-out tick does not reschedule itself, so the chain ends here.
            if (!isUserLoggedIn) {
                text = LOGGED_OUT_STATE_TEXT
            } else {
                val calendar = GregorianCalendar()
                calendar.set(GregorianCalendar.HOUR_OF_DAY, 0)
                calendar.set(GregorianCalendar.MINUTE, 0)
                calendar.set(GregorianCalendar.SECOND, 0)

                val currentTime = SystemClock.elapsedRealtime()
                val diffTime = currentTime - sessionStartTime

                // Elapsed time is added to the start of today so the formatter prints it as a
                // clock time: with HH:mm:ss, 3,725,000 ms shows as 01:02:05, and a session past 24
                // hours wraps back to 00.
                calendar.timeInMillis = calendar.timeInMillis + diffTime

                val timeText = dateFormat!!.format(calendar.time)

                text = timeText

                handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1))
            }

        }
    }


    companion object {
        const val LOGGED_OUT_STATE_TEXT = "00:00"
    }

    class SavedState: View.BaseSavedState {

        var text = ""
        var sessionStartTime: Long = 0
        var isLoggedIn: Boolean = false

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls<SavedState>(size)
            }
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            // Fields are written as long, int, string, and the Parcel constructor must read them
            // back in that same order.
            out.writeLong(sessionStartTime)
            out.writeInt(if (isLoggedIn) 1 else 0)
            out.writeString(text)
        }

        constructor(parcel: Parcel) : super(parcel) {
            sessionStartTime = parcel.readLong()
            isLoggedIn = parcel.readInt() != 0
            text = parcel.readString() ?: ""
        }

    }
}
