/*
 * Lists the dialogs shown over a game under Spain's rules, each drawn on the Activity passed in;
 * only the limits dialog hands back the player's answer, as an rx Observable.
 */
package com.bralevo.unified.commons.dialogs.spain

import android.app.Activity
import rx.Observable

/**
 * The dialogs the Spanish regulation shows over a game.
 */
interface SpainDialogs {
    fun showTimeLimitProximityDialog(activity: Activity)

    fun showLossLimitProximityDialog(activity: Activity)

    fun showTimeoutDialog(activity: Activity, summaryData: Array<String>)

    fun showLossDialog(activity: Activity, summaryData: Array<String>)

    fun showGameIntervalDialog(activity: Activity, seconds: Int, bets: String)

    /**
     * Callers subscribe to get a SpainDialogsEvent: SetLimits with the chosen limits, or
     * ExitToLobby.
     */
    fun showLimitsDialog(activity: Activity): Observable<SpainDialogsEvent>

    fun showInfoMessageDialog(activity: Activity, message: String)

    fun showResponsibleGamingWarning(activity: Activity, message: String)

    fun showBetIsTooHighDialog(activity: Activity)
}
