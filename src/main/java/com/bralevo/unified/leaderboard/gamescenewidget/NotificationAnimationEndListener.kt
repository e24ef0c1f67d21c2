/*
 * Listener run when a view's animation ends: it hides the view if it is the fragment's third
 * widget, logs the view's final translation and x position, then calls an optional callback.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.bralevo.unified.utils.Logger

private const val TAG = "LeaderBoardFragment"

private class NotificationAnimationEndListener(
    private val leaderBoard: View,
    private val fragment: LeaderBoardFragment,
    private val animationEndCallback: (() -> Unit)?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (leaderBoard == fragment.thirdWidget) {
            leaderBoard.visibility = View.GONE
        }
        Logger.d(TAG, "onAnimationEnd: " + leaderBoard.translationX + ' ' + leaderBoard.x)
        // A null callback is skipped; otherwise it runs after any hiding.
        animationEndCallback?.invoke()
    }
}
