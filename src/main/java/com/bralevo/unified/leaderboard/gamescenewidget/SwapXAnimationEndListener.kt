/*
 * Listener for the end of an animation involving two leaderboard widgets: it logs the x position,
 * z translation and x translation of both, then calls the supplied end listener.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint

import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget
import com.bralevo.unified.utils.Logger

private const val TAG = "LeaderBoardFragment"

private class SwapXAnimationEndListener(
    private val widget: LeaderBoardWidget,
    private val otherWidget: LeaderBoardWidget,
    private val animationEndListener: () -> Unit
) : AnimatorListenerAdapter() {

    /**
     * NewApi lint is suppressed here because the log reads translationZ, which needs API level 21
     * or higher.
     */
    @SuppressLint("NewApi")
    override fun onAnimationEnd(animation: Animator) {
        Logger.d(
            TAG, "onAnimationEnd: swap = " + widget.x + ' ' + widget.translationZ + ' ' + widget.translationX +
                    ", bg = " + otherWidget.x + ' ' + otherWidget.translationZ + ' ' + otherWidget.translationX
        )
        animationEndListener.invoke()
    }
}
