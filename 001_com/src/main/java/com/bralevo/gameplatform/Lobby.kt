package com.bralevo.gameplatform

import android.app.Activity
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams
import com.bralevo.unified.commons.dialogs.spain.SpainDialogs

/**
 * The lobby as a native game sees it.
 */
interface Lobby {
    /** The player's game balance, in cents. */
    fun getGameBalance(): Long

    /** The lobby's toaster messages, shown when the game is not busy. */
    fun getToasterMessageManager(): ToasterMessageManagerImpl

    /** The lobby's dialogs (messages, time limits, logout, exit). */
    fun getCommonDialogs(): CommonDialogs

    /** The Spanish regulation's dialogs. */
    fun getSpainDialogs(): SpainDialogs

    /** The sign of the player's currency. */
    fun getCurrencySign(): String

    /** An amount in currency units, formatted as the lobby shows money. */
    fun formatMoney(amount: Double): String

    /** Opens the lobby's login for a result with requestCode. */
    fun showLogin(activity: Activity, requestCode: Int)

    /** Asks the player for the autoplay limits before the game starts autoplay. */
    fun showAutoPlayDialog(activity: Activity, listener: AutoPlayDialogListener, params: AutoPlayDialogParams)
}
