/*
 * Game-event callbacks with empty defaults, so implementers override only what they need. A
 * reality-check display maps onto pause or resume.
 */
package com.bralevo.unified.html.protocols

interface BaseTransmitter {
    fun onGameReady() {}

    fun balanceUpdated(value: Long) {}

    fun stopAutoPlay() {}

    fun closeRequest() {}

    fun onResumeGame() {}

    fun onPauseGame() {}

    fun onRealityCheckShown(isShown: Boolean) {
        if (isShown) onPauseGame() else onResumeGame()
    }
}
