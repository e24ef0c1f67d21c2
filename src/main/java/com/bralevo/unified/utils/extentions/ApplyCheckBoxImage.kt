package com.bralevo.unified.utils.extentions

import androidx.appcompat.widget.AppCompatCheckBox
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun applyCheckBoxImage(
    context: CoroutineContext,
    logger: Logger,
    handler: ImagesHandler,
    checkBox: AppCompatCheckBox,
    stateCheckBox: AppCompatCheckBox,
    selected: String,
    normal: String
) {
    try {
        // The drawable is built on the given context from stateCheckBox's context, then applied to
        // checkBox back on the caller's context.
        val drawable = withContext(context) {
            loadCheckBoxStateDrawable(handler, stateCheckBox, selected, normal)
        }
        checkBox.setStateListDrawable(drawable)
    } catch (t: Throwable) {
        // Every other failure is logged and not rethrown. Cancellation is wrapped with the class
        // name found two frames up the stack and rethrown.
        logger.catching(
            if (t is CancellationException) {
                throw kotlinx.coroutines.CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    t
                )
            } else {
                t
            }
        )
    }
}
