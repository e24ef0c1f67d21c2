package com.bralevo.unified.utils.corouatines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.onError(throwable: Throwable) {
    // Resumes only while the job is active. A context without a Job counts as active.
    if (context.isActive) {
        resumeWithException(throwable)
    }
}

fun <T> Continuation<T>.onSuccess(value: T) {
    if (context.isActive) {
        resume(value)
    }
}
