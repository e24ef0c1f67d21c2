/*
 * Fetches a bonus dialog's game codes by delegating to the bonus details manager, suspending until
 * they arrive.
 */
package com.bralevo.unified

import com.bralevo.middle.bonusdetails.BonusDetailsManager

internal suspend fun requestBonusGameCodes(
    bonusDetailsManager: BonusDetailsManager,
    dialogId: String
): List<String> {
    return bonusDetailsManager.requestBonusDetailsGameCodes(dialogId)
}
