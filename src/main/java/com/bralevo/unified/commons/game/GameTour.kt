package com.bralevo.unified.commons.game

import android.app.Activity

/**
 * The tour of a running game: the game host tells it which game started and when it is on screen;
 * its callback (the game's UI) hears whether the game is shown, so the UI can show the tour's step.
 */
class GameTour {

    interface Callback {
        fun onGameTourStateChanged(gameId: String?, isShown: Boolean)
    }

    private var callback: Callback? = null
    private var gameId: String? = null
    private var isShown = false

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun onGameStart(gameId: String?) {
        this.gameId = gameId
        callback?.onGameTourStateChanged(gameId, isShown)
    }

    fun onResume(activity: Activity) {
        isShown = true
        callback?.onGameTourStateChanged(gameId, isShown)
    }

    fun onPause() {
        isShown = false
        callback?.onGameTourStateChanged(gameId, isShown)
    }
}
