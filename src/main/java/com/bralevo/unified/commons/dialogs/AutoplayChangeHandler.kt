/*
 * Callback that receives the busy and autoplay flags together in one call.
 */
package com.bralevo.unified.commons.dialogs

interface AutoplayChangeHandler {
    fun changeBusyStatus(isBusy: Boolean, isAutoplay: Boolean)
}
