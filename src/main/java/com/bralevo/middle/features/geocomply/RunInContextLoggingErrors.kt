package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun Logger.runInContextLoggingErrors(helper: GeoComplyHelper, context: CoroutineContext) {
    try {
        withContext(context) { helper.showErrorProgressDialog() }
    } catch (e: Throwable) {
        // Every other throwable is tracked and swallowed here; cancellations are rewrapped naming
        // the class at stack frame two and rethrown.
        trackBackgroundThreadException(
            when (e) {
                is CancellationException ->
                    throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                else -> e
            }
        )
    }
}
