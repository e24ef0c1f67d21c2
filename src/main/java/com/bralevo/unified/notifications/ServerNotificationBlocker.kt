/*
 * Holds one process-wide volatile flag that callers set and clear to say whether bonus and
 * reality-check messages should be skipped.
 */
package com.bralevo.unified.notifications

object ServerNotificationBlocker {
    @Volatile var bonusMessagesAndRealityCheckBlocked: Boolean = false

    fun blockBonusAndRealityCheckMessages() {
        bonusMessagesAndRealityCheckBlocked = true
    }

    fun releaseBonusAndRealityCheckMessages() {
        bonusMessagesAndRealityCheckBlocked = false
    }

    fun shouldSkipBonusAndRealityCheck(): Boolean =
        bonusMessagesAndRealityCheckBlocked
}
