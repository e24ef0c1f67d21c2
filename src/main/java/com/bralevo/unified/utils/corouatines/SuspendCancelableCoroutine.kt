/*
 * Extension helpers that complete a cancellable continuation with either an exception or a value.
 */
package com.bralevo.unified.utils.corouatines

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.onError(throwable: Throwable) {
    resumeWithException(throwable)
}

fun <T> CancellableContinuation<T>.onSuccess(value: T) {
    resume(value)
}
