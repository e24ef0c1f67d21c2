/*
 * Pairs a coroutine job with a completion callback in one action: invoking it first calls
 * cancelSafely on the job, then runs the callback.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.utils.corouatines.cancelSafely

import kotlinx.coroutines.Job

internal class CancelJobAndFinishAction(
    private val job: Job,
    private val animationFinishedCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        job.cancelSafely()
        animationFinishedCallback.invoke()
    }
}
