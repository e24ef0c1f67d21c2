/*
 * Collects a flow only for its side effects while the owner is resumed: collection is cancelled on
 * leaving RESUMED, restarted on each return, and the call suspends until destruction.
 */
package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun LifecycleOwner.collectWhenResumed(configuredFlow: Flow<*>) =
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        configuredFlow.collect()
    }
