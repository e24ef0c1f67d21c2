package com.bralevo.unified.commons.dialogs.autoplay

/**
 * The player's answer to the autoplay dialog: the limits chosen, or no autoplay.
 */
interface AutoPlayDialogListener {
    fun onConfirm(
        lossLimitInCents: Long,
        singleWinLimitInCents: Long,
        singleWinLimitIsOn: Boolean,
        jackpotEnable: Boolean,
        totalBetInCents: Long
    )

    fun onExit()
}
