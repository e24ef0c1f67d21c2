package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun GeoComplyHelper.showProgressOnInit(context: CoroutineContext, logger: Logger) =
    try {
        withContext(context) { showProgressIfActivityAttached() }
    } catch (throwable: Throwable) {
        // Errors are logged here and never rethrown; a cancellation is rewrapped with a class name
        // from the current stack and rethrown.
        val error = if (throwable is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", throwable) else throwable
        logger.error(error)
    }
