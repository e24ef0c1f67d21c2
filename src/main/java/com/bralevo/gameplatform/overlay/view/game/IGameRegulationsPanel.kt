package com.bralevo.gameplatform.overlay.view.game

import android.view.View

/**
 * The regulations panel over a game: wins, bets, time and loss limits of the session.
 */
interface IGameRegulationsPanel {
    fun getView(): View
    fun formatSecondsToDate(seconds: Long): String
    fun setCurrency(currency: String)
    fun updateWins(inCents: Long)
    fun updateBets(inCents: Long)
    fun updateTimeLimit(time: Long)
    fun updateLimitDifference(dxLoss: Long)
    fun updateLimitDifference(dxLoss: String)
    fun setTimeFormat(timeFormat: String)
    fun setLimitsVisibility(isVisible: Boolean)
}
