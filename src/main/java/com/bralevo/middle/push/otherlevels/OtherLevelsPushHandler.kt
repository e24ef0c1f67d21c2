/*
 * Turns an incoming push's data map into a shown notification. handleRemoteMessage logs the data,
 * then works on the non-cancellable IO scope. There it picks a link, builds the intent with
 * PushHandler's prepareDeeplinkIntent or prepareRegularIntent, and hands the PushSender a
 * PushMessage made from the data's title, message, sound and image entries.
 */
package com.bralevo.middle.push.otherlevels

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushMessage
import com.bralevo.middle.push.PushSender
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shows an OtherLevels push: its title and message, opening its deeplink (or url) or else the app.
 */
class OtherLevelsPushHandler(context: Context, sender: PushSender) : PushHandler(context, sender) {
    companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val SOUND = "sound"
        const val IMAGE = "image"
        const val DEEPLINK = "deeplink"
        const val URL = "url"
    }

    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        Logger.v("OtherLevelsPushHandler", "Data = $data")
        ioScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                // A deeplink wins over a url, and an empty value counts as absent. So {deeplink:
                // "", url: "x"} opens x, and with both missing or empty the regular intent is
                // built.
                val link = data[DEEPLINK]?.takeIf { it.isNotEmpty() } ?: data[URL]?.takeIf { it.isNotEmpty() }
                val intent = if (link != null) prepareDeeplinkIntent(link) else prepareRegularIntent()
                pushSender.sendNotification(PushMessage(data[TITLE], data[MESSAGE], data[SOUND], null, data[IMAGE]), data, intent)
            } catch (e: Throwable) {
                // cancellation is rethrown; other failures are logged and kept from the scope
                if (e is CancellationException) {
                    // Rethrowing keeps cancellation of the coroutine working, and the new
                    // exception carries the original as its cause.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
                Logger.v("OtherLevelsPushHandler", "Failed to show push: $e")
            }
        }
    }
}
