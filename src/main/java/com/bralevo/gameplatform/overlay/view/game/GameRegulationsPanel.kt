/*
 * Builds a panel that shows the loss-limit difference, remaining time, total bets and total wins,
 * plus a clock that ticks once a second. The child views are looked up once during construction
 * and set to zero values. The update methods then write into them directly, so they must run on
 * the UI thread. The clock task runs on a single-thread scheduled executor and posts updateTime
 * back to the view. It starts when the panel is attached and is cancelled when it is detached.
 * setTimeFormat must be called before the first tick, because updateTime dereferences the date
 * format with !!.
 */
package com.bralevo.gameplatform.overlay.view.game

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@SuppressLint("DefaultLocale")
class GameRegulationsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr), IGameRegulationsPanel {

    private var timeTv: TextView? = null
    private var lossTv: TextView? = null
    private var betsTv: TextView? = null
    private var winsTv: TextView? = null
    /**
     * This prefix goes in front of every money string and is "$" until setCurrency is called.
     * Changing it does not redraw values that are already shown.
     */
    private var currency: String = "$"

    private var lossIc: ImageView? = null
    private var timeIc: ImageView? = null
    private var betsIc: ImageView? = null
    private var winsIc: ImageView? = null

    private var dateFormat: SimpleDateFormat? = null
    /**
     * This starts false, so a first setLimitsVisibility(false) does nothing and leaves the views
     * as the layout defines them.
     */
    private var isLimitsVisible = false

    private var clockIv: ImageView? = null
    private var clockTv: TextView? = null
    /**
     * The tick runs on the executor thread, so it only posts updateTime to the UI thread. It is
     * cleared on detach and rebuilt by startClock.
     */
    private var command: Runnable? = Runnable {
        post { updateTime() }
    }
    private val executor = ScheduledThreadPoolExecutor(1)
    private var clockFuture: ScheduledFuture<*>? = null

    init {
        inflateView()
        this.gravity = Gravity.CENTER_HORIZONTAL
        // These two calls let the single core thread die after one idle second, so a stopped clock
        // does not keep a thread alive.
        executor.setKeepAliveTime(1, TimeUnit.SECONDS)
        executor.allowCoreThreadTimeOut(true)
    }

