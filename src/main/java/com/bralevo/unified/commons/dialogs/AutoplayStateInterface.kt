/*
 * Exposes the busy and autoplay flags as one StateFlow pair, plus a stop-autoplay flag.
 */
package com.bralevo.unified.commons.dialogs

import kotlinx.coroutines.flow.StateFlow

interface AutoplayStateInterface {
    val isBusyOrAutoplayState: StateFlow<Pair<Boolean, Boolean>>// isBusy, isAutoplay
    val stopAutoplay: StateFlow<Boolean> // isStopAutoPlay
}
