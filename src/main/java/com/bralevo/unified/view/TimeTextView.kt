/*
 * A TextView that shows the current time in the set format, shifted back by a settable offset and
 * optionally followed by a time zone label, and refreshes itself on each minute boundary. Updates
 * run as a self-reposting Runnable on a main-looper Handler: attaching to a window starts the loop
 * and detaching stops it. Text is written only after setFormat has supplied a format.
 * setTimeOffset restarts the loop at once, while setTimeZone only shows on the next tick.
 */
package com.bralevo.unified.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView
import com.bralevo.unified.utils.getAppLangLocale
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

open class TimeTextView : TextView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val updateHandler: Handler = Handler(Looper.getMainLooper())
    private var timeOffset = 0L
    private var timeZone: String = ""
    private var format: DateFormat? = null

    // Milliseconds left until the start of the next minute
    open fun getDelay(calendar: Calendar): Long {
        // Example: at 12:00:42.300 the delay is 60000 - 42000 - 300 = 17700 ms, so the next tick
        // lands on 12:01:00.000.
        return TimeUnit.MINUTES.toMillis(1) -
                TimeUnit.SECONDS.toMillis(calendar.get(Calendar.SECOND).toLong()) -
                calendar.get(Calendar.MILLISECOND)
    }

    private val updateTask: Runnable = object : Runnable {
        override fun run() {
            var date = Date()
            if (timeOffset != 0L) {
                // The offset is subtracted, so a positive offset displays an earlier time.
                date = Date(date.time - timeOffset)
            }
            format?.let {
                text = it.format(date) +
                        (if (timeZone.isEmpty()) "" else " $timeZone")
            }
            val instance = Calendar.getInstance()
            instance.timeInMillis = date.time
            // The delay is taken from the shifted time, so ticks align with minute changes of the
            // displayed clock; reposting itself keeps the loop running until removed.
            updateHandler.postDelayed(this, getDelay(instance))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startUpdate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdate()
    }

    fun setFormat(timeFormat: String?) {
        val appLangLocale = context.getAppLangLocale()
        format = SimpleDateFormat(timeFormat, appLangLocale)
    }

    fun setTimeOffset(timeOffset: Long) {
        this.timeOffset = timeOffset
        startUpdate()
    }

    fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    fun startUpdate() {
        // Removing any pending task first keeps a single loop alive when this is called
        // repeatedly.
        updateHandler.removeCallbacks(updateTask)
        updateHandler.post(updateTask)
    }

    fun stopUpdate() {
        updateHandler.removeCallbacks(updateTask)
    }
}
