/*
 * Counts down to a deadline of the finish listener's startedTime plus delayInMillis. Each second
 * it sends the remaining time, formatted, to an optional TimerListener, and at the end it passes
 * this timer's id to the TimerFinishListener. Every start or startTimer builds a fresh
 * CountDownTimer from the time left at that moment. After update changes the delay, the countdown
 * stays stopped until it is started again.
 */
package com.bralevo.unified.bingo

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class BingoTimer(private val id: String,
                 private val timerFinishListener: TimerFinishListener,
        private var delayInMillis: Long,
        private var countDownTimer: CountDownTimer? = null,
        var timerListener: TimerListener? = null) {

    fun fullStop() {
        stop()
        timerListener = null
    }

    fun getLeftTimeInMillis(): Long {
        // Remaining time is startedTime + delayInMillis − now: startedTime 10,000, delay 5,000 and
        // now 12,000 give 3,000 ms; a passed deadline gives a negative value.
        val diff = delayInMillis - System.currentTimeMillis()
        return diff + timerFinishListener.startedTime
    }

    private fun initTimer() = object: CountDownTimer(getLeftTimeInMillis(), 1000L) {

        override fun onFinish() {
            timerFinishListener.onFinishTicking(id)
        }

        override fun onTick(millisUntilFinished: Long) {
            // A listener attached to another game is dropped instead of being notified
            if(timerListener?.getGameId() != id){
                timerListener = null
                return
            }
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            // 3,725,000 ms is 1 h, 2 min, 5 s, giving "01:02:05"; under an hour only minutes and
            // seconds show, as "02:05".
            val date = if(hours > 0L) String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    else String.format("%02d:%02d", minutes, seconds)
            timerListener?.let {
                // The flag turns true once fewer than 60,000 ms remain.
                it.onTick(date,
                        millisUntilFinished < TimeUnit.MINUTES.toMillis(1))
            }
        }

    }

    fun start(newListener: TimerListener? = null) {
        newListener?.let{
            // Cancelling first stops the old countdown from ticking into the new listener.
            fullStop()
            timerListener = it
        }
        startTimer()
    }

    fun startTimer() {
        countDownTimer = initTimer()
        countDownTimer?.start()
    }

    fun stop() = countDownTimer?.cancel()

    fun timeReached(): Boolean {
        return getLeftTimeInMillis() <= 0
    }

    fun update(newDelayInMillis: Long) {
        stop()
        // Only the stored delay changes; the timer stays cancelled until start or startTimer is
        // called.
        delayInMillis = newDelayInMillis
    }

}
