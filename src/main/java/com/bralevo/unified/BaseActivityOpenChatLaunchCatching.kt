/*
 * Fetches the live-agent chat URL on the supplied io context, then opens it as an external page
 * with the localized chat header title and a custom close button. A cancellation is rethrown so
 * the coroutine still stops; any other failure is only logged.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun baseActivityOpenChatLaunchCatching(
    activity: BaseActivity,
    io: CoroutineContext,
    logger: Logger,
) {
    try {
        // Only the URL lookup runs on io; openUrl runs afterwards on the caller's context.
        val chatUrl = withContext(io) {
            activity.openChatLiveAgentUrl()
        }

        activity.openUrl(
            ExternalPageParams(
                chatUrl,
                I18N.get("LOBBY_CHAT_WINDOW_HEADER_TITLE"),
                customCloseBtnUrl = true
            ),
            true
        )
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
        logger.e(e)
    }
}
