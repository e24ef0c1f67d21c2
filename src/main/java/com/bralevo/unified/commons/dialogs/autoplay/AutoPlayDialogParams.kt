package com.bralevo.unified.commons.dialogs.autoplay

/**
 * What the autoplay dialog shows and offers: the total bet of one spin (cents) and whether the
 * game has a jackpot.
 */
class AutoPlayDialogParams(val totalBetPerSpinCents: Long, val isJackpotEnable: Boolean)
