/*
 * Counts down to an absolute end time in epoch milliseconds, drawing the remaining time as text
 * and tracking progress as the percent of the starting duration that has elapsed. startTimer
 * cancels any previous timer job, records the end time and starts a one-second flow on the UI
 * scope that updates progress. When under one second remains, the job cancels itself, clears
 * endTime and notifies the listener. Detaching from the window cancels every coroutine in the
 * scope. The text pattern comes from timeFormatOutputText, asked again with the remaining
 * milliseconds on each draw.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.flowInterval
import com.bralevo.unified.utils.corouatines.getNewUiScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class TimerProgressView : AbstractProgressView {

    private var progress = 0
    private var endTime: Long = 0
    private val uiScope = getNewUiScope()
    private var timerListener: TimerListener? = null
    private var timerJob: Job? = null

    /**
     * Midnight of the epoch day in the default time zone, which is the negated zone offset; adding
     * it to a duration lets a local-zone Date format the duration as clock time, e.g. in UTC+2 it
     * is -7200000 and Date(90000 - 7200000) formats as 00:01:30.
     */
    val timeOffset: Long by lazy { SimpleDateFormat("HH:mm:ss").parse("00:00:00").time }

    /**
     * Maps the remaining milliseconds to a SimpleDateFormat pattern; callers replace it to choose
     * how the countdown text looks.
     */
    var timeFormatOutputText : (Int) -> String = {
        ""
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.coroutineContext.cancelChildren()
    }

    fun setListener(listener: TimerListener) {
        timerListener = listener
    }

    override fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    override fun getProgress(): Int {
        return progress
    }

    fun startTimer(endTime: Long = this@TimerProgressView.endTime, progressOffset : Int = 0) {
        timerJob.cancelSafely()
        this@TimerProgressView.endTime = endTime
        // The remaining time at start is the full duration that progress is measured against.
        var oldTime = timeDiff
        if (oldTime > 0 && oldTime > 1000) {
            if (progressOffset > 0) {
                //Enlarge progress time rendering so progress becomes over by timeDiff
                oldTime = ((oldTime.toDouble() / (100 - progressOffset)) * 100).toLong()
            }
            // Declared before assignment so the onEach lambda can cancel its own job.
            var job: Job? = null
            job = flowInterval(1, TimeUnit.SECONDS)
                .flowOn(Dispatchers.IO)
                .onEach {
                    // The progress update below still runs on the finishing tick.
                    if (timeDiff < 1000) {
                        job.cancelSafely()
                        this@TimerProgressView.endTime = 0
                        timerListener?.onTimerFinish()
                    }
                    setProgress(((oldTime - timeDiff) * 100 / oldTime).toInt())
                }.onCompletion {
                }
                .catch {
                    Logger.e(it)
                }
                .launchIn (uiScope)
            timerJob = job
            // Sets progress at once rather than waiting for the first one-second tick.
            setProgress(((oldTime - timeDiff) * 100 / oldTime).toInt())
        } else if (oldTime > 0) {
            // Reached when 1 to 1000 ms remain: the listener is told immediately and no job
            // starts.
            timerListener?.onTimerFinish()
        }
    }

    override fun drawProgress(canvas: Canvas) {
        val bounds = Rect()
        val text = timeFormat.format(
            Date(
                timeDiff + timeOffset
            )
        )
        textPaintDigits.getTextBounds(text, 0, text.length, bounds)
        val x = width / 2f

        val y = height / 2 + bounds.height() / 2f
        canvas.drawText(text, x, y, textPaintDigits)
    }

    val timeDiff: Long
        get() {
            if (endTime > 0) {
                // Remaining milliseconds, negative once the end time has passed; -1 when no end
                // time is set.
                return endTime.absoluteValue - System.currentTimeMillis().absoluteValue
            }
            return -1
        }

    val timeFormat: SimpleDateFormat
        get() {
            // Builds a new format on each read from the current remaining time truncated to Int.
            return SimpleDateFormat(timeFormatOutputText(timeDiff.toInt()))
        }

    interface TimerListener {
        fun onTimerFinish()
    }
}
