/*
 * Provides coroutine helpers: scope factories, null-tolerant cancellation, launch wrappers that
 * report failures, and fallback and retry wrappers for suspend blocks. `execute` runs its task on
 * a separate context and then hands the result to `onResult` inside `launchCatching`.
 * `launchCatching` sends any throwable to `onError` and always ends with `onComplete`. The retry
 * helpers either log each failure or ask a predicate before re-running the block.
 */
package com.bralevo.unified.utils.corouatines

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Each access creates a fresh scope with its own Job.
val newIoScope: CoroutineScope
    get() = CoroutineScope(Dispatchers.IO + Job())

/**
 * Like newIoScope, each access builds a new Main scope, so callers must keep the returned
 * reference to cancel it later.
 */
val newUiScope: CoroutineScope
    get() = CoroutineScope(Dispatchers.Main + Job())

/**
 * Built lazily on first access and then shared by every caller.
 */
val uiScopeNonCancelable: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + NonCancellable) }

val ioScopeNonCancelable: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO + NonCancellable) }

/**
 * Immediately start the [block] on the IO Thread.
 *
 * Note: This must be called to inside a coroutine
 */
suspend fun <T> asyncIO(block: suspend () -> T): Deferred<T> =
    withContext(Dispatchers.IO) { async { block() } }

fun CoroutineScope?.cancelChildren() {
    // A null receiver does nothing.
    if (this?.coroutineContext != null) {
        this.coroutineContext.cancelChildren()
    }
}

@JvmName("cancelChildrenOf")
fun cancelChildren(scope: CoroutineScope?) = scope.cancelChildren()

@JvmName("cancelSafelyOf")
fun cancelSafely(job: Job?) = job.cancelSafely()

fun Job?.cancelSafely() {
    // Only active jobs are cancelled; null, completed or already cancelled jobs are left as they
    // are.
    if (this != null && this.isActive) {
        this.cancel()
    }
}

inline fun <T> CoroutineScope.execute(
    noinline task: suspend () -> T,
    noinline onError: (Throwable) -> Unit = Logger::e,
    noinline onComplete: () -> Unit = {},
    context: CoroutineContext = Dispatchers.IO + Job(),
    noinline onResult: (T) -> Unit = {},
): Job = launchCatching(onError = onError, onComplete = onComplete) {
    // The task runs on `context` (IO by default), while onResult runs back on the scope's own
    // dispatcher.
    val result = withContext(context) { task() }
    onResult(result)
}

inline fun CoroutineScope.launchCatching(
    context: CoroutineContext = EmptyCoroutineContext,
    noinline onError: (Throwable) -> Unit = Logger::e,
    noinline onComplete: () -> Unit = {},
    noinline block: suspend CoroutineScope.() -> Unit,
): Job = launch(context = context) {
    try {
        block()
    } catch (e: Throwable) {
        onError(e)
    } finally {
        // Runs after success, failure or cancellation alike.
        onComplete()
    }
}

inline suspend fun <T, R> T.tryWithDefaultSuspendable(
    default: R,
    crossinline block: suspend T.() -> R
): R = try {
    block(this)
} catch (e: Throwable) {
    Logger.e(e)
    default
}

suspend fun <T> withErrorReturn(defaultResult: T, block: suspend () -> T): T {
    return try {
        block.invoke()
    } catch (ex: Exception) {
        Logger.e(ex)
        defaultResult
    }
}

suspend fun <T> withRetry(times: Int = 1, delayMillis: Long = 0, block: suspend () -> T): T {
    // With times = 3 there are two guarded attempts, then a final unguarded call whose exception
    // propagates; times ≤ 1 skips the loop and calls block once.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            Logger.e(e)
        }
        // Reached only after a failed attempt, because a success returns immediately.
        delay(delayMillis)
    }
    return block()
}

/**
 * The predicate function gets called with the attempt number and the thrown throwable.
 *
 * If it returns true, the block gets called again.
 * If it returns false, the throwable gets rethrown.
 */
suspend fun <R> withRetry(predicate: (Int, Throwable) -> Boolean, block: suspend () -> R): R {
    // The attempt number starts at 0 and rises by one per failure; retries stop only when the
    // predicate returns false.
    suspend fun retryInternal(attempt: Int): R {
        try {
            return block()
        } catch (throwable: Throwable) {
            if (!predicate(attempt, throwable)) {
                throw throwable
            }
        }
        return retryInternal(attempt + 1)
    }
    return retryInternal(0)
}
