package com.bralevo.unified.commons

/**
 * What a regulation allows of the dialogs the server sends.
 */
interface RegulationDialogPolicy {
    fun canShowWindowSessionDialogs(): Boolean
}
