/*
 * Sealed states: an initial marker, a wrapped value, and the Final pair Done or Timeout.
 */
package com.bralevo.unified.utils.corouatines

sealed class TimeoutState {

    object Initial : TimeoutState()

    data class Value<T>(val value: T) : TimeoutState()

    /**
     * Nested sealed Final lets one is-check match both Done and Timeout.
     */
    sealed class Final : TimeoutState() {
        object Done : Final()
        object Timeout : Final()
    }
}
