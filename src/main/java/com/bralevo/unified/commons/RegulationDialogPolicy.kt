package com.bralevo.unified.commons

import com.bralevo.unified.commons.dialogs.BonusNotificationDialogType

/**
 * What a regulation allows of the dialogs the server sends.
 */
interface RegulationDialogPolicy {
    fun canShowWindowSessionDialogs(): Boolean

    /** Called just before a window session dialog of [type] is shown. */
    fun doBeforeShowingWindowSessionDialog(type: BonusNotificationDialogType)
}
