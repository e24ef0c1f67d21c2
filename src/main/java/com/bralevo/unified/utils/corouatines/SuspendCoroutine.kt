package com.bralevo.unified.utils.corouatines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.onError(throwable: Throwable) {
    // Resumes with the error while the job is active, with a cancellation while a cancelled job
    // still waits on it, and not at all once the job has completed (it was resumed before). A
    // context without a Job counts as active.
    if (context.isActive) {
        resumeWithException(throwable)
    } else if (context[Job]?.isCompleted == false) {
        resumeWithException(CancellationException("Job was cancelled"))
    }
}

fun <T> Continuation<T>.onSuccess(value: T) {
    if (context.isActive) {
        resume(value)
    } else if (context[Job]?.isCompleted == false) {
        resumeWithException(CancellationException("Job was cancelled"))
    }
}
