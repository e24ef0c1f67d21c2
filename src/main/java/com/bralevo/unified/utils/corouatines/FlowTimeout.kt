/*
 * Wraps a flow so that collection fails with TimeoutException when the wait for the next upstream
 * value, or for completion, exceeds a delay. Upstream values are forwarded through a producer
 * channel inside the collector's coroutineScope. Each loop round starts a timer producer in
 * timeoutScope that sends after the delay, and a select takes whichever arrives first. A value is
 * re-emitted and starts a new round with a fresh timer, a closed upstream channel ends normally,
 * and a fired timer ends the loop and throws.
 */
package com.bralevo.unified.utils.corouatines

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.select

fun <T> Flow<T>.timeout(
    timeoutDelay: Long,
    timeUnit: TimeUnit,
    timeoutScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
): Flow<T> {
    // Converts the delay to milliseconds (for example 2 SECONDS becomes 2000) and delegates to the
    // millisecond overload.
    return timeout(timeUnit.toMillis(timeoutDelay), timeoutScope)
}

fun <T> Flow<T>.timeout(
    timeoutDelay: Long,
    timeoutScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
): Flow<T> {
    val upstreamFlow = this
    return flow {
        coroutineScope {
            // Runs as a child of this coroutineScope, so throwing out of the scope also cancels
            // the upstream collection.
            val flowCollectorChannel = produce<TimeoutState.Value<T>> {
                upstreamFlow.collect {
                    send(TimeoutState.Value(it))
                }
            }

            var timeoutProducerScope: ProducerScope<Unit>? = null
            var latestValue: TimeoutState = TimeoutState.Initial

            // Each round races the next upstream value against a fresh timeout timer.
            while (latestValue !is TimeoutState.Final) {
                val timeoutProducer = timeoutScope.produce<Unit> {
                    timeoutProducerScope = this
                    delay(timeoutDelay)
                    send(Unit)
                }
                try {
                select<Unit> {
                    flowCollectorChannel.onReceiveCatching {
                        timeoutProducerScope?.cancel()
                        val result = it.getOrNull()
                        if (result != null) {
                            latestValue = result
                            emit(result.value)
                        } else {
                            // A null result means the upstream channel was closed, so the flow
                            // completed and the loop ends without error.
                            latestValue = TimeoutState.Final.Done
                        }
                    }
                    timeoutProducer.onReceiveCatching {
                        if (it.getOrNull() != null) {
                            latestValue = TimeoutState.Final.Timeout
                        }
                    }
                }
                } finally {
                    // Cancels this round's timer whichever branch won, so timers do not accumulate
                    // in timeoutScope.
                    timeoutProducer.cancel()
                }
            }
            timeoutProducerScope?.close()
            if (latestValue is TimeoutState.Final.Timeout) {
                throw TimeoutException("Timed out waiting for emission")
            }
        }
    }
}
