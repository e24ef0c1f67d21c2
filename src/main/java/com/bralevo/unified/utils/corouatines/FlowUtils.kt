package com.bralevo.unified.utils.corouatines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bralevo.unified.utils.Logger

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// -------------------------- Flow Extensions Methods

fun <T> Flow<T>.collectIn(
    coroutineScope: CoroutineScope,
    onError: (Throwable) -> Unit = Logger::e,
    onComplete: () -> Unit = {},
    onEach: (T) -> Unit = {},
) = flowOn(Dispatchers.IO) // Run the upstream flow on the io dispatcher
    .onEach { onEach(it) }
    .onCompletion { onComplete() }
    .catch { onError(it) }
    .launchIn(coroutineScope)


fun <T : Any> LifecycleOwner.collectWhenResumed(
    flow: Flow<T>,
    coroutineScope: CoroutineScope = lifecycleScope,
    onError: (Throwable) -> Unit = Logger::e,
    onComplete: () -> Unit = {},
    onEach: (T) -> Unit = {},
) = coroutineScope.launch {
    // this@collectWhenResumed denotes LifecycleOwner in repeatOnLifecycle
    this@collectWhenResumed.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // repeatOnLifecycle cancels collection when leaving RESUMED and restarts it on return. A
        // cold flow then restarts from scratch, and onComplete runs on every stop.
        flow // Configure collection
            .configureCollectFlow(onError, onComplete, onEach)
            .collect() // Start collection
    }
}

/**
 * catch comes last, so it also handles exceptions thrown by onEach and onComplete. flowOn affects
 * only the upstream.
 */
@PublishedApi
internal fun <T> Flow<T>.configureCollectFlow(
    onError: (Throwable) -> Unit = Logger::e,
    onComplete: () -> Unit = {},
    onEach: (T) -> Unit = {},
) = flowOn(Dispatchers.IO) // Run the upstream flow on the io dispatcher
    .onEach { onEach(it) }
    .onCompletion { onComplete() }
    .catch { onError(it) }

// -------------------------- Flow Factory Methods

/**
 * Kotlin Flow: Flow that signals the next value every [period].
 *
 * @param period Period between two values
 * @param unit Unit of [period]
 */
fun flowInterval(period: Long, unit: TimeUnit): Flow<Long> = flowInterval(period, period, unit)

/**
 * Kotlin Flow: Flow that signals the next value every [period], starting time count from [initialDelay].
 *
 * @param initialDelay Delay before first value
 * @param period Period between two values
 * @param unit Unit of [initialDelay] and [period]
 */
fun flowInterval(initialDelay: Long, period: Long, unit: TimeUnit): Flow<Long> = flow {
    delay(unit.toMillis(initialDelay))

    var counter = 0L
    while (currentCoroutineContext().isActive) {
        emit(counter++)
        // The period starts after emit returns, so a slow collector stretches the spacing between
        // values.
        delay(unit.toMillis(period))
    }
}

/**
 * Kotlin Flow: Flow that emits the single [value].
 */
fun <T> flowJust(value: T): Flow<T> = flow {
    emit(value)
}

@JvmName("flowJustOf")
fun <T> T.flowJust(): Flow<T> = flowJust(this)

fun <T> flowJust(block: suspend () -> T): Flow<T> = flow {
    // block runs again for each collector.
    emit(block())
}

fun flowTimer(millis: Long): Flow<Unit> = flow {
    delay(millis)
    emit(Unit)
}

fun flowTimer(delay: Long, unit: TimeUnit): Flow<Unit> = flow {
    delay(unit.toMillis(delay))
    emit(Unit)
}

// -------------------------- Shared Flow Extensions Methods

/**
 * True when the shared flow has at least one subscriber.
 */
val <T> MutableSharedFlow<T>.hasObservers: Boolean
    get() = subscriptionCount.value > 0

fun <E> MutableSharedFlow<E>.onNext(value: E, context: CoroutineContext = Dispatchers.IO + Job()) {
    // Try a non-suspending emission first; if it fails, fall back to a suspending
    // emission launched on ioScopeNonCancelable.
    if (tryEmit(value)) return
    // tryEmit fails when the emission would have to suspend. The emission then runs in a launched
    // coroutine, so the caller returns without waiting for it.
    ioScopeNonCancelable.launch {
        withContext(context) {
            this@onNext.emit(value)
        }
    }
}

fun MutableSharedFlow<Unit>.onNext(context: CoroutineContext = Dispatchers.IO + Job()) {
    // Try a non-suspending emission first; if it fails, fall back to a suspending
    // emission launched on ioScopeNonCancelable.
    if (tryEmit(Unit)) return
    ioScopeNonCancelable.launch {
        withContext(context) {
            this@onNext.emit(Unit)
        }
    }
}

fun <T> Flow<T>.throttleLast(windowDuration: Long): Flow<T> = flow {
    // The first value always passes because the start time is 0. After that, a value is emitted
    // only if more than windowDuration ms have passed since the last emitted one. Values inside
    // the window are dropped, not delayed. With a window of 500, values at 1000, 1300 and 1600
    // give 1000 and 1600.
    var lastEmissionTime = 0L

    collect { value ->
        val currentTime = System.currentTimeMillis()
        // The gap must be strictly greater, so a value exactly windowDuration after the last one
        // is dropped.
        if (currentTime - lastEmissionTime > windowDuration) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}