    override fun getView(): View = this

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives 1 hour
     * with 125 left, then 2 minutes with 5 left, so "01:02:05". Hours do not wrap at 24, so 90000
     * gives "25:00:00".
     */
    override fun formatSecondsToDate(seconds: Long): String {
        var seconds = seconds
        val hours = seconds / 3600
        seconds -= hours * 60 * 60
        val minutes = seconds / 60
        seconds -= minutes * 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun setCurrency(currency: String) {
        this.currency = currency
    }

    override fun updateWins(inCents: Long) {
        // Cents become a two-decimal amount after the currency, so 12345 with "$" gives "$123.45".
        // String.format uses the default locale, so the decimal separator may be a comma.
        val finalString = String.format("%s%.2f", currency, inCents / 100.0)
        winsTv!!.text = finalString
    }

    override fun updateBets(inCents: Long) {
        val finalString = String.format("%s%.2f", currency, inCents / 100.0)
        betsTv!!.text = finalString
    }

    override fun updateTimeLimit(time: Long) {
        val formattedString = formatSecondsToDate(time)
        timeTv!!.text = formattedString
    }

    override fun updateLimitDifference(dxLoss: Long) {
        // The currency is left out here because the String overload adds it. For example, -250
        // becomes "-2.50" and is shown as "$-2.50".
        val formattedValue = String.format("%.2f", dxLoss / 100.0)
        updateLimitDifference(formattedValue)
    }

    private fun updateTime() {
        clockTv?.text = dateFormat!!.format(Date())
    }

    override fun setTimeFormat(timeFormat: String) {
        dateFormat = SimpleDateFormat(timeFormat)
    }

    private fun inflateView() {
        inflate(context, R.layout.game_top_panel, this)
        lossTv = findViewById<View>(R.id.game_top_panel_loss_limit) as TextView
        timeTv = findViewById<View>(R.id.game_top_panel_time_limit) as TextView
        betsTv = findViewById<View>(R.id.gamTopPanelBets) as TextView
        winsTv = findViewById<View>(R.id.gamTopPanelWins) as TextView
        lossIc = findViewById<View>(R.id.session_balance_icon) as ImageView
        timeIc = findViewById<View>(R.id.time_limit_icon) as ImageView
        betsIc = findViewById<View>(R.id.bets_icon) as ImageView
        winsIc = findViewById<View>(R.id.wins_icon) as ImageView
        clockIv = findViewById<View>(R.id.ivClock) as ImageView
        clockTv = findViewById<View>(R.id.tvClock) as TextView

        // Shows zero values before any data arrives: the currency plus "0.00" for loss, and
        // "00:00:00" for time.
        updateLimitDifference(0)
        updateTimeLimit(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startClock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopClock()
        // Drops the tick task; the next startClock builds a new one.
        command = null
    }

    fun startClock() {
        // Schedules only when no tick is active, so a repeated attach or a direct call never
        // starts a second ticker. An initial delay of 0 shows the time at once.
        if (clockFuture == null || clockFuture!!.isCancelled || clockFuture!!.isDone) {
            command = command ?: Runnable { post { updateTime() } }
            clockFuture = executor.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
        }
    }

    fun stopClock() {
        // A cancelled future lets startClock schedule again. An updateTime already posted to the
        // UI thread may still run once.
        clockFuture?.cancel(true)
    }

    override fun updateLimitDifference(dxLoss: String) {
        val finalString = String.format("%s%s", currency, dxLoss)
        lossTv!!.text = finalString
    }

    override fun setLimitsVisibility(isVisible: Boolean) {
        // Skips the post when the flag has not changed.
        if (isLimitsVisible != isVisible) {
            isLimitsVisible = isVisible
            updateViews()
        }
    }

    fun updateViews() {
        // Posting lets this be called from any thread. The branch reads isLimitsVisible when the
        // post runs, not when it was queued. Only the four value labels and their icons are
        // toggled; the clock views keep their visibility.
        post {
            if (isLimitsVisible) {
                lossTv?.visibility = View.VISIBLE
                timeTv?.visibility = View.VISIBLE
                betsTv?.visibility = View.VISIBLE
                winsTv?.visibility = View.VISIBLE
                lossIc?.visibility = View.VISIBLE
                timeIc?.visibility = View.VISIBLE
                betsIc?.visibility = View.VISIBLE
                winsIc?.visibility = View.VISIBLE
            } else {
                lossTv?.visibility = View.GONE
                timeTv?.visibility = View.GONE
                betsTv?.visibility = View.GONE
                winsTv?.visibility = View.GONE
                lossIc?.visibility = View.GONE
                timeIc?.visibility = View.GONE
                betsIc?.visibility = View.GONE
                winsIc?.visibility = View.GONE
            }
        }
    }

    fun applyStyle(style: Style?) {
        // A null style hides the whole panel and skips all styling.
        if (style == null) {
            visibility = View.GONE
            return
        }
        // A missing segment makes its icon and label lookups null through the safe calls.
        val segmentBalance = style.getContentStyle("panel_segment:segment_balance")
        val segmentSessionLimit = style.getContentStyle("panel_segment:segment_session_limit")
        val segmentTotalBets = style.getContentStyle("panel_segment:segment_total_bets")
        val segmentTotalWin = style.getContentStyle("panel_segment:segment_total_win")
        val segmentClock = style.getContentStyle("panel_segment:segment_clock")
        lossIc?.applyStyle(segmentBalance?.getContentStyle("imageview:icon"))
        lossTv?.applyStyle(segmentBalance?.getContentStyle("label:value"))
        timeIc?.applyStyle(segmentSessionLimit?.getContentStyle("imageview:icon"))
        timeTv?.applyStyle(segmentSessionLimit?.getContentStyle("label:value"))
        betsIc?.applyStyle(segmentTotalBets?.getContentStyle("imageview:icon"))
        betsTv?.applyStyle(segmentTotalBets?.getContentStyle("label:value"))
        winsIc?.applyStyle(segmentTotalWin?.getContentStyle("imageview:icon"))
        winsTv?.applyStyle(segmentTotalWin?.getContentStyle("label:value"))
        clockIv?.applyStyle(segmentClock?.getContentStyle("imageview:icon"))
        clockTv?.applyStyle(segmentClock?.getContentStyle("label:value"))
        // The panel-wide style is applied after the per-view styles. Then updateViews reapplies
        // the limits flag to the eight limit views.
        applyBasicStyle(style)
        updateViews()
    }

}
